/*
 * Runs a login screen: a RUT and a password are read from two custom inputs, checked locally, and
 * sent through LoginViewModel.login, whose LiveData result is observed. On success the response
 * and a batch of SessionState values go into the encrypted "DatosUsuario" prefs. The session is
 * then marked unlocked, the biometric copy of the password is updated, push messaging is set up,
 * and onboarding or the sidebar is started before the host finishes. Failures pass through
 * handleDataError to the auth, login or data handlers, which turn each one into a resource string.
 * showError then chooses an error fragment, an inline field error, a toast or a change-password
 * dialog by comparing that string. The host must be LoginActivity, since the fragment casts its
 * activity and context to it throughout.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.FragmentAffiliateLoginBinding
import navigation.NavigationState
import onboarding.OnBoardingViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session.SessionLockViewModel
import app.session2.SessionState
import app.sidebar.SidebarViewModel
import app.ui.login.LoginCallback
import app.ui.login.LoginViewModel
import app.ui.login.LoginViewModelFactory
import app.util.BiometricAuthenticator
import app.util.BiometricListener
import app.util.ErrorDialog
import app.util.Result2 as Result
import app.util.openEncryptedPrefs
import app.util.saveEncryptedString
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getShortName
import app.util.showCustomToast
import app.util.toTitleCase
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.onboarding.OnBoardingActivity
import cl.rentabex.mobile.droid.ui.registrarse.view.RegistrarseActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Implements LoginCallback through onLoginDone and BiometricListener through onAuthSucceeded and
 * onAuthError, so it can be handed directly to the dialog and to the biometric prompt.
 */
class AffiliateLoginFragment : Fragment(R.layout.fragment_affiliate_login),
    LoginCallback, BiometricListener {

    /**
     * Set in onCreateView; binding2 unwraps it with !!, so any view access before that point
     * throws.
     */
    private var binding: FragmentAffiliateLoginBinding? = null

    private val binding2 get() = binding!!

    /**
     * Read from the arguments in onCreate. When true, the RUT is not prefilled, there is no
     * fingerprint check, and a successful login calls saveBiometricCredentials instead of
     * syncBiometricPassword.
     */
    private var isUserChange: Boolean = false

    /**
     * True only while a login started from the stored biometric credentials is in flight;
     * validateForm resets it to false, and showError reads it to choose the dialog path.
     */
    private var fromBiometric: Boolean = false

    /**
     * Built lazily by the factory on first access; requireContext means that first access must
     * come after the fragment is attached.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi, requireContext()
                )
            )
        )
    }

    companion object {
        /**
         * The flag is stored under the same "isUserChange" key that onCreate reads back.
         */
        fun newInstance(isUserChange: Boolean): AffiliateLoginFragment {
            val affiliateLoginFragment = AffiliateLoginFragment()
            val args = Bundle()
            args.putBoolean("isUserChange", isUserChange)
            affiliateLoginFragment.arguments = args

            return affiliateLoginFragment
        }
    }

    /**
     * Uses add rather than replace, so the login form stays underneath; addToBackStack lets
     * popBackStack or the back callback remove the error screen again.
     */
    private fun replaceWithErrorFragment() {
        val fragmentManager = (context as LoginActivity).supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        val errorFragment = ErrorLoginFragment()
        transaction.add(R.id.loginFragment, errorFragment)
            .addToBackStack(null)

        transaction.commit()
    }

    private fun showBiometricPrompt() {
        // Passing this routes the prompt result to onAuthSucceeded or onAuthError below.
        BiometricAuthenticator.authenticate(activity = activity as LoginActivity, listener = this@AffiliateLoginFragment)
    }

    override fun onAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // A successful fingerprint or face check only unlocks the stored credentials; the actual
        // server login follows in loadSavedCredentials.
        loadSavedCredentials()
    }

    /**
     * Biometric errors are ignored, so the user stays on the form and can type the password.
     */
    override fun onAuthError(errorCode: Int, errorMessage: String) = Unit

    /**
     * Passed as the callback to createChangePasswordDialog. Writing "" as the biometric password
     * makes showFingerprintLayoutIfAvailable treat it as absent on later visits, and the
     * fingerprint entry is hidden straight away.
     */
    override fun onLoginDone() {
        saveEncryptedString(requireContext(), "Biometric", "password", "")
        binding2.passwordInput.text = ""
        binding2.layoutFingerPrint.visibility = View.GONE
    }

    /**
     * Matching is done by comparing the text with resource strings, so callers must pass getString
     * values of exactly these resources. Service errors open the error fragment, credential errors
     * appear under the password field, and anything else becomes a toast. For example, a 429 gives
     * sesion_reciente, which is in neither list and so shows as a toast.
     */
    private fun showLoginError(errMessage: String?) {
        if (errMessage == getString(R.string.error_servicios_login) || errMessage == getString(R.string.error_servicios) || errMessage == getString(R.string.error_servicio_no_disponible)) {
            replaceWithErrorFragment()//show error fragment
        } else if (errMessage == getString(R.string.clave_incorrecta) || errMessage == getString(R.string.error_usuario_inexistente) || errMessage == getString(
                R.string.error_usuario_no_afiliado
            ) ||
            errMessage == getString(R.string.error_ingreso_carga)
        ) {
            binding2.passwordInput.setCustomError(errMessage)
        } else {
            showCustomToast(
                requireActivity(),
                requireContext(),
                R.layout.custom_warning_toast,
                errMessage!!,
                0
            )
        }
    }

    /**
     * Writes "unlocked_session" to SessionData first and only then schedules the lock, through a
     * newly created SessionLockViewModel.
     */
    private fun saveSessionUnlocked() {
        saveEncryptedString(
            requireContext(),
            "SessionData",
            "sessionStatus",
            "unlocked_session"
        )
        SessionLockViewModel().scheduleSessionLock(requireContext())
    }

    /**
     * Copies the password that the success branch has just written to DatosUsuario into the
     * Biometric prefs. This happens only when the RUT saved there equals
     * SessionState.getAppCode(), so a biometric entry stored for another RUT is left untouched.
     */
    private fun syncBiometricPassword() {
        val passwordToStore = openEncryptedPrefs(requireContext(), "DatosUsuario")
            .getString("password", "")!!

        val savedRut = openEncryptedPrefs(requireContext(), "Biometric")
            .getString("rut", "")

        if (savedRut == SessionState.getAppCode()) {
            saveEncryptedString(
                requireContext(),
                "Biometric",
                "password",
                passwordToStore
            )
        }
    }

    /**
     * Enables the button only when both fields have text; the focus listeners and text watchers
     * call this on every change.
     */
    private fun updateLoginButtonState() {
        binding2.loginButton.isEnabled =
            binding2.rutInput.text.length != 0 && binding2.passwordInput.text.length != 0
    }

    /**
     * Both fields are always checked, so both can show errors at once. An empty field clears its
     * error instead of showing one, but it still makes the result false.
     */
    private fun validateInputs(): Boolean {

        var validData: Boolean

        if (binding2.rutInput.text == "") {
            validData = false
            binding2.rutInput.clearError()
        } else {
            // Only this branch can set validData to true; the password checks below can only turn
            // it to false.
            validData = binding2.rutInput.validate()
        }

        if (binding2.passwordInput.text == "") {
            validData = false
            binding2.passwordInput.clearError()
        } else {
            // Example: with a valid RUT and the seven-character password "abc1234", this sets
            // largo_minimo on the field and returns false.
            if (binding2.passwordInput.text.length < 8) {
                validData = false
                binding2.passwordInput.setCustomError(getString(R.string.largo_minimo))
            }
        }
        return validData

    }

    /**
     * Fills the form from the Biometric prefs and sets fromBiometric before the request, so a
     * wrong-password reply opens the change-password dialog. The stored RUT is sent as it was
     * saved, with no dot or dash stripping as in validateForm.
     */
    private fun loadSavedCredentials() {
        val credentials =
            openEncryptedPrefs(requireContext(), "Biometric")
        val rutLogin = credentials.getString("rut", "")!!
        val passLogin = credentials.getString("password", "")!!
        fromBiometric = true
        binding2.rutInput.text = rutLogin
        // Runs validate for its display effect on the filled RUT; its result is not used.
        binding2.rutInput.validate()
        binding2.passwordInput.text = passLogin

        loginWithCredentials(rutLogin, passLogin)

    }

    /**
     * Without a connection, nothing happens in this method.
     */
    private fun openRegistration() {
        if (checkInternetConnection(requireContext())) {
            val intent = Intent(activity, RegistrarseActivity::class.java)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Passes the title-cased getShortName() together with SessionState.getAppCode() to
     * saveSessionData.
     */
    private fun sendCredentials() {

        val rut = getShortName().toTitleCase()
        SessionLockViewModel().saveSessionData(requireContext(), rut, SessionState.getAppCode())

    }

    private fun bindListeners() {
        with(binding2) {
            // The RUT is validated when focus leaves the field, and its highlight is cleared when
            // focus enters.
            rutInput.setSetOnFocusListener { _, hasFocus ->
                if (hasFocus) {
                    rutInput.setHighlight(false)
                } else {
                    rutInput.validate()
                }
                updateLoginButtonState()
            }
            // The password is not validated on blur, only by validateInputs when the button is
            // pressed.
            passwordInput.setSetOnFocusListener { _, hasFocus ->
                if (hasFocus) {
                    passwordInput.setHighlight(false)
                }
                updateLoginButtonState()
            }
            // The watchers are attached to the inner editText1, so the button state follows each
            // keystroke.
            rutInput.editText1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateLoginButtonState()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            passwordInput.editText1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateLoginButtonState()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            layoutFingerPrint.setOnClickListener {
                showBiometricPrompt()
            }
            loginButton.setOnClickListener {
                // this is the binding, the receiver of the with block.
                validateForm(this)
            }
            registerButton.setOnClickListener {
                openRegistration()
            }
        }
    }

    /**
     * Offline, nothing happens here. Dots and the dash are stripped before sending, so
     * "12.345.678-9" becomes "123456789". On invalid input the button is disabled until the next
     * focus or text change runs updateLoginButtonState.
     */
    private fun validateForm(binding: FragmentAffiliateLoginBinding) {
        if (checkInternetConnection(requireContext())) {
            if (validateInputs()) {
                var rutComplete = binding.rutInput.text.replace(".", "")
                rutComplete = rutComplete.replace("-", "")
                fromBiometric = false
                loginWithCredentials(rutComplete, binding.passwordInput.text)
            } else {
                binding.loginButton.isEnabled = false
            }
        }
    }

    /**
     * Unless this is a user change, the RUT last stored in SessionData is shown formatted and made
     * read-only. The fingerprint check runs whether or not a RUT was found.
     */
    private fun restoreRutFromSession() {
        val binding = binding2

        if (!isUserChange) {
            val session = openEncryptedPrefs(requireContext(), "SessionData")
            val savedRut = session.getString("rut", "")

            if (savedRut != "") {
                binding.rutInput.text = formatRut(savedRut!!)
                binding.rutInput.setEditable(false)
            }
            showFingerprintLayoutIfAvailable()
        }
    }

    /**
     * The fingerprint entry is shown only when the hardware is available, at least one biometric
     * is enrolled, and a non-empty biometric password is stored; otherwise its visibility is left
     * unchanged.
     */
    private fun showFingerprintLayoutIfAvailable() {

        if (!BiometricAuthenticator.isUnavailable(requireContext()) &&
            !BiometricAuthenticator.hasNoEnrolledBiometrics(requireContext())
        ) {
            val hasBiometricPass = openEncryptedPrefs(
                requireContext(),
                "Biometric"
            ).getString("password", "") != ""

            if (hasBiometricPass) {
                with(binding2) {
                    layoutFingerPrint.visibility = View.VISIBLE
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, isUserChange keeps its default of false.
        arguments?.let {
            isUserChange = it.getBoolean("isUserChange")
        } ?: Unit

        // Registered with this fragment as owner, so back presses pop the host's fragment back
        // stack only while the fragment is active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAffiliateLoginBinding.inflate(inflater, container, false)

        return binding2.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilling runs before the listeners are bound, on each creation of the view.
        restoreRutFromSession()
        bindListeners()
    }

    private fun popBackStack() {
        val fragmentManager = (context as LoginActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }

    private fun showBiometricDialog() {
        val helper = ErrorDialog()
        helper.createChangePasswordDialog(requireContext(), this).show()
    }

    /**
     * Only the wrong-password message on the biometric path is diverted. A rejected stored
     * password leads to the change-password dialog, whose onLoginDone then wipes that stored
     * password.
     */
    fun showError(errMessage: String?) {
        if (fromBiometric && errMessage == getString(R.string.clave_incorrecta)) {
            showBiometricDialog()
        } else {
            showLoginError(errMessage)
        }
    }

    /**
     * Reads the text at Fault.Reason.Text.content, for example
     * {"Fault":{"Reason":{"Text":{"content":"Usuario Inexistente"}}}}. A null body, invalid JSON
     * or a missing key all end in the catch branch, which shows error_servicio_no_disponible and
     * tracks NoOkService.
     */
    fun handleAuthError(e: HttpException) {
        try {
            // Parsear el cuerpo del error JSON
            val errorJson = e.response()?.errorBody()?.string()
            val jsonObject = JSONObject(errorJson!!)
            val faultMessage = jsonObject.getJSONObject("Fault")
                .getJSONObject("Reason")
                .getJSONObject("Text").get("content").toString()

            // Known fault texts are tracked as NoOkBusiness, and any other text as NoOkService.
            // For example, "Usuario No Afiliado" maps to error_usuario_no_afiliado, which
            // showLoginError shows under the password field.
            when (faultMessage) {
                "Usuario Bloqueado" -> {
                    this.showError(getString(R.string.error_usuario_bloqueado))
                    GenericPlatform.trackEvent(
                        activity as LoginActivity,
                        requireContext().getString(R.string.AfiliadoLogin),
                        requireContext().getString(R.string.IngresoAfiliado),
                        requireContext().getString(R.string.NoOkBusiness)
                    )
                }

                "Usuario Sin Grupos", "Usuario No Afiliado", "Usuario en grupo restringido" -> {
                    this.showError(getString(R.string.error_usuario_no_afiliado))
                    GenericPlatform.trackEvent(
                        activity as LoginActivity,
                        requireContext().getString(R.string.AfiliadoLogin),
                        requireContext().getString(R.string.IngresoAfiliado),
                        requireContext().getString(R.string.NoOkBusiness)
                    )
                }

                "Usuario Inexistente" -> {
                    this.showError(getString(R.string.error_usuario_inexistente))
                    GenericPlatform.trackEvent(
                        activity as LoginActivity,
                        requireContext().getString(R.string.AfiliadoLogin),
                        requireContext().getString(R.string.IngresoAfiliado),
                        requireContext().getString(R.string.NoOkBusiness)
                    )
                }

                else -> {
                    this.showError(getString(R.string.error_servicio_no_disponible))
                    GenericPlatform.trackEvent(
                        activity as LoginActivity,
                        requireContext().getString(R.string.AfiliadoLogin),
                        requireContext().getString(R.string.IngresoAfiliado),
                        requireContext().getString(R.string.NoOkService)
                    )
                }

            }
        } catch (e: Exception) {

            this.showError(getString(R.string.error_servicio_no_disponible))
            GenericPlatform.trackEvent(
                activity as LoginActivity,
                requireContext().getString(R.string.AfiliadoLogin),
                requireContext().getString(R.string.IngresoAfiliado),
                requireContext().getString(R.string.NoOkService)
            )
        }
    }

    /**
     * A 401 becomes clave_incorrecta, shown inline or as the dialog on the biometric path. A 429
     * becomes sesion_reciente, shown as a toast. Any other code, and any non-HTTP exception,
     * becomes error_servicios_login, which opens the error fragment.
     */
    fun handleLoginError(e: Exception) {
        if (e is HttpException) {
            when (e.code()) {
                401 -> {
                    this.showError(getString(R.string.clave_incorrecta))
                }

                429 -> {
                    this.showError(getString(R.string.sesion_reciente))
                }

                else -> {
                    println("Error codigo " + e.code())
                    this.showError(getString(R.string.error_servicios_login))
                }
            }
        } else {
            this.showError(getString(R.string.error_servicios_login))
        }
    }

    /**
     * Dispatches on the message of the first exception suppressed in the HttpException, which must
     * be "AUTH", "LOGIN" or "DATOS"; non-HTTP exceptions go straight to the generic login error.
     */
    fun handleDataError(e: Exception) {
        if (e is HttpException) {
            when (e.suppressed[0].message) {
                "AUTH" -> handleAuthError(e)
                "LOGIN" -> handleLoginError(e)
                "DATOS" -> {
                    // Tracks the failure with the screen name of the host, then shows
                    // error_usuario_bloqueado, which showLoginError shows as a toast.
                    GenericPlatform.trackEvent(
                        activity as LoginActivity,
                        (activity as LoginActivity).screenName,
                        "Ingreso Afiliado",
                        "NO OK"
                    )
                    this.showError(getContext()?.getString(R.string.error_usuario_bloqueado))
                }
            }
        } else {
            this.showError(getString(R.string.error_servicios_login))
        }
    }

    /**
     * Observes with viewLifecycleOwner, so results arriving after the view is destroyed are
     * dropped. Loading shows the host's dialog; Success and Failure each lead to a state in which
     * the dialog is hidden, either in navigateAfterLogin or in the failure branches.
     */
    fun loginWithCredentials(rut: String, password: String?) {
        viewModel.login(rut, password).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    (activity as LoginActivity).showLoadingDialog()
                }

                is Result.Success -> {
                    //----->Guarda la sesion
                    saveEncryptedString(
                        requireContext(),
                        "DatosUsuario",
                        "token_apigee",
                        Gson().toJson(result.data)
                    )

                    // With a null password, the value saved earlier stays in DatosUsuario, and
                    // syncBiometricPassword copies that older value.
                    if (password != null) {
                        saveEncryptedString(
                            requireContext(),
                            "DatosUsuario",
                            "password",
                            password
                        )
                    }
                    // Writes all the session fields in one edit batch under fixed keys. Nullable
                    // getters fall back to "", and the two list keys are given Gson's JSON for an
                    // empty string.
                    openEncryptedPrefs(
                        requireContext(),
                        "DatosUsuario"
                    )
                        .edit {
                            putString("NombreUsuario", SessionState.getStringFlag())
                            putString("Rut", SessionState.getAppCode())
                            putString("Mantisa", SessionState.getExtra())
                            putString("DV", SessionState.getAppVersion())
                            putString("TipoUsuario", SessionState.getPlatform())
                            putString("PassEncriptado", SessionState.getSessionId() ?: "")
                            putString(
                                "DatosUsuario",
                                Gson().toJson(SessionState.getPersona() ?: "")
                            )
                            SessionState.getSessionExtra()
                            putString(
                                "ListaLicenciasSinPago",
                                Gson().toJson("")
                            )
                            putString("Token", SessionState.getSessionToken())
                            SessionState.getSessionDetail()
                            putString(
                                "detalleLicencia",
                                Gson().toJson("")
                            )
                            putString(
                                "LicenciaDetalleApi",
                                Gson().toJson(SessionState.getLicense() ?: "")
                            )
                            putString("nroFormulario", SessionState.getUserEmail() ?: "")
                        }

                    // These steps run in order after the prefs are written: unlock the session,
                    // store the session data, update the biometric credentials, set up push
                    // messaging, and navigate. syncBiometricPassword relies on the password
                    // written at the start of this branch.
                    saveSessionUnlocked()
                    sendCredentials()
                    if (isUserChange) {
                        SessionLockViewModel().saveBiometricCredentials(requireContext())
                    } else {
                        syncBiometricPassword()
                    }
                    GenericPlatform.setupPushMessaging(
                        requireContext(),
                        SidebarViewModel(
                            ApigeeRepositoryImpl(
                                DataSource(
                                    ApiClient.apigeeApi,
                                    requireContext()
                                )
                            )
                        )
                    )

                    this.navigateAfterLogin()
                }

                is Result.Failure -> {
                    (activity as LoginActivity).hideLoadingDialog()
                    handleDataError(result.exception)
                }

                else -> {
                    (activity as LoginActivity).hideLoadingDialog()
                    this.showError(getString(R.string.error_servicios_login))
                }
            }
        }
    }

    /**
     * Tracks the successful login, then starts onboarding when shouldShowOnBoarding says so, or
     * otherwise the sidebar with the navigation code as both extra and request code. In either
     * case it hides the loading dialog and finishes LoginActivity.
     */
    fun navigateAfterLogin() {
        GenericPlatform.trackEvent(
            activity as LoginActivity,
            (activity as LoginActivity).screenName,
            "Ingreso Afiliado",
            "OK"
        )
        val viewModel = OnBoardingViewModel()

        if (viewModel.shouldShowOnBoarding(requireContext())) {
            val intent2 = Intent(getContext(), OnBoardingActivity::class.java)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(requireContext(), intent2, null)
        } else {
            // Sent through the host with startActivityForResult, while onboarding is started
            // plainly through the context.
            var intent = Intent(getContext(), SidebarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("nav", NavigationState.getNavCode())
            (activity as LoginActivity).startActivityForResult(
                intent,
                NavigationState.getNavCode(),
            )
        }
        (activity as LoginActivity).hideLoadingDialog()
        (activity as LoginActivity).finish()
    }
}
