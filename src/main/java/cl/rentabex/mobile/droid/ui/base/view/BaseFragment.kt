package cl.rentabex.mobile.droid.ui.base.view

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import base.NavigationHost

import app.util.SecurityListener

/**
 * Hosts that implement NavigationHost are told when a fragment attaches; other hosts get no
 * callback.
 */
abstract class BaseFragment : Fragment(), SecurityListener {

    private var hostCallback: NavigationHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // we are now able to perform specific actions on the hosting activity if we like
        if (context is NavigationHost) {
            hostCallback = context
            context.onFragmentAttached()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // onCreate runs after onAttach, so requireContext() has a host here.
        attachHooks(requireContext())
    }

    /**
     * A failed security check is reported as the security notification, as the login screen
     * reports it.
     */
    override fun showTamperMessage(context: Context, tamperMessage: String) {
        createNotificationChannel2(context)
        showSecurityNotification(context, tamperMessage)
    }
}
