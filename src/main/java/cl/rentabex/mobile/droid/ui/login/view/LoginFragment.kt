/*
 * The main login screen inside LoginActivity. On creation it registers a back handler that
 * finishes the activity and runs the security checks, whose failures reach showTamperMessage. The
 * enter button, and onNavigate, which the change-user dialog receives through this fragment as its
 * NavigationCallback, both push AffiliateLoginFragment over this screen in the same container,
 * differing only in the recover-key flag. The recover-key layout opens RegistrarseActivity, and
 * the session block is filled from the encrypted "SessionData" preferences each time the view is
 * created.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.LoginBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.registrarse.view.RegistrarseActivity
import app.util.setRoundedBackground
import app.ui.login.NavigationCallback
import app.util.ErrorDialog
import app.util.SecurityListener
import app.util.checkInternetConnection
import app.util.openEncryptedPrefs

class LoginFragment : Fragment(R.layout.fragment_login), SecurityListener, NavigationCallback {

    private var binding: LoginBinding? = null

    private fun getBinding(): LoginBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }

        // Back exits the whole login activity instead of popping a fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishActivity()
                }
            }
        )

        // Runs once per fragment instance, before any view exists, so results cannot depend on the
        // binding.
        runSecurityChecks(requireContext())
    }

    private fun setupListeners() {


        with(getBinding()) {
            layoutChangeUser.setOnClickListener {
                showLoginDialog()
            }

            btnEnter.setOnClickListener {
                showAffiliateLogin(false)
            }

            layoutRecoverKey.setOnClickListener {
                openRegister()
            }

            // Fill and border share one color and every corner uses a 16f radius, so the info
            // block shows as a uniform rounded card.
            layoutInfo.setRoundedBackground(
                backgroundColor = Color.parseColor("#DEF4FF"),
                borderColor = Color.parseColor("#DEF4FF"),
                topLeftRadius = 16f,
                topRightRadius = 16f,
                bottomLeftRadius = 16f,
                bottomRightRadius = 16f
            )
            // Called at the end of setupListeners, so the stored name is reread each time the view
            // is created.
            loadSessionData()
        }


    }

    /**
     * A failed security check is reported as the security notification, which also ends the app.
     */
    override fun showTamperMessage(context: Context, tamperMessage: String) {
        createNotificationChannel2(context)
        showSecurityNotification(context, tamperMessage)
    }

    /**
     * Assumes the host is LoginActivity, as the cast requires.
     */
    private fun finishActivity() {
        (activity as LoginActivity).finish()
    }

    /**
     * Opens affiliate login in recover-key mode, unlike the enter button, which passes false.
     */
    override fun onNavigate() {
        showAffiliateLogin(isRecoverKey = true)
    }

    private fun showLoginDialog() {
        ErrorDialog()
            .createChangeUserDialog(requireContext(), this)
            .show()
    }

    private fun showAffiliateLogin(isRecoverKey: Boolean) {

        (context as LoginActivity).let { activity ->
            if (activity.checkInternetConnection()) {
                // add rather than replace keeps this fragment alive underneath, and the back-stack
                // entry lets a pop return to it.
                activity.supportFragmentManager.beginTransaction().apply {
                    add(
                        R.id.loginFragment,
                        AffiliateLoginFragment.newInstance(isRecoverKey)
                    )
                    addToBackStack(null)
                    commit()
                }
            }
        }

    }

    /**
     * With no connectivity the tap does nothing and no message is shown.
     */
    private fun openRegister() {
        if (requireContext().checkInternetConnection()) {
            requireActivity().startActivity(
                Intent(
                    activity,
                    RegistrarseActivity::class.java
                )
            )
        }
    }

    /**
     * Muestra u oculta los datos de sesión según el nombre guardado.
     *
     * - Si el nombre guardado está vacío, se oculta el bloque de sesión y se muestra el título.
     * - Si no, se muestra el nombre y se oculta el título.
     */
    private fun loadSessionData() {

        val sharedPreferences = requireContext().openEncryptedPrefs("SessionData")
        // A missing key returns the "" default, which the check below treats as no saved session.
        val sessionName = sharedPreferences.getString("name", "")

        with(getBinding()) {
            // Only an exact empty string hides the block, so a name made of spaces is still shown.
            if (sessionName == "") {
                layoutSessionData.visibility = View.GONE
                textTitle.visibility = View.VISIBLE
            } else {
                textName.text = sessionName
                layoutSessionData.visibility = View.VISIBLE
                textTitle.visibility = View.GONE
            }
        }
    }

}
