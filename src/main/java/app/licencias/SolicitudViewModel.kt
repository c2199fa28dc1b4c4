package app.licencias

/** The licence documents view model under the name the licence screens use. */
typealias SolicitudViewModel = DocumentViewModel
