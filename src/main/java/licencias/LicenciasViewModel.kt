package licencias

/** The licence documents view model under the name the employer step uses. */
typealias LicenciasViewModel = app.licencias.DocumentViewModel
