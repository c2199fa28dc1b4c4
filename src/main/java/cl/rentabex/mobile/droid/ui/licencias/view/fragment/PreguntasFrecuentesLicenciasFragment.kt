/*
 * Shows eight question entries, each made of a clickable row and a button, and opens a dialog with
 * that entry's title and text when either one is tapped. onCreateView inflates the layout, looks
 * up the sixteen views into lateinit fields and binds every view to its own handler. Both handlers
 * of a pair pass the same strings to showInfoDialog, so the row and its button give the same
 * dialog. Strings are read from resources at click time, and the screen title is set both when the
 * view is created and on every resume.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.util.ErrorDialog
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class PreguntasFrecuentesLicenciasFragment : Fragment() {

    /**
     * Row and button views of the eight entries, numbered like the ids they are looked up by. They
     * are assigned only in onCreateView, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linearPopUp1 : LinearLayout
    private lateinit var botonPopUp1 : ImageButton
    private lateinit var linearPopUp2 : LinearLayout
    private lateinit var botonPopUp2 : ImageButton
    private lateinit var linearPopUp3 : LinearLayout
    private lateinit var botonPopUp3 : ImageButton
    private lateinit var linearPopUp4 : LinearLayout
    private lateinit var botonPopUp4 : ImageButton
    private lateinit var linearPopUp5 : LinearLayout
    private lateinit var botonPopUp5 : ImageButton


    private lateinit var linearPopUp6 : LinearLayout
    private lateinit var botonPopUp6 : ImageButton
    private lateinit var linearPopUp7 : LinearLayout
    private lateinit var botonPopUp7 : ImageButton
    private lateinit var linearPopUp8 : LinearLayout
    private lateinit var botonPopUp8 : ImageButton
    /**
     * Entries 1 and 2 are the only ones whose buttonText is read from a resource; the other six
     * handler pairs pass an empty string instead.
     */
    private fun onLinearPopUp1Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup1_titulo),
            text = requireContext().getString(R.string.licencia_popup1_texto),
            buttonText = requireContext().getString(R.string.licencia_popup1_boton)
        )
    }

    /**
     * Uses the same three resources as onLinearPopUp1Click, so a change to either handler of a
     * pair has to be copied to the other or the row and the button will show different dialogs.
     */
    private fun onBotonPopUp1Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup1_titulo),
            text = requireContext().getString(R.string.licencia_popup1_texto),
            buttonText = requireContext().getString(R.string.licencia_popup1_boton)
        )
    }

    /**
     * Entries 3 to 8 all have this shape: a title and text from the entry's own titulo and texto
     * resources, and an empty buttonText.
     */
    private fun onLinearPopUp6Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup6_titulo),
            text = requireContext().getString(R.string.licencia_popup6_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp6Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup6_titulo),
            text = requireContext().getString(R.string.licencia_popup6_texto),
            buttonText = ""
        )
    }

   private fun onLinearPopUp7Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup7_titulo),
            text = requireContext().getString(R.string.licencia_popup7_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp7Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup7_titulo),
            text = requireContext().getString(R.string.licencia_popup7_texto),
            buttonText = ""
        )
    }

    private fun onLinearPopUp8Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup8_titulo),
            text = requireContext().getString(R.string.licencia_popup8_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp8Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup8_titulo),
            text = requireContext().getString(R.string.licencia_popup8_texto),
            buttonText = ""
        )
    }


    /**
     * Entry 2 is declared after entry 8, but order here does not matter, because each view is tied
     * to its handler by the method reference in onCreateView, not by position.
     */
    private fun onLinearPopUp2Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup2_titulo),
            text = requireContext().getString(R.string.licencia_popup2_texto),
            buttonText = requireContext().getString(R.string.licencia_popup2_boton)
        )
    }
    private fun onBotonPopUp2Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup2_titulo),
            text = requireContext().getString(R.string.licencia_popup2_texto),
            buttonText = requireContext().getString(R.string.licencia_popup2_boton)
        )
    }

    private fun onLinearPopUp3Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup3_titulo),
            text = requireContext().getString(R.string.licencia_popup3_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp3Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup3_titulo),
            text = requireContext().getString(R.string.licencia_popup3_texto),
            buttonText = ""
        )
    }

    private fun onLinearPopUp4Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup4_titulo),
            text = requireContext().getString(R.string.licencia_popup4_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp4Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup4_titulo),
            text = requireContext().getString(R.string.licencia_popup4_texto),
            buttonText = ""
        )
    }

    private fun onLinearPopUp5Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup5_titulo),
            text = requireContext().getString(R.string.licencia_popup5_texto),
            buttonText = ""
        )
    }

    private fun onBotonPopUp5Click(v: View) {
        showInfoDialog(
            title = requireContext().getString(R.string.licencia_popup5_titulo),
            text = requireContext().getString(R.string.licencia_popup5_texto),
            buttonText = ""
        )
    }

    /**
     * Creates a new ErrorDialog, builds the dialog with createFaqLicenseDialog from the current
     * context and the three strings, and shows it right away. requireContext() throws
     * IllegalStateException if a click arrives after the fragment is detached.
     */
    private fun showInfoDialog(title: String, text: String, buttonText: String){
        ErrorDialog().createFaqLicenseDialog(requireContext(), title, text, buttonText).show()
    }

    /**
     * Inflates the layout without attaching it to container, because the fragment manager attaches
     * the returned view itself, then looks up and wires all sixteen views before returning the
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_preguntas_frecuentes_licencias, container, false)
        // Sets the screen title for the first display. onResume sets it again later.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mis_licencias_medicas))
        // Each lookup is cast straight to the widget type the field expects. If an id is missing
        // from the layout or belongs to a different widget type, the cast throws while the view is
        // being built rather than later on a click.
        linearPopUp1 = view.findViewById<View>(R.id.linearPopUp1) as LinearLayout
        botonPopUp1 = view.findViewById<View>(R.id.botonPopUp1) as ImageButton
        linearPopUp2 = view.findViewById<View>(R.id.linearPopUp2) as LinearLayout
        botonPopUp2 = view.findViewById<View>(R.id.botonPopUp2) as ImageButton
        linearPopUp3 = view.findViewById<View>(R.id.linearPopUp3) as LinearLayout
        botonPopUp3 = view.findViewById<View>(R.id.botonPopUp3) as ImageButton
        linearPopUp4 = view.findViewById<View>(R.id.linearPopUp4) as LinearLayout
        botonPopUp4 = view.findViewById<View>(R.id.botonPopUp4) as ImageButton
        linearPopUp5 = view.findViewById<View>(R.id.linearPopUp5) as LinearLayout
        botonPopUp5 = view.findViewById<View>(R.id.botonPopUp5) as ImageButton

        linearPopUp6 = view.findViewById<View>(R.id.linearPopUp6) as LinearLayout
        botonPopUp6 = view.findViewById<View>(R.id.botonPopUp6) as ImageButton
        linearPopUp7 = view.findViewById<View>(R.id.linearPopUp7) as LinearLayout
        botonPopUp7 = view.findViewById<View>(R.id.botonPopUp7) as ImageButton
        linearPopUp8 = view.findViewById<View>(R.id.linearPopUp8) as LinearLayout
        botonPopUp8 = view.findViewById<View>(R.id.botonPopUp8) as ImageButton

        // Each method reference is converted to a View.OnClickListener. The handlers receive the
        // clicked view but do not use it.
        linearPopUp1.setOnClickListener(::onLinearPopUp1Click)
        botonPopUp1.setOnClickListener(::onBotonPopUp1Click)

        linearPopUp2.setOnClickListener(::onLinearPopUp2Click)
        botonPopUp2.setOnClickListener(::onBotonPopUp2Click)

        linearPopUp3.setOnClickListener(::onLinearPopUp3Click)
        botonPopUp3.setOnClickListener(::onBotonPopUp3Click)

        linearPopUp4.setOnClickListener(::onLinearPopUp4Click)
        botonPopUp4.setOnClickListener(::onBotonPopUp4Click)

        linearPopUp5.setOnClickListener(::onLinearPopUp5Click)
        botonPopUp5.setOnClickListener(::onBotonPopUp5Click)

        linearPopUp6.setOnClickListener(::onLinearPopUp6Click)
        botonPopUp6.setOnClickListener(::onBotonPopUp6Click)

        linearPopUp7.setOnClickListener(::onLinearPopUp7Click)
        botonPopUp7.setOnClickListener(::onBotonPopUp7Click)

        linearPopUp8.setOnClickListener(::onLinearPopUp8Click)
        botonPopUp8.setOnClickListener(::onBotonPopUp8Click)

        return view
    }

     /**
      * Repeats the title call from onCreateView, so the title is applied each time the fragment is
      * resumed, not only when its view is first built.
      */
     override fun onResume() {
         super.onResume()
         SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mis_licencias_medicas))

     }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

    }


}
