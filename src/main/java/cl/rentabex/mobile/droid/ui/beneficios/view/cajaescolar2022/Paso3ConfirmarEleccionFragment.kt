/*
 * Shows the confirmation step of a school-benefit selection flow. newInstance packs seven JSON
 * strings into the arguments, and onCreate decodes them with Gson into the list and lateinit
 * fields. The view then shows the beneficiary's name, the merchant logo and a bolded amount, and
 * lists the chosen benefits through SelectedBenefitAdapter. The confirm button shows only while
 * the agreement checkbox is ticked. Editing re-encodes five of the values for
 * Paso1SeleccionComercioFragment, while confirming re-encodes all seven for
 * Paso3CorreoAndiFragment; both are added on top of this fragment with a back-stack entry.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beneficios2.SelectedBenefitAdapter
import app.binding.FragmentPaso3ConfirmarEleccionBinding
import app.util.checkInternetConnection
import app.util.formatAmount
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bumptech.glide.request.RequestOptions

class Paso3ConfirmarEleccionFragment : Fragment() {

    private var _binding: FragmentPaso3ConfirmarEleccionBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * These lateinit fields are set only inside the arguments block in onCreate, so an instance
     * built without arguments fails as soon as bindUi or setUpAdapter reads them.
     */
    private lateinit var comercioSeleccionado: BeneficioCajaEscolar
    private lateinit var cargaSeleccionada: Cargas
    private lateinit var cargasAutorizadas: BeneficioCargasResponse
    private lateinit var conveniosBeneficios: BeneficioConveniosResponse
    lateinit var adapter: SelectedBenefitAdapter
    lateinit var rv: RecyclerView
    /**
     * Start empty and are replaced by the decoded arguments in onCreate.
     */
    private var listaComercios : List<BeneficioCajaEscolar> = ArrayList()
    private var listaBeneficios : List<BeneficioCajaEscolar> = ArrayList()
    private var beneficiosSeleccionados : List<BeneficioCajaEscolar> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recuperando datos de seleccion anterior
        arguments?.let {
            // Gson decodes a JSON array into Array<BeneficioCajaEscolar>, and toList turns it into
            // a List; the literal keys equal ARG_PARAM1 to ARG_PARAM7, so positions must match
            // newInstance.
            listaComercios = Gson().fromJson(it.getString("param1"),Array<BeneficioCajaEscolar>::class.java).toList()

            listaBeneficios = Gson().fromJson(it.getString("param2"),Array<BeneficioCajaEscolar>::class.java).toList()

            cargaSeleccionada = Gson().fromJson(it.getString("param3"),Cargas::class.java)

            comercioSeleccionado = Gson().fromJson(it.getString("param4"),BeneficioCajaEscolar::class.java)

            // param5 holds the benefits already picked in earlier steps; they are passed to the
            // adapter and forwarded unchanged on confirm.
            beneficiosSeleccionados = Gson().fromJson(it.getString("param5"),Array<BeneficioCajaEscolar>::class.java).toList()

            cargasAutorizadas = Gson().fromJson(it.getString("param6"),BeneficioCargasResponse::class.java)

            conveniosBeneficios = Gson().fromJson(it.getString("param7"),BeneficioConveniosResponse::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPaso3ConfirmarEleccionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set both when the view is created and on every resume.
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager must be set before the adapter is attached, or the RecyclerView lays
        // out no rows.
        rv = view.findViewById(R.id.recyclerViewBeneficiosSeleccionados)
        rv.layoutManager =
            LinearLayoutManager(rv.context)
        // setUpAdapter runs before bindUi, and both need the fields decoded in onCreate.
        setUpAdapter()

        bindUi()
    }

    private fun bindUi() = with(binding) {
        // Entrega el nombre de la carga a la CABECERA
        val nombres = cargaSeleccionada.nombreCarga.trim().split("\\s+".toRegex())
        // With three or more words the third word comes first, then the first: "PEREZ SOTO JUAN"
        // gives "Juan Perez". With fewer words, every word is capitalized in order: "ANA PEREZ"
        // gives "Ana Perez". A blank name splits into one empty string and shows as empty text.
        val beneficiario =
            if (nombres.size >= 3) nombres[2].lowercase().capitalize() + " " + nombres[0].lowercase().capitalize()
            else nombres.joinToString(" ") { it.lowercase().capitalize() }
        personNameText.text = beneficiario

        editBenefitZone.setOnClickListener {
            goToPaso1(it)
        }

        confirmButton.setOnClickListener {
            goToCorreoAndi(it)
        }

        // Loads the first logo entry, if any; the generic placeholder shows while it loads.
        if (!comercioSeleccionado.imagenes?.logo.isNullOrEmpty())
            // Only the first entry of the logo list is loaded, and the emptiness check above
            // guarantees that it exists.
            Glide.with(requireContext()).load(comercioSeleccionado.imagenes?.logo!![0]).apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(merchantImage)

        // The amount string is kept so it can be found again in the full sentence and bolded.
        val amount = "$" + formatAmount(cargaSeleccionada.montoCupon.toString())

        merchantDescription.text = "Monto en dinero de $amount en ${comercioSeleccionado.marca}"

        var textoAmount = SpannableString(merchantDescription.text)

        // The sentence starts with a fixed prefix and then the amount, so indexOf finds the
        // amount's own occurrence; the span covers exactly amount.length characters from there.
        var spanBoldStart = merchantDescription.text.toString().indexOf(amount)

        textoAmount.setSpan(StyleSpan(Typeface.BOLD), spanBoldStart, spanBoldStart + amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        merchantDescription.text = textoAmount

        // A tap on the box has already flipped its checked state when this runs, so toggleDetails
        // only syncs the two buttons to it.
        agreeCheckBox.setOnClickListener {
            toggleDetails(this, it)
        }

        // A tap on the surrounding zone does not flip the box, so toggleCheck flips it and the
        // buttons together.
        checkZone.setOnClickListener {
            toggleCheck(this, it)
        }
    }

    private fun goToPaso1(it: View) {
        if (checkInternetConnection(requireContext())) {
            // The cast requires the host activity to be SidebarActivity. Without a connection the
            // tap does nothing.
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val fr: FragmentTransaction = fragmentManager.beginTransaction()
            // The selected merchant and the selected benefits are not passed, only the lists, the
            // chosen dependent and the two responses.
            val fragment: Paso1SeleccionComercioFragment = Paso1SeleccionComercioFragment.newInstance(Gson().toJson(listaComercios),Gson().toJson(listaBeneficios),Gson().toJson(cargaSeleccionada),Gson().toJson(cargasAutorizadas),Gson().toJson(conveniosBeneficios))
            // add keeps this fragment in the container under the new one, and addToBackStack lets
            // Back remove the new one again.
            fr.add(R.id.mainfragment, fragment, requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null)
            fr.commit()
        }
    }

    private fun goToCorreoAndi(it: View) {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fr: FragmentTransaction = fragmentManager.beginTransaction()
        // All seven values are re-encoded in the same order this fragment receives them.
        val fragment: Paso3CorreoAndiFragment = Paso3CorreoAndiFragment.newInstance(Gson().toJson(listaComercios),Gson().toJson(listaBeneficios),Gson().toJson(cargaSeleccionada),Gson().toJson(comercioSeleccionado),Gson().toJson(beneficiosSeleccionados),Gson().toJson(cargasAutorizadas),Gson().toJson(conveniosBeneficios))
        fr.add(R.id.mainfragment, fragment, requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null)
        fr.commit()
    }

    private fun toggleDetails(binding: FragmentPaso3ConfirmarEleccionBinding, it: View) = with(binding) {

        // Shows exactly one of the two confirm buttons, following the checkbox's current state.
        if (binding.agreeCheckBox.isChecked) {
            confirmButton.visibility = View.VISIBLE
            disabledConfirmButton.visibility = View.GONE
        } else {
            confirmButton.visibility = View.GONE
            disabledConfirmButton.visibility = View.VISIBLE
        }
    }

    private fun toggleCheck(binding: FragmentPaso3ConfirmarEleccionBinding, it: View) = with(binding) {
        // Inverts the checkbox and sets the buttons to the new state: checked shows the active
        // button, unchecked shows the disabled one.
        if (binding.agreeCheckBox.isChecked) {
            agreeCheckBox.isChecked = false
            confirmButton.visibility = View.GONE
            disabledConfirmButton.visibility = View.VISIBLE
        } else {
            agreeCheckBox.isChecked = true
            confirmButton.visibility = View.VISIBLE
            disabledConfirmButton.visibility = View.GONE
        }
    }

    fun setUpAdapter(){
        // The adapter gets the decoded lists and selections directly; refresh is called after it
        // is attached to the RecyclerView.
        adapter = SelectedBenefitAdapter(listaComercios,listaBeneficios,cargaSeleccionada,comercioSeleccionado,beneficiosSeleccionados)
        rv.adapter = adapter
        adapter.refresh()
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        private const val ARG_PARAM5 = "param5"
        private const val ARG_PARAM6 = "param6"
        private const val ARG_PARAM7 = "param7"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Paso3ConfirmarEleccionFragment.
         */
        fun newInstance(param1: String, param2: String, param3: String, param4: String, param5: String, param6: String, param7: String) =
            Paso3ConfirmarEleccionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, param3)
                    putString(ARG_PARAM4, param4)
                    putString(ARG_PARAM5, param5)
                    putString(ARG_PARAM6, param6)
                    putString(ARG_PARAM7, param7)
                }
            }
    }
}
