package cl.rentabex.mobile.droid.data.apigee.model.menu

import cl.rentabex.mobile.droid.data.apigee.model.home.MenuItem

/** A menu button as the cached menu stores it: the menu answer's item. */
typealias BotonesResponse = MenuItem
