/*
 * Lets the user switch biometric unlock on or off. onViewCreated reads the stored state from
 * encrypted preferences and shows either the not-enrolled layout or a switch that reflects whether
 * a stored "rut" exists. It then wires the click handlers. Toggling hands the credentials, or
 * blanks, to SessionLockViewModel and shows a toast, and the enroll button opens system settings.
 * The companion's static context is set in loadBiometricState, and popBackStack and credential
 * saving depend on it, so those work only after that method has run.
 */
package cl.rentabex.mobile.droid.ui.seguridad

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.SecurityBinding
import app.session.SessionLockViewModel
import app.session2.SessionState
import app.util.BiometricAuthenticator
import app.util.checkInternetConnection
import app.util.openEncryptedPrefs
import app.util.showCustomToast
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class SeguridadFragment : Fragment(R.layout.fragment_seguridad) {

    companion object SeguridadHelper {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        private fun popBackStack() {
            // Pops only when online; offline, the press does nothing. The cast requires the
            // context to be a SidebarActivity.
            val networkManager: Boolean = checkInternetConnection(mContext)
            if(networkManager){
                (mContext as SidebarActivity).supportFragmentManager.popBackStack()
            }
        }

        private fun showPasswordDialog(userId: String, password: String) {
            val sessionLockViewModel = SessionLockViewModel()
            // Passes the credentials and the "dont_show_dialog" option to a new
            // SessionLockViewModel. It is called with empty strings when the switch is turned off.
            sessionLockViewModel.saveBiometricCredentials(mContext, userId, password, "dont_show_dialog")
        }

        fun setContext(context: Context) {
            mContext = context
        }
    }

    private var binding: SecurityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val getBinding get() = binding!!

    /**
     * Filled by loadBiometricState; the toggle handler asserts that both are non-null.
     */
    private var userId: String? = null
    private var password: String? = null

    /**
     * Disables both the switch and its row, so the enroll button is the only action left.
     */
    private fun showNotEnrolledState() {
        with(getBinding) {
            switchStatus.isChecked = false
            switchStatus.isEnabled = false
            layoutFingerPrint.isEnabled = false
            tvStatus.text = getString(R.string.desactivado)
            tvStatus.setBackgroundResource(R.drawable.disabled_state_info)

            layoutNotEnrolled.visibility = View.VISIBLE
            layoutInfo.visibility = View.GONE
        }
    }

    private fun updateBiometricState(isEnabled: Boolean) {
        with(getBinding) {
            if (isEnabled) {
                switchStatus.isChecked = true
                tvStatus.text = getString(R.string.activado)
                tvStatus.setBackgroundResource(R.drawable.credits_state_paid)
            } else {
                switchStatus.isChecked = false
                tvStatus.text = getString(R.string.desactivado)
                tvStatus.setBackgroundResource(R.drawable.credits_state_defaulter)
            }
        }
    }

    private fun openBiometricEnrollment() {
        // Picks an enrollment screen by API level: strong-biometric enrollment from R, fingerprint
        // enrollment from P, and general security settings on older versions.
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                    .putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BIOMETRIC_STRONG
                    )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            else -> {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            }
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Falls back to the main settings screen if the device lacks the chosen one.
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }

        // Leaves this screen as settings opens, but only when online.
        popBackStack()
    }

    private fun showSavedToast() {
        val activity = requireActivity()
        val context = requireContext()
        val message = getString(R.string.guardado_con_exito)
        showCustomToast(activity, context, R.layout.custom_success_toast, message, Toast.LENGTH_SHORT)
    }

    private fun loadBiometricState() {
        setContext(requireContext())
        val securePrefs = requireContext().openEncryptedPrefs("Biometric")
        // A non-empty "rut" is read as biometric unlock being on.
        var rut = securePrefs.getString("rut", "")

        val securePrefs2 = requireContext().openEncryptedPrefs("DatosUsuario")
        userId = SessionState.instance.appCode
        // A missing key yields "", so the !! throws only if the store returns null.
        password = securePrefs2.getString("password", "")!!

        getBinding.apply {
            // True when no biometrics are enrolled, which leads to the not-enrolled layout.
            val hasFingerprint = BiometricAuthenticator.instance.hasNoEnrolledBiometrics(requireContext())
            if (hasFingerprint) {
                showNotEnrolledState()
            } else {
                switchStatus.isChecked = rut != ""
            }
            // Runs in both cases, so the status label's final text and background always come from
            // updateBiometricState.
            updateBiometricState(switchStatus.isChecked)
        }
    }

    private fun bindListeners() {
        with(getBinding) {
            layoutFingerPrint.setOnClickListener {
                // The row toggles the switch itself. The new switch state decides whether real
                // credentials or blanks are saved, and a toast follows each toggle.
                switchStatus.isChecked = !switchStatus.isChecked
                updateBiometricState(switchStatus.isChecked)
                if(switchStatus.isChecked){
                    showPasswordDialog(userId!!, password!!)
                } else {
                    showPasswordDialog("", "")
                }
                showSavedToast()
            }
            layoutGoBack.setOnClickListener {
                popBackStack()
            }
            btnEnableOption.setOnClickListener {
                openBiometricEnrollment()
            }
        }
    }

    /**
     * Enabled from creation, so back presses go to popBackStack instead of the default behaviour.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        val callback = BackPressedCallback()
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set again in onResume, so returning to this screen restores the title.
        SidebarActivity.helper.setTitleText(getString(R.string.mi_cuenta))
        binding = SecurityBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(getString(R.string.mi_cuenta))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before bindListeners, because it sets the context and credentials that the
        // handlers use.
        loadBiometricState()
        bindListeners()
    }
}
