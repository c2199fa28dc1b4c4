/*
 * Offers two choices for regularising one period: that the user had income, or that they had none.
 * onCreate copies the arguments into fields and derives a contract type code. onCreateView
 * inflates the binding and fills it through setupViews. Each choice opens a different fragment on
 * top of this one with the same set of values. The status text also picks a coloured background,
 * found by comparing it with localized strings.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.RegularizarTramoOpcionesBinding
import app.util.boldText
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

class RegularizarTramoOpcionesFragment : Fragment() {

    private var _binding: RegularizarTramoOpcionesBinding? = null
    private val binding get() = _binding!!

    /**
     * These defaults stay in place when the fragment has no arguments, because onCreate only reads
     * the bundle when one is present.
     */
    private var period: Int = 0
    private var status: String? = null
    private var contractType: String? = null
    private var contractTypeCode: String? = null
    private var businessId: Int = 0
    private var folio: String = ""
    private var branch: String = ""
    private var periodRange: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.consulta_tramos))
        _binding = RegularizarTramoOpcionesBinding.inflate(inflater, container, false)
        // setupViews runs right after inflation inside onCreateView, so the fields must already be
        // filled by onCreate, which runs earlier in the lifecycle.
        setupViews()
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizar))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            period = requireArguments().getInt("argPeriod")
            status = requireArguments().getString("argStatus")
            contractType = requireArguments().getString("argContractType")
            // The code is derived from contractType: null stays null, "indefinido" in any letter
            // case gives "1", and any other non-null value, for example "Plazo fijo", gives "2".
            contractTypeCode = when{
                contractType == null -> null
                contractType!!.uppercase() == "INDEFINIDO" -> "1"
                else-> "2"
            }
            // toString on a missing key gives the text "null" rather than an empty string.
            folio = requireArguments().getString("argFolio").toString()
            branch = requireArguments().getString("argSucursal").toString()
            periodRange = requireArguments().getString("argRangoPeriodo").toString()
            businessId = requireArguments().getInt("argBusinessId")
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * A back press pops only the top back stack entry, and only while a connection is available.
     */
    private fun navigateBack() {
        if (!requireContext().checkInternetConnection()) return
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }

    private fun setupViews() = binding.run{
        textViewTipoContrato.text = contractType
        textViewPeriodo.text = periodRange
        // The period number is formatted into the title string, and then the word "Regularizar" in
        // that text is passed to boldText.
        textView1.text = getString(R.string.period_title, period.toString())
        textView1.boldText("Regularizar")
        // Both option rows use the same inner views; they differ only in their click target and
        // label.
        layoutConIngresos.apply{
            btnOption.setOnClickListener { navigateToEditarTramo() }
            textSi.text = btnOption.context.getString(R.string.si_tuve_ingresos)
            layoutBackground.setBackgroundResource(R.color.light_blue)
        }
        layoutSinIngresos.apply {
            btnOption.setOnClickListener{ navigateToAnadirTramo() }
            textSi.text = btnOption.context.getString(R.string.no_tuve_ingresos)
            layoutBackground.setBackgroundResource(R.color.light_blue)
        }

        // The status is matched against localized strings, so it only picks a background when it
        // equals one of them exactly. Any other value keeps the layout's default background, but
        // the text is still shown.
        when (status) {
            getString(R.string.aceptado) -> {
                tvStatus.setBackgroundResource(R.drawable.accepted_status_background)
            }
            getString(R.string.en_proceso) -> {
                tvStatus.setBackgroundResource(R.drawable.in_process_status_background)
            }
            getString(R.string.pendiente) -> {
                tvStatus.setBackgroundResource(R.drawable.pending_status_background)
            }
        }
        tvStatus.text = status
    }

    /**
     * Adds rather than replaces, so this fragment stays underneath, and records a back stack entry
     * named "EditarTramoFragment". status!! throws if no status argument was supplied.
     */
    private fun navigateToEditarTramo() {
        if (!requireContext().checkInternetConnection()) return
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizarListaMes))
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mainfragment, EditarTramoFragment.FACTORY.create(
            period,
            status!!,
            contractTypeCode,
            contractType,
            folio,
            branch,
            periodRange,
            businessId
        ),requireContext().getString(R.string.consulta_tramos))
            .addToBackStack("EditarTramoFragment")
        fragmentTransaction.commit()
    }

    /**
     * Mirrors navigateToEditarTramo with AnadirTramoFragment and records a back stack entry under
     * the same name, so popping by "EditarTramoFragment" can match an entry from either choice.
     */
    private fun navigateToAnadirTramo() {
        if (!requireContext().checkInternetConnection()) return
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mainfragment, AnadirTramoFragment.createInstance(
            period,
            status!!,
            contractTypeCode,
            contractType,
            folio,
            branch,
            periodRange,
            businessId
        ),requireContext().getString(R.string.consulta_tramos))
            .addToBackStack("EditarTramoFragment")
        fragmentTransaction.commit()
    }

    companion object {
        /** Keys as onCreate reads them. */
        fun newInstance(
            period: Int, status: String, contractType: String?, folio: String, sucursal: String,
            rangoPeriodo: String, businessId: Int
        ) = RegularizarTramoOpcionesFragment().apply {
            arguments = Bundle().apply {
                putInt("argPeriod", period)
                putString("argStatus", status)
                putString("argContractType", contractType)
                putString("argFolio", folio)
                putString("argSucursal", sucursal)
                putString("argRangoPeriodo", rangoPeriodo)
                putInt("argBusinessId", businessId)
            }
        }
    }
}
