/*
 * Shows the interrupted-session screen by adding SesionInterrumpidaFragment to its container. The
 * fragment is added only when online and when the container is still empty.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivitySesionInterrumpidaBinding
import rentabex.cla.R
import app.util.checkInternetConnection

class SesionInterrumpidaActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySesionInterrumpidaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySesionInterrumpidaBinding.inflate(layoutInflater)
        setContentView(binding.root)


        showSessionFragment()
    }


    private fun showSessionFragment() {
        // Offline, the container stays empty and the screen is blank; the empty-container check
        // stops recreation from adding a duplicate.
        if (this.checkInternetConnection() &&
            supportFragmentManager.findFragmentById(R.id.sesionInterrumpidaFragment) == null
        ) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = SesionInterrumpidaFragment()
            transaction.add(R.id.sesionInterrumpidaFragment, fragment)
                .addToBackStack(null)
            transaction.commit()
        }
    }
}
