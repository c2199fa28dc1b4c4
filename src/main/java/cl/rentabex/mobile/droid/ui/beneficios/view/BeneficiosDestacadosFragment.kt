/*
 * Shows featured benefit campaigns and sends the user to an error screen when they can't be shown.
 * On a successful load, campaigns with functionality code "BEF" are split: priority "PR1" items go
 * to a paged carousel with dot indicators, and all other priorities go to a card list. A loading
 * state turns on the toolbar spinner. A failure or an empty result turns it off, stops auto-scroll
 * and adds the error fragment on top. The auto-scroll runnable is first posted from onViewCreated
 * and reposts itself every 5 seconds until it is removed in showErrorFragment or onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.beneficios.BeneficiosAdapter
import app.beneficios.BeneficiosDestacadosViewModel
import app.beneficios.BeneficiosViewModelFactory
import app.binding.BeneficiosDestacadosBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.Result2
import app.util.checkInternetConnection
import apigee.api.ApiClient
import campaign.CampaignAdapter
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.tabs.TabLayoutMediator
import rentabex.cla.R

class BeneficiosDestacadosFragment : Fragment() {

	private var _binding: BeneficiosDestacadosBinding? = null
	/**
	 * Non-null accessor that throws if read before onCreateView assigns the binding.
	 */
	private val binding get() = _binding!!
	lateinit var adapter: BeneficiosAdapter
	lateinit var recyclerView: RecyclerView
	/**
	 * Replaced with a fresh instance in populateCampaigns, and the runnable reads itemCount from
	 * whichever instance is current.
	 */
	var carouselAdapter = CampaignAdapter()
	val handler = Handler(Looper.getMainLooper())

	/**
	 * The factory lambda runs lazily on the first read of viewModel, which happens in
	 * observeCampaigns, so requireContext has an attached fragment.
	 */
	private val viewModel: BeneficiosDestacadosViewModel by viewModels {
		BeneficiosViewModelFactory(
			ApigeeRepositoryImpl(
				DataSource(ApiClient.apigeeApi, requireContext())
			)
		)
	}

	// Advances the carousel every 5 seconds, wrapping back to the first item
	private val autoScrollRunnable = object : Runnable {
		override fun run() {
			with(binding) {
				// Example: with 3 slides, the page goes 0, 1, 2, then back to 0; with no slides,
				// itemCount - 1 is -1, so the page is set to 0.
				if (itemPager.currentItem < carouselAdapter.itemCount - 1) {
					itemPager.currentItem = itemPager.currentItem + 1
				} else {
					itemPager.currentItem = 0
				}
			}
			// Reposting itself keeps the loop going until removeCallbacks is called.
			handler.postDelayed(this, 5000)
		}
	}

	private fun observeCampaigns(view: View) {
		// Observing with viewLifecycleOwner stops updates once the view is destroyed.
		viewModel.getCampaigns(8).observe(viewLifecycleOwner) { state ->
			when (state) {
				is Result2.Loading -> SidebarActivity.toolbarHelper.setLoadingVisible(true)
				is Result2.Failure -> showErrorFragment()
				is Result2.Success -> {
					val data = state.value.result?.campaignData
					populateCampaigns(view, data)
				}
			}

		}
	}

	private fun popBackStack() {
		// The back press is consumed either way, so without a connection it does nothing.
		if (checkInternetConnection(requireContext())) {
			(context as SidebarActivity).supportFragmentManager.popBackStack()
		}
	}

	private fun startAutoScroll() {
		with(binding) {
			// Only the first tick is scheduled here, because the runnable schedules every later
			// one.
			handler.postDelayed(autoScrollRunnable, 5000)
		}
	}


	private fun showErrorFragment() {
		SidebarActivity.toolbarHelper.setLoadingVisible(false)
		// Stops the carousel from ticking underneath the error screen.
		handler.removeCallbacks(autoScrollRunnable)

		val fragmentTransaction =
			(context as SidebarActivity).supportFragmentManager.beginTransaction()

		// Adding instead of replacing leaves this fragment in place underneath, and the
		// transaction is recorded on the back stack.
		fragmentTransaction.add(
			R.id.mainfragment,
			ErrorBeneficiosDestacadosFragment("BankListFragment"),
			requireContext().getString(R.string.titulo_beneficios)
		).addToBackStack(null)

		fragmentTransaction.commit()
	}


	@SuppressLint("NotifyDataSetChanged")
	private fun populateCampaigns(view: View, campaigns: List<CampaignData>?) {
		SidebarActivity.toolbarHelper.setLoadingVisible(false)
		// A null result and an empty list both lead to the error screen.
		if (campaigns.isNullOrEmpty()) {
			showErrorFragment()
		} else {
			// Each Success emission gets a new adapter attached to the pager.
			carouselAdapter = CampaignAdapter()
			binding.itemPager.adapter = carouselAdapter

			// The mediator creates one tab per pager page, and the tabs serve only as dots.
			TabLayoutMediator(binding.tabIndicator, binding.itemPager) { _, _ ->
				// No necesitamos modificar los tabs, solo los dots
			}.attach()

			val sliderItems = mutableListOf<CampaignData>()
			val cardFeaturedItems = mutableListOf<CampaignData>()
			campaigns.forEach {
				// Example: for [BEF/PR1, BEF/PR2, XYZ/PR1], the slider gets 1 item and the cards
				// get 1, while XYZ is dropped; a null priority goes to the cards.
				if (it.funcionalidad?.codigo == "BEF") {
					if(it.prioridad?.codigo == "PR1"){
						sliderItems.add(it)
					}else{
						cardFeaturedItems.add(it)
					}
				}
			}
			carouselAdapter.setItems(sliderItems)
			recyclerView = view.findViewById(R.id.recyclerViewDestacados)
			adapter = BeneficiosAdapter(cardFeaturedItems)
			recyclerView.adapter = adapter
			recyclerView.isNestedScrollingEnabled = false
			adapter.notifyDataSetChanged()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registering with this fragment as lifecycle owner limits the interception to while the
		// fragment is started.
		val onBackPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				popBackStack()
			}

		}
		requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Repeated in onResume so the toolbar shows this screen's state again when the user
		// returns to it.
		SidebarActivity.toolbarHelper.updateNavigationState(context as SidebarActivity)
		SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.titulo_beneficios))
		_binding = BeneficiosDestacadosBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		handler.removeCallbacks(autoScrollRunnable)
	}

	override fun onResume() {
		super.onResume()
		SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.titulo_beneficios))
		SidebarActivity.toolbarHelper.updateNavigationState(context as SidebarActivity)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeCampaigns(view)
		startAutoScroll()
	}

	companion object {

	}

}
