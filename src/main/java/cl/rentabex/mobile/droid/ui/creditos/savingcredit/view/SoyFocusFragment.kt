/*
 * Shows an entry screen whose two buttons open external web pages in a browser, logging a tracked
 * screen name before each one. onCreateView sets the sidebar title, updates navigation state and
 * tracks the screen. It relies on the host activity being SidebarActivity. Click listeners are
 * bound only if a connection check passes, and the back press pops this fragment only when
 * connected. The view binding exists only between onCreateView and onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.FragmentSoyFocusBinding
import app.licencias.SelectListener
import app.util.ErrorDialog
import app.util.checkInternetConnection

class SoyFocusFragment : Fragment(R.layout.fragment_soy_focus),SelectListener {

    /**
     * Null outside the view lifecycle. The binding getter throws if it is read then.
     */
    private var _binding: FragmentSoyFocusBinding? = null

    private val binding: FragmentSoyFocusBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackIfConnected()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.fondos_mutuos_apv))
        // Casting context to SidebarActivity throws ClassCastException if the fragment is hosted
        // by any other activity.
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.FondosMutuos)
        )
        _binding = FragmentSoyFocusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, the buttons get no listeners, so taps on them do nothing.
        if (!requireContext().checkInternetConnection()) {
            return
        }
        bindClicks()
    }
    private fun bindClicks() {
        with(binding) {
            // These method references fit View.OnClickListener's single View argument. That is why
            // both handlers take a view parameter they never use.
            loginAccountButton.setOnClickListener(::openSoyFocusSite)
            createAccountButton.setOnClickListener(::openOnboardingSite)
        }
    }
    private fun goBackIfConnected() {
        // When offline, the back press is still consumed and nothing is popped.
        if (requireContext().checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    private fun openSoyFocusSite(view: View) {
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.FondosMutuosFocusIngresa)
        )
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://cla.soyfocus.com")))
    }

    private fun openOnboardingSite(view: View) {
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.FondosMutuosFocusCrea)
        )
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://onboardingcla.soyfocus.com")))
    }

    /**
     * SelectListener callback: when connected, it opens a third login page in a browser.
     */
    override fun onSelect(dialog: ErrorDialog) {
        if (requireContext().checkInternetConnection()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.soyfocus.com/login")))
        }
    }
}
