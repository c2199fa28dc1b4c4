/*
 * Only shows the activity_chat layout, because setupChat, called from onCreate, has an empty body.
 */
package cl.rentabex.mobile.droid.ui.andi.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import rentabex.cla.R

class ChatActivity : AppCompatActivity() {


    private val chatTitle = "Demo App"


    /**
     * Configuración del chat; por ahora no hace nada.
     */
    private fun setupChat(){
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        setupChat()
    }


}
