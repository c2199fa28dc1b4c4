/*
 * Shows an information screen that leads into the StepTwoSavingProductsFragment flow. It has three
 * clickable views: two add the step-two fragment on top of this one, and one of those first stores
 * an INFO_TAPP record through RutCacheViewModel. The third shows an external link dialog whose
 * confirmation opens the Tapp home link in a browser. The account, tapp type and flags come from
 * the Bundle built by newInstance and are read once in onCreate. Back presses pop the fragment
 * only after a connection check.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.TappInfoBinding
import cl.rentabex.mobile.droid.data.db.InfoDontShow as UserEntity
import app.licencias.SelectListener
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.ui.rutcache.RutCacheViewModel
import app.util.ErrorDialog
import app.util.checkInternetConnection
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.view.StepTwoSavingProductsFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class InfoTappFragment : Fragment(), SelectListener {
    private lateinit var binding: TappInfoBinding
    private var account: String = ""
    private var tappType = 0
    private var editData: Boolean = false
    private var hasTapp: Boolean = false
    /**
     * Created lazily on first access, through a factory that wires RutCacheViewModel to
     * ApigeeRepositoryImpl over ApiClient.apigeeApi; in this class the first access is in
     * logTappEvent.
     */
    private val viewModel by viewModels<RutCacheViewModel> {
        RutCacheViewModel.Factory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the field defaults stay. With arguments, a missing Account key makes
        // the !! throw. Keys must match those written in newInstance, including "0" for the tapp
        // type.
        arguments?.let {
            account = it.getString("Account")!!
            tappType = it.getInt("0")
            editData = it.getBoolean("EditData")
            hasTapp = it.getBoolean("TieneTapp")
        }

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.giro_productos_ahorro))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TappInfoBinding.inflate(inflater, container, false)
        bindClickListeners()

        return binding.root
    }

    /**
     * By view: continueOtherBankButton opens step two directly, createTappAccountButton asks
     * before leaving for the external link, and dontShowAgainText records the INFO_TAPP event and
     * then opens step two.
     */
    private fun bindClickListeners() = binding.run {
        continueOtherBankButton.setOnClickListener(::onStepTwoClicked)
        createTappAccountButton.setOnClickListener(::onExitClicked)
        dontShowAgainText.setOnClickListener(::onCreateTappClicked)
    }

    private fun onCreateTappClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        logTappEvent()
        openStepTwoProducts()
    }

    private fun onExitClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // Passes this fragment as the SelectListener, so confirming the dialog calls onSelect,
        // which opens the Tapp home link.
        ErrorDialog().createExternalLinkActualizadoDialog(
            requireContext(),
            requireContext().getString(R.string.salir_fuera_de_app),
            requireContext().getString(R.string.saldras_a_tapp),
            requireContext().getString(R.string.ir_crear_cuenta),
            this
        )
            .show()
    }

    private fun onStepTwoClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        openStepTwoProducts()
    }

    override fun onSelect(dialog: ErrorDialog) {
        val urlCanal = requireContext().getString(R.string.link_home_tapp)
        openUrl(urlCanal)
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.giro_productos_ahorro))
    }


    /**
     * Pops the top back stack entry only when checkInternetConnection returns true; otherwise the
     * back press does nothing.
     */
    private fun popBackStack() {
        if (requireContext().checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    private fun openStepTwoProducts() {
        val activity = context as SidebarActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Passes false as the third argument whatever EditData held, and passes the account, tapp
        // type and TieneTapp flag read in onCreate; add plus addToBackStack(null) keeps this
        // fragment underneath so back returns here.
        transaction.add(
            R.id.mainfragment,
            StepTwoSavingProductsFragment.newInstance(account, tappType, false, hasTapp),
            (context as SidebarActivity).getString(R.string.giro_productos_ahorro)
        )
            .addToBackStack(null)
        transaction.commit()
    }

    private fun openUrl(url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
        }
    }

    private fun logTappEvent() {
        // The record carries the session extra value and the INFO_TAPP tag, and is inserted
        // through the view model using this fragment's context.
        val infoSave = UserEntity(
            0,
            SessionState.instance.getExtra(),
            "INFO_TAPP",
            1
        )
        viewModel.insertEntity(infoSave, this.requireContext())
    }

    /**
     * Each parameter maps to one Bundle key read back in onCreate: account to Account, newTappType
     * to "0", passBundleOne to EditData and passBundleTwo to TieneTapp.
     */
    companion object Factory {
        fun newInstance(
            account: String,
            newTappType: Int,
            passBundleOne: Boolean,
            passBundleTwo: Boolean,
        ): InfoTappFragment {
            val fragment = InfoTappFragment()
            val args = Bundle().apply {
                putString("Account", account)
                putInt("0", newTappType)
                putBoolean("EditData", passBundleOne)
                putBoolean("TieneTapp", passBundleTwo)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
