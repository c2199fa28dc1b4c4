/*
 * Shows a mandatory or optional app update prompt, chosen by the int "updateType" read from the
 * launching intent. onCreate reads that value, inflates the binding, then setTexts sets the title,
 * description and "later" button visibility for the chosen type, and setListeners wires the
 * buttons before the content view is set. The update button goes to openStore and the "later"
 * button to onBackPressed.
 */
package cl.rentabex.mobile.droid.ui.actualizarActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import rentabex.cla.R
import com.appdynamics.eumagent.runtime.c_2
import app.binding.ActivityUpdateBinding

class UpdateActivity : AppCompatActivity() {


    private var binding: ActivityUpdateBinding? = null

    /**
     * 0 means mandatory and any other value means optional, as split in setTexts.
     */
    private var updateType = 0
    private val marketUrl =
        "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID"

    private val webUrl =
            "https://appgallery.huawei.com/#/app/APP_ID"


    /**
     * Throws if called before onCreate has inflated the binding, so setTexts and setListeners must
     * run after that step.
     */
    private fun getBinding() = binding!!

    private fun openStore(){
        val appPackageName = baseContext.packageName

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")))

         } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            )
        }

    }

    private fun setListeners(){

        c_2.E(getBinding().updateButton) {
            openStore()
        }

        c_2.E(getBinding().evaluateLaterButton) {
            onBackPressed()
        }

    }

    private fun setTexts(){

        // With no "later" button, a mandatory update leaves only the update action on screen.
        when(updateType){
            //Obligatoria
            0 -> {

                getBinding().evaluateLaterButton.visibility = View.GONE
                getBinding().descriptionText.text = getString(R.string.actualizacion_obligatoria_mensaje)
                getBinding().titleText.text = getString(R.string.es_momento_de_actualizar_la_app)

            }
            //Opcional
            else -> {
                getBinding().evaluateLaterButton.visibility = View.VISIBLE
                getBinding().descriptionText.text = getString(R.string.actualizacion_disponible_mensaje)
                getBinding().titleText.text = getString(R.string.actualizacion_disponible)

            }
        }
    }

    override fun onBackPressed() {
        // A mandatory update (0) was opened as the home closed, so back closes the app; an optional
        // one (1, "later") opened over the home, which is still there with its menu.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val params = intent.extras

        // Missing extras throw here. A missing key makes Bundle.getInt return 0, which is treated
        // as mandatory.
        updateType = params!!.getInt("updateType")


        binding = ActivityUpdateBinding.inflate(layoutInflater)

        setTexts()
        setListeners()

        setContentView(getBinding().root)


    }
}
