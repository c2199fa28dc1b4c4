/*
 * Shows a screen whose informative text gets a date filled in from the fragment arguments, plus a
 * button that returns to the savings products list. newInstance stores the date in the arguments,
 * and onCreate reads it back into date. The fragment must therefore be built through newInstance
 * before onCreateView formats the text. The button empties the activity's back stack and then adds
 * ProductosAhorroFragment as the only entry.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import rentabex.cla.R
import java.text.SimpleDateFormat
import app.util.boldText

class MySavingProductExistRequestFragment : Fragment() {

    /**
     * Raw date text from the arguments. It must be set in onCreate before showFormattedDate runs
     * from onCreateView.
     */
    private lateinit var date: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance.
            date = it.getString("00-00-00")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_transferencia_en_curso_ahorro,
            container, false
        )

        // Formatting runs during inflation, so the placeholder is already replaced when the view
        // first appears.
        showFormattedDate(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.successHomeBtn).let { button ->
            button.setOnClickListener {
                navigateToProducts(view)
            }
        }
    }

    companion object {
        fun newInstance(date: String) =
            MySavingProductExistRequestFragment().apply {
                arguments = Bundle().apply {
                    putString("00-00-00", date)
                }
            }
    }

    private fun navigateToProducts(view: View) {
        // Use the Activity's supportFragmentManager to perform fragment transaction
        activity?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            // The pop below and this transaction's commit are both queued on the same
            // FragmentManager in call order. So every back stack entry is popped before
            // ProductosAhorroFragment is added.
            val transaction = fragmentManager.beginTransaction()

            // Clear the whole back stack
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            // Add the products fragment on top
            transaction.add(
                R.id.mainfragment,
                ProductosAhorroFragment(), // New Fragment to navigate to
                "Productos de Ahorro"
            )
                .addToBackStack(null)
            transaction.commit()
        }
    }

    fun showFormattedDate(view: View) {
        val texto = view.findViewById<TextView>(R.id.textoInformativoUno)
        val text = texto.text.toString()
        // Removes every "Z" so the text parses with the yyyy-MM-dd pattern. The text must start
        // with year, month and day digits in that order.
        val newDate = date.replace("Z", "")

        // Crear un formato para parsear la fecha original
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")

        // Crear un formato para la fecha de salida (que será DD/MM/YYYY)
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")

        // Parsear la fecha original
        val date = inputFormat.parse(newDate)

        // Formatear la fecha al nuevo formato
        val formattedDate = outputFormat.format(date)

        // Only the "[date]" placeholder is replaced. The day/month/year result is then passed to
        // boldText together with the TextView.
        val finalText = text.replace("[date]", formattedDate)
        texto.text = finalText

        boldText(texto, formattedDate)
    }
}
