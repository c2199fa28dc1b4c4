/*
 * Shows a screen for editing five monthly income amounts for one period, then hands the results to
 * a listener. The period labels and the five starting amounts are stored in the fragment arguments
 * and read again on each access. The listener lives only in a field. Once the view is created, the
 * fields are filled with money-formatted amounts. Each field shows plain digits while focused and
 * a formatted amount once focus leaves. Saving turns each field back into a number, reports -1 for
 * any amount left unchanged, and pops the back stack.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.FragmentEditarRentasBinding
import app.util.MaxLengthFilter
import app.util.boldText
import app.util.checkInternetConnection
import app.util.formatMoney
import app.util.hideKeyboard
import app.util.isNumeric
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class EditarRentasFragment() : Fragment(R.layout.fragment_editar_rentas) {
    constructor(
        period: String,
        shortDateFormat: String,
        longDateFormat: String,
        initialSalary1: Long,
        initialSalary2: Long,
        initialSalary3: Long,
        initialSalary4: Long,
        initialSalary5: Long,
        listener: RentasSaveListener
    ) : this() {
        // Storing every value in the arguments bundle lets the no-argument constructor rebuild the
        // fragment with the same data after recreation.
        arguments = bundleOf("period" to period, "shortDateFormat" to shortDateFormat, "longDateFormat" to longDateFormat,
            "initialSalary1" to initialSalary1, "initialSalary2" to initialSalary2, "initialSalary3" to initialSalary3,
            "initialSalary4" to initialSalary4, "initialSalary5" to initialSalary5)
        this.listener = listener
    }
    /**
     * Each getter reads the arguments on every call. The string getters throw if the fragment was
     * built by the bare constructor without arguments. A missing amount reads as 0.
     */
    private val period get() = requireArguments().getString("period")!!
    private val shortDateFormat get() = requireArguments().getString("shortDateFormat")!!
    private val longDateFormat get() = requireArguments().getString("longDateFormat")!!
    private val initialSalary1 get() = requireArguments().getLong("initialSalary1")
    private val initialSalary2 get() = requireArguments().getLong("initialSalary2")
    private val initialSalary3 get() = requireArguments().getLong("initialSalary3")
    private val initialSalary4 get() = requireArguments().getLong("initialSalary4")
    private val initialSalary5 get() = requireArguments().getLong("initialSalary5")
    // A listener can't travel in the arguments: a screen restored after a rotation has none, and
    // the incomes saved on it are not handed back anywhere.
    private var listener: RentasSaveListener? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws when called
     * outside that span.
     */
    private var binding: FragmentEditarRentasBinding? = null

    interface RentasSaveListener {
        fun onRentasSaved(
            period: String,
            shortDateFormat: String,
            longDateFormat: String,
            renta1: Long,
            renta2: Long,
            renta3: Long,
            renta4: Long,
            renta5: Long
        )
    }

    override fun onResume() {
        super.onResume()
        // The title is set here as well as in onCreateView, so it comes back when this fragment
        // resumes after another screen.
        SidebarActivity.setTitleText(this@EditarRentasFragment.requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed. Back goes through popBackStack, so without a connection
        // it leaves the screen open.
        this@EditarRentasFragment.requireActivity().onBackPressedDispatcher.addCallback(
            this@EditarRentasFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.setTitleText(this@EditarRentasFragment.requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
        binding = FragmentEditarRentasBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection this returns before the fields are filled or the buttons are wired,
        // so the view stays blank and inert.
        if (!checkInternetConnection(this@EditarRentasFragment.requireContext()))
            return

        setHasOptionsMenu(true)
        populateFields()
        setupInputs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupInputs() {
        val b = requireBinding()

        b.etSalary1.applyFocusWatcher()
        b.etSalary2.applyFocusWatcher()
        b.etSalary3.applyFocusWatcher()
        b.etSalary4.applyFocusWatcher()
        b.etSalary5.applyFocusWatcher()

        b.etSalary1.filters = arrayOf(MaxLengthFilter(10))
        b.etSalary2.filters = arrayOf(MaxLengthFilter(10))
        b.etSalary3.filters = arrayOf(MaxLengthFilter(10))
        b.etSalary4.filters = arrayOf(MaxLengthFilter(10))
        b.etSalary5.filters = arrayOf(MaxLengthFilter(10))

        // The save handler reports and closes only when a connection is present. With a null
        // listener it still closes, but nothing is reported.
        c_2.E(b.saveButton) { view ->
            view.hideKeyboard()
            if (checkInternetConnection(requireContext())) {
                listener?.onRentasSaved(
                    period, shortDateFormat, longDateFormat,
                    changedOrMinus1(b.etSalary1.text.toString(), initialSalary1),
                    changedOrMinus1(b.etSalary2.text.toString(), initialSalary2),
                    changedOrMinus1(b.etSalary3.text.toString(), initialSalary3),
                    changedOrMinus1(b.etSalary4.text.toString(), initialSalary4),
                    changedOrMinus1(b.etSalary5.text.toString(), initialSalary5)
                )
                popBackStack()
            }
        }

        c_2.E(b.cancelButton) {
            popBackStack()
        }
    }

    private fun EditText.applyFocusWatcher() {
        // On focus the text becomes bare digits, for example "$1.500" becomes "1500" and "0"
        // becomes an empty field. On blur it is formatted again, and empty or non-numeric text
        // shows as "0". The filters are cleared around setText so the ten-character limit cannot
        // trim the formatted text, and then they are put back.
        c_2.F(this) { _, hasFocus ->
            val savedFilters = this.filters
            this.filters = arrayOf<InputFilter>()
            this.setText(
                if (hasFocus) cleanForEdit(this.text.toString())
                else formatForDisplay(this.text.toString())
            )
            this.filters = savedFilters
        }
    }

    private fun cleanForEdit(s: String) = if (s.toString() == "0") "" else s.removeMoneyFormatting()
    private fun formatForDisplay(s: String) =
        if (s != "0" && s != "" && s.isNumeric()) s.toLong().formatMoney() else "0"

    // Returns -1 when the entered amount equals the initial one.
    private fun changedOrMinus1(text: String, initial: Long): Long {
        requireBinding()
        // Example: "$1.234.567" with an initial value of 1234567 cleans to 1234567, which is
        // equal, so the result is -1. An empty or non-numeric field cleans to 0, which is returned
        // unless the initial value was also 0.
        val clean = text.removeMoneyFormatting().toLong()
        return if (initial == clean) -1 else clean
    }

    // Strips "$" and thousands dots; falls back to "0" when the rest isn't numeric.
    private fun String.removeMoneyFormatting(): String {
        val clean = replace("$", "").replace(".", "")
        return if (!clean.isNumeric()) "0" else clean
    }

    private fun populateFields() {
        val b = requireBinding()
        b.tvTitle.text = getString(R.string.editar_rentas, longDateFormat)
        b.tvTitle.boldText("Editar")
        b.etSalary1.setText(formatSalary(initialSalary1))
        b.etSalary2.setText(formatSalary(initialSalary2))
        b.etSalary3.setText(formatSalary(initialSalary3))
        b.etSalary4.setText(formatSalary(initialSalary4))
        b.etSalary5.setText(formatSalary(initialSalary5))
    }

    /**
     * Zero is shown as a bare "0" without going through formatMoney, matching what
     * formatForDisplay shows for an empty field.
     */
    private fun formatSalary(value: Long): String =
        if (value == 0L) value.toString() else value.formatMoney()

    private fun requireBinding() = binding!!

    private fun popBackStack() {
        // The pop happens only while connected. Offline, the save, cancel and back actions all
        // leave this screen in place.
        if (checkInternetConnection(this@EditarRentasFragment.requireContext())) {
            (context as SidebarActivity)
                .supportFragmentManager
                .popBackStack()
        }
    }
}
