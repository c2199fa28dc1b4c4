package model

/** The person a payment request is made for: app.payment.model.ApiCredentials. */
typealias ApiCredentials = app.payment.model.ApiCredentials
