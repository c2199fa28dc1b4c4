/*
 * Builds the account hub screen with four menu rows: personal data, bank account, security and
 * privacy policy. Each row adds its detail fragment on top in the mainfragment container of the
 * hosting SidebarActivity. The binding exists only between onCreateView and onDestroyView. Rows
 * are set up in onViewCreated, and only after a connectivity check passes. Back presses go to this
 * fragment's own callback, which pops the back stack only when online. The host activity must be a
 * SidebarActivity, because several methods cast context to it.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.FragmentHomeMisDatosBinding
import app.util.BiometricAuthenticator
import app.util.checkInternetConnection
import app.util.setViewVisibility
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.misdatos.view.fragment.BankListFragment
import cl.rentabex.mobile.droid.ui.misdatos.view.fragment.PersonalInfoFragment
import cl.rentabex.mobile.droid.ui.misdatos.view.fragment.PoliticasPrivacidadFragment
import cl.rentabex.mobile.droid.ui.seguridad.SeguridadFragment
import com.appdynamics.eumagent.runtime.c_2
import params.ParamsStore

class HomeMisDatosFragment : Fragment(R.layout.fragment_home_mis_datos) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var _binding: FragmentHomeMisDatosBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from code that runs
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }

        // The callback is enabled from the start, so it consumes every back press while
        // registered. An offline press, or a press with an empty back stack, therefore does
        // nothing.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStackIfConnected()
            }
        }
        // Passing this fragment as the lifecycle owner makes the dispatcher use the callback only
        // while the fragment is started and drop it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    @Deprecated("Deprecated in Java", ReplaceWith(
        "super.onCreateOptionsMenu(menu, inflater)",
        "androidx.fragment.app.Fragment"
    )
    )
    /**
     * Runs because onViewCreated calls setHasOptionsMenu(true), so the drawer closes each time the
     * menu is created. The cast throws if the host is not a SidebarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.setTitleText(requireContext().getString(R.string.mi_cuenta))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        _binding = FragmentHomeMisDatosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Title and navigation state are reapplied on every resume, for example when the activity
        // comes back to the foreground.
        SidebarActivity.setTitleText(requireContext().getString(R.string.mi_cuenta))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline, the early return skips everything below: the options menu stays off, the
        // security row is not hidden, and no labels or click handlers are set, so the rows keep
        // their layout defaults.
        if (!requireContext().checkInternetConnection()) return
        setHasOptionsMenu(true)
        hideSecurityMenuIfNeeded()
        bindMenuItems()
    }

    private fun hideSecurityMenuIfNeeded() {
        // The security row is hidden when the phone has no biometrics (isUnavailable true); its click
        // handler is still bound below but cannot be reached while it is GONE.
        if (BiometricAuthenticator.isUnavailable(requireContext())) {
            binding.layoutSeguridad.layoutMenu.visibility = View.GONE
        }
    }

    private fun bindMenuItems() {
        val b = binding

        b.personalInfoItem.menuNameText.text = getString(R.string.mis_datos_personales)
        c_2.E(b.personalInfoItem.layoutMenu) { openPersonalInfo() }
        // If the param or its value is null, the row keeps its layout visibility; otherwise the
        // value is passed to setViewVisibility.
        val itemStatusPersonal = ParamsStore.getFirstParam()
        itemStatusPersonal?.value?.let {
            setViewVisibility(b.personalInfoItem.layoutMenu, it)
        }

        b.bankAccountItem.menuNameText.text = getString(R.string.mi_cuenta_bancaria)
        c_2.E(b.bankAccountItem.layoutMenu) { openBankList() }
        val itemStatusBank = ParamsStore.getSecondParam()
        itemStatusBank?.value?.let {
            setViewVisibility(b.bankAccountItem.layoutMenu, it)
        }

        b.layoutSeguridad.menuNameText.text = getString(R.string.titulo_seguridad)
        c_2.E(b.layoutSeguridad.layoutMenu) { openSecurity() }

        b.policiesItem.menuNameText.text = getString(R.string.politicas_privacidad)
        c_2.E(b.policiesItem.layoutMenu) { openPrivacyPolicy() }
    }

    private fun popBackStackIfConnected() {
        // popBackStackImmediate runs synchronously, so the pop is done before the callback
        // returns. With an empty back stack it changes nothing.
        if (requireContext().checkInternetConnection())
            (context as SidebarActivity)
                .supportFragmentManager
                .popBackStackImmediate()
    }

    private fun openBankList() {
        // The add call keeps this fragment's view underneath the new one. A second tap before
        // going back adds another instance and another back stack entry.
        if (requireContext().checkInternetConnection())
            (context as SidebarActivity)
                .supportFragmentManager
                .beginTransaction()
                .add(R.id.mainfragment,
                    BankListFragment(),
                    requireContext().getString(R.string.mi_cuenta))
                .addToBackStack("BankListFragment")
                .commit()
    }

    private fun openPersonalInfo() {
        if (requireContext().checkInternetConnection())
            (context as SidebarActivity)
                .supportFragmentManager
                .beginTransaction()
                .add(R.id.mainfragment,
                    PersonalInfoFragment(),
                    requireContext().getString(R.string.mi_cuenta))
                .addToBackStack("PersonalInfoFragment")
                .commit()
    }

    /**
     * There is no connectivity check here, so this screen opens even when offline.
     */
    private fun openPrivacyPolicy() {

        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.mainfragment,
                PoliticasPrivacidadFragment(),
                requireContext().getString(R.string.mi_cuenta))
            .addToBackStack("PoliticasFragment")
            .commit()
    }

    private fun openSecurity() {

        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.mainfragment,
                SeguridadFragment(),
                requireContext().getString(R.string.mi_cuenta))
            .addToBackStack("SeguridadFragment")
            .commit()
    }
}
