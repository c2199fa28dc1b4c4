package app.viewmodel

/**
 * The certificates screen's name for the documents ViewModel, which holds every call it makes.
 */
typealias CertificateViewModel = DocumentViewModel
