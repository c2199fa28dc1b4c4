package app.licencias

/** The filed requests' view model under the name the requests list uses. */
typealias ListRequestsViewModel = ListaSolicitudesViewModel
