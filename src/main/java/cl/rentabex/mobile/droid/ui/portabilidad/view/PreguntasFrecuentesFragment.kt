/*
 * Shows the FAQ screen that HomePortabilidadFragment adds over mainfragment. It has four entries,
 * and each opens an FAQ dialog numbered 1 to 4 through showPopUp. A button hands a preset message
 * and phone number to Navigator.shareViaWhatsApp. The sidebar title is set when the view is
 * created and again on every resume, and this screen keeps no other state.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.util.ErrorDialog
import app.util.Navigator
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class PreguntasFrecuentesFragment : Fragment() {

    private lateinit var btnWspDoubts: Button

    private lateinit var linearPopUp1: LinearLayout
    private lateinit var botonPopUp1: ImageButton
    private lateinit var linearPopUp2: LinearLayout
    private lateinit var botonPopUp2: ImageButton

    private lateinit var linearPopUp3: LinearLayout
    private lateinit var botonPopUp3: ImageButton

    private lateinit var linearPopUp4: LinearLayout
    private lateinit var botonPopUp4: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_preguntas_frecuentes, container, false)

        // This uses the same title as HomePortabilidadFragment, so the sidebar keeps showing the
        // same heading while the FAQ is on top.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))

        btnWspDoubts = view.findViewById(R.id.btnWSPDoubtsASFG)
        // The message comes from a string resource and the number is fixed in code; context is
        // passed as it is, even if it could be null.
        btnWspDoubts.setOnClickListener {
            Navigator.shareViaWhatsApp(
                context, getString(R.string.preguntas_frecuentes_whatsapp_message), "+56 900000000"
            )
        }

        // Each entry has a row and a button bound to the same number, so tapping either one shows
        // the same dialog.
        linearPopUp1 = view.findViewById(R.id.linearPopUp1)
        botonPopUp1 = view.findViewById(R.id.botonPopUp1)
        linearPopUp2 = view.findViewById(R.id.linearPopUp2)
        botonPopUp2 = view.findViewById(R.id.botonPopUp2)

        linearPopUp3 = view.findViewById(R.id.linearPopUp3)
        botonPopUp3 = view.findViewById(R.id.botonPopUp3)

        linearPopUp4 = view.findViewById(R.id.linearPopUp4)
        botonPopUp4 = view.findViewById(R.id.botonPopUp4)

        // Carga de eventos on click
        linearPopUp1.setOnClickListener {

            showPopUp(1)
        }
        botonPopUp1.setOnClickListener {

            showPopUp(1)
        }
        linearPopUp2.setOnClickListener {

            showPopUp(2)
        }
        botonPopUp2.setOnClickListener {

            showPopUp(2)
        }

        linearPopUp3.setOnClickListener {

            showPopUp(3)
        }
        botonPopUp3.setOnClickListener {

            showPopUp(3)
        }

        linearPopUp4.setOnClickListener {

            showPopUp(4)
        }
        botonPopUp4.setOnClickListener {

            showPopUp(4)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // This repeats the title set in onCreateView so that it is applied again each time the
        // fragment resumes.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * popUpNumber selects which FAQ dialog to build; this screen only passes 1 to 4. A new
     * ErrorDialog is created on every call.
     */
    private fun showPopUp(popUpNumber: Int) {
        // The dialog is shown at once, and each tap builds and shows a separate dialog.
        ErrorDialog().createFaqDialog(requireContext(), popUpNumber).show()
    }

}
