/*
 * Shows the tourism home screen: an auto-advancing banner carousel, three horizontal lists of
 * tourist centers by zone, and a reservations button. Once the view exists and the device is
 * online, it starts the carousel, observes the view model's state and asks for banners.
 * handleEvent then turns each state into UI work or navigation. Centers from every zone are
 * gathered into centrosTuristicos and passed to the reservation screens as Gson JSON. One
 * alertaDialog reference is shared by all alerts and is dismissed before leaving the screen.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BannerAdapter
import app.adapters.TouristCenterAdapter
import app.binding.FragmentHomeTurismoBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.turismo.viewmodel.HomeTurismoViewModel
import app.turismo.viewmodel.HomeTurismoViewModel.ViewState
import app.turismo.viewmodel.JsonRepoViewModelFactory
import app.util.checkInternetConnection
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import reservations.CentroTuristicoViews as TouristCenterViews

class HomeTurismoFragment : Fragment() {

    private var _binding: FragmentHomeTurismoBinding? = null
    /**
     * Throws when read while _binding is null, so it is usable only after onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Holds only the most recent alert; back handling, center clicks and ReservaSimuladaState
     * dismiss whatever it points to.
     */
    private var alertaDialog: AlertaTurismoDialogFragment? = null
    /**
     * Set through newInstance and read in onViewCreated to decide whether the green success alert
     * appears.
     */
    var pendingSuccess: Boolean = false

    /**
     * Adapters belong to the fragment rather than its view, so their data survives view
     * recreation; each zone has its own adapter so its list keeps separate data.
     */
    private val campaignAdapter = BannerAdapter()
    private val norteAdapter = TouristCenterAdapter()
    private val centroAdapter = TouristCenterAdapter()
    private val surAdapter = TouristCenterAdapter()
    /**
     * Bound to the main looper so autoScrollTask changes the pager on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Gets items appended on every CentrosState and is never cleared, so a repeated emission for a
     * zone adds its centers again.
     */
    var centrosTuristicos: MutableList<CentroTuristico>? = mutableListOf()
        private set

    /**
     * The factory runs lazily on first access, and requireContext throws if that happens before
     * the fragment is attached; the DAOs are passed with ?. and may be null.
     */
    private val viewModel: HomeTurismoViewModel by viewModels {
        JsonRepoViewModelFactory(
            ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())),
            ApigeeRepositoryImpl(DataSource(ApiClient.secondaryApigeeApi, requireContext())),
            RoomAppDb.getDatabase(requireContext())?.getAppDao10(),
            RoomAppDb.getDatabase(requireContext())?.getAppDao3()
        )
    }

    /**
     * Moves forward one page and wraps at the end: with 3 banners the pages go 0, 1, 2, 0. With no
     * banners, 0 < -1 is false and the page is set to 0. It reposts itself, so it keeps running
     * until removeCallbacks is called.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            if (binding.bannerPager.currentItem < campaignAdapter.itemCount - 1) {
                binding.bannerPager.currentItem++
            } else {
                binding.bannerPager.currentItem = 0
            }
            handler.postDelayed(this, 5000) // cada 5 segundos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStackIfOnline()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Casts the host to SidebarActivity; hosting this fragment in any other activity throws
        // ClassCastException.
        SidebarActivity.updateNavigationState(context as SidebarActivity)
        SidebarActivity.setTitleText(requireContext().getString(R.string.turismo))
        _binding = FragmentHomeTurismoBinding.inflate(inflater, container, false)
        GenericPlatform.trackScreen((context as SidebarActivity), requireContext().getString(R.string.TurismoVacacionales))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.turismo))
    }

    override fun onDestroyView() {
        handler.removeCallbacks(autoScrollTask)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When offline the method returns here, so the carousel, the state observer, the banner
        // request, the reservations button listener and any pending success alert are all skipped.
        if (!checkInternetConnection(requireContext())) return
        startAutoScroll()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { event -> handleEvent(event) }
        viewModel.refreshBanner()

        if (pendingSuccess) showSuccessAlert()
    }

    private fun handleEvent(state: ViewState) {
        // Null banners are ignored, and a zone code createZoneHolder does not recognise yields a
        // null holder, so showCentros does nothing for it.
        when (state) {
            is ViewState.LoadingState ->
                SidebarActivity.setLoadingVisible(state.isLoading)
            is ViewState.ErrorState ->
                showErrorScreen()
            is ViewState.BannersState ->
                state.banners?.let { setupCampaigns(it) }
            is ViewState.CentrosState ->
                showCentros(state.centros, createZoneHolder(state.zona?.codigo))
            // The informative alert cannot be cancelled by tapping outside it, and it stays
            // referenced so later navigation dismisses it.
            ViewState.ReservaActiveState -> {
                val fragmentManager = (context as SidebarActivity).supportFragmentManager
                val message = getString(R.string.reserva_warning_blue)

                alertaDialog = AlertaTurismoDialogFragment.newInstance(message, "INFORMATIVA") {}

                alertaDialog?.isCancelable = false
                alertaDialog?.show(fragmentManager, "TurismoAlert")
            }
            // Uses add rather than replace, so this fragment stays underneath and returns when the
            // summary is popped from the back stack.
            ViewState.ReservaSimuladaState -> {
                alertaDialog?.dismiss()

                val fragmentManager = (context as SidebarActivity).supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(
                        R.id.mainfragment,
                        ResumenReservaFragment.newInstance(
                            viewModel.hasReservaConfirmada,
                            Gson().toJson(centrosTuristicos)
                        ),
                        requireContext().getString(R.string.reservas)
                    ).addToBackStack(null).commit()
            }
        }
    }

    /**
     * TabLayoutMediator pairs indicator tabs with pager pages; its empty configuration leaves the
     * tabs as position markers only.
     */
    private fun setupCampaigns(banners: List<CampaignData>) {
        val viewPager = binding.bannerPager
        campaignAdapter.banners = banners
        viewPager.adapter = campaignAdapter

        TabLayoutMediator(binding.bannerIndicator, viewPager) { _, _ ->
            // Las pestañas solo indican la página actual
        }.attach()
    }


    /**
     * Does nothing unless both the holder and its list exist. When centros is null the loading
     * view stays visible and the adapter keeps its old data, but the click listener and layout are
     * still set.
     */
    private fun showCentros(centros: List<CentroTuristico>?, zoneHolder: TouristCenterViews?) {
        zoneHolder?.list?.let { recyclerView ->

            if (centros != null) {
                zoneHolder.loading.visibility = View.GONE
                zoneHolder.adapter.centros = centros

                centros.forEach { item ->
                    centrosTuristicos!!.add(item)
                }
            }

            // Each click sends the chosen center, the reservation flag and every center collected
            // so far as JSON, tagging the transaction with the center's name.
            zoneHolder.adapter.setOnItemClickListener { item ->
                alertaDialog?.dismiss()
                val fragmentManager = (recyclerView.context as SidebarActivity).supportFragmentManager
                fragmentManager.beginTransaction()
                    .add(
                        R.id.mainfragment,
                        BuscarReservaFragment.newInstance(
                            Gson().toJson(item),
                            viewModel.hasReservaConfirmada,
                            Gson().toJson(centrosTuristicos)
                        ),
                        item.nombre
                    ).addToBackStack(null).commit()
            }

            recyclerView.adapter = zoneHolder.adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false

            // Arrow colors update only when the scroll state changes, so they keep their layout
            // colors until the first scroll. Direction -1 tests the left edge and +1 the right; C1
            // means more content that way and border_disabled means none.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    zoneHolder.leftArrow.setColorFilter(
                        ContextCompat.getColor(recyclerView.context, if (recyclerView.canScrollHorizontally(-1)) R.color.C1 else R.color.border_disabled),
                        PorterDuff.Mode.SRC_IN
                    )

                    zoneHolder.rightArrow.setColorFilter(
                        ContextCompat.getColor(recyclerView.context, if (recyclerView.canScrollHorizontally(+1)) R.color.C1 else R.color.border_disabled),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            })
        }
    }

    /**
     * Maps a zone code to that zone's adapter and views; a null code or any other value gives
     * null.
     */
    private fun createZoneHolder(zoneCode: String?): TouristCenterViews? {
        return when (zoneCode) {
            "NORTE" -> TouristCenterViews(
                adapter = norteAdapter,
                list = binding.zonaNorte,
                leftArrow = binding.izquierdaNorte,
                rightArrow = binding.derechaNorte,
                loading = binding.zonaNorteLoading.root
            )
            "CENTRO" -> TouristCenterViews(
                adapter = centroAdapter,
                list = binding.zonaCentro,
                leftArrow = binding.izquierdaCentro,
                rightArrow = binding.derechaCentro,
                loading = binding.zonaCentroLoading.root
            )
            "SUR" -> TouristCenterViews(
                adapter = surAdapter,
                list = binding.zonaSur,
                leftArrow = binding.izquierdaSur,
                rightArrow = binding.derechaSur,
                loading = binding.zonaSurLoading.root
            )
            else -> null
        }
    }

    /**
     * The first page change comes 5000 ms after the view is created. The button result returns
     * later as ReservaActiveState or ReservaSimuladaState.
     */
    private fun startAutoScroll() {
        handler.postDelayed(autoScrollTask, 5000) // inicia primera animación

        binding.reservationsButton.setOnClickListener {
            viewModel.checkReservaSimulada()
        }
    }

    /**
     * Uses the same "TurismoAlert" tag as the informative alert but shows the green message with
     * type "CORRECTA".
     */
    fun showSuccessAlert() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val message = getString(R.string.reserva_warning_green)

        alertaDialog = AlertaTurismoDialogFragment.newInstance(message, "CORRECTA") {}

        alertaDialog?.isCancelable = false
        alertaDialog?.show(fragmentManager, "TurismoAlert")
    }

    /**
     * Stops the carousel first, pushes the error screen under back stack name
     * "ErrorProcesoFragment", and then removes this fragment in a separate transaction.
     */
    private fun showErrorScreen() {
        handler.removeCallbacks(autoScrollTask)

        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction()
            .add(
                R.id.mainfragment,
                ProcesoFragment(
                    getString(R.string.turismo),
                    getString(R.string.volver_home),
                    "IngresoHome",
                    ResultStatus.ERROR,
                    requireContext().getString(R.string.turismo)),
                requireContext().getString(R.string.turismo)
            ).addToBackStack("ErrorProcesoFragment").commit()

        fragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The dialog is always dismissed, but the back stack is popped only when online; offline, back
     * does nothing more.
     */
    private fun popBackStackIfOnline() {
        alertaDialog?.dismiss()
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    companion object Factory {
        /**
         * pendingSuccess defaults to false, so callers that omit it get no success alert.
         */
        fun newInstance(pendingSuccess: Boolean = false): HomeTurismoFragment {
            val fragment = HomeTurismoFragment()
            fragment.pendingSuccess = pendingSuccess
            return fragment
        }

        // The companion under the name the sidebar menu reaches it by.
        val factory: Factory get() = this
    }
}
