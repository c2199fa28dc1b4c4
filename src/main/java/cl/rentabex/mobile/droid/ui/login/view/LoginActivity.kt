/*
 * Hosts the login flow in the loginFragment container. Each creation writes the locked session
 * status, tracks the screen, builds one loading dialog and adds LoginFragment only if the
 * container is empty. Hosted fragments call showLoadingDialog and hideLoadingDialog, which do
 * nothing when the dialog is already in the requested state.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.LoginActivityBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.saveEncryptedString

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: LoginActivityBinding
    /**
     * Built in initSetup during onCreate; calling show or hide before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: Dialog

    val screenName: String = "Login"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Al abrir la vista se marca la sesión como bloqueada
        saveEncryptedString(context = this, "SessionData", "sessionStatus", "locked_session")

        initSetup()
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second LoginFragment over it.
        if (supportFragmentManager.findFragmentById(R.id.loginFragment) == null) {
            showLoginFragment()
        }
    }

    private fun initSetup() {
        GenericPlatform.trackScreen(this, screenName)

        // Se crea el dialogo de carga
        loadingDialog = ErrorDialog().createLoadingDialog(this)
    }

    fun showLoadingDialog() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Without connectivity nothing is added and the container stays empty.
     */
    private fun showLoginFragment() {
        if (this.checkInternetConnection()) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = LoginFragment()
            transaction.add(R.id.loginFragment, fragment)
                .addToBackStack("LoginFragment")
            transaction.commit()
        }
    }

}
