package app.payment.model

/** A bank of the banks catalogue: model.Banco (descripcion, codigo, nombre). */
typealias Bank = model.Banco
