package cl.rentabex.mobile.droid.ui.home.view

import androidx.fragment.app.Fragment

/**
 * The earlier home screen. Nothing opens it any more; SidebarActivity only recognises it when it
 * walks the fragment stack back, and skips it.
 */
class HomeFragmentOld : Fragment()
