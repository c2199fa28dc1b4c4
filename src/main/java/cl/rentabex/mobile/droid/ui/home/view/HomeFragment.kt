/*
 * Fills the home screen each time its view is created. It reads the static message from
 * preferences or the parameters, builds the menu grid from the activity-wide SidebarViewModel, and
 * loads campaigns and the welcome message through HomeViewModel. The shared SidebarViewModel
 * carries the welcomeShown flag across rebuilds of this fragment, and the "WelcomeMessage"
 * preferences decide whether the popup may appear at all. Results that are not a success leave the
 * banners and the popup untouched.
 */
package cl.rentabex.mobile.droid.ui.home.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apigee.api.ApiClient
import app.binding.FragmentHomeBinding
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.HomeViewModelFactory
import app.menu.MenuAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.sidebar.SidebarViewModel
import app.util.ErrorDialog
import app.util.Result2
import app.util.getFirstName
import campaign.CampaignAdapter
import cl.rentabex.mobile.droid.ui.main.view.ViewModelFactoryProvider
import com.google.android.material.tabs.TabLayoutMediator
import params.ParamsStore

/**
 * The home screen SidebarActivity shows after the menu loads: a greeting, the static message of
 * the parameters, the home banners of the active campaigns and the menu grid. The welcome message
 * pops up once per launch unless it was dismissed for good or the launch came from a message.
 */
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding

    /**
     * Scoped to the activity, so its menu items and its welcomeShown flag outlive this fragment's
     * view.
     */
    private val sidebarViewModel: SidebarViewModel by activityViewModels { ViewModelFactoryProvider.factory }

    private val viewModel: HomeViewModel by viewModels {
        HomeViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Held by the fragment itself, so the same adapter and its items are reattached to the new
     * pager when the view is rebuilt.
     */
    private val campaignAdapter = CampaignAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nombreUsuario.text = getFirstName()
        val menuPrefs = requireContext().getSharedPreferences("Menu", Context.MODE_PRIVATE)
        // A message saved in the "Menu" preferences wins over the one in ParamsStore. When both
        // are absent the text is null and the view is hidden.
        val staticMessage = menuPrefs.getString("mensajeStatico", null) ?: ParamsStore.staticMessage?.value
        binding.mensajeEstatico.text = staticMessage
        binding.mensajeEstatico.visibility = if (staticMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        setupMenu()
        setupCampaigns()
        showWelcomeMessage()
    }

    private fun setupMenu() {
        // With no menu items, the container keeps whatever the layout already has.
        if (!sidebarViewModel.hasMenuItems()) return
        val grid = RecyclerView(requireContext())
        grid.layoutManager = GridLayoutManager(requireContext(), 3)
        // Nested scrolling is turned off so the grid does not claim scroll gestures for itself.
        grid.isNestedScrollingEnabled = false
        grid.adapter = MenuAdapter(sidebarViewModel.getFilteredMenuItems())
        // Clearing the container first keeps it to a single grid when the view is rebuilt.
        binding.lyMenuContainerHMFG.removeAllViews()
        binding.lyMenuContainerHMFG.addView(grid)
    }

    private fun setupCampaigns() {
        binding.vpItem.adapter = campaignAdapter
        // The empty configuration gives each banner page a plain indicator tab.
        TabLayoutMediator(binding.tlIndicator, binding.vpItem) { _, _ -> }.attach()
        viewModel.getCampaigns(ACTIVE_CAMPAIGNS).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                // Only campaigns whose functionality is named "BannerHome" become banners. A
                // missing result or list gives an empty list, which hides both the pager and its
                // indicator.
                val banners = result.value.result?.campaignData.orEmpty()
                    .filter { it.funcionalidad?.nombre == "BannerHome" }
                campaignAdapter.setItems(banners)
                val visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
                binding.vpItem.visibility = visibility
                binding.tlIndicator.visibility = visibility
            }
        }
    }

    private fun showWelcomeMessage() {
        val prefs = requireContext().getSharedPreferences("WelcomeMessage", Context.MODE_PRIVATE)
        // There are three ways to skip the popup: it was already shown in this sidebar session,
        // the member switched it off ("showWelcome" is false), or the parameters block it with
        // "si".
        if (sidebarViewModel.welcomeShown || !prefs.getBoolean("showWelcome", true) || ParamsStore.welcomeMessageBlocked?.value == "si") return
        // Once per session of the sidebar: home is rebuilt each time a screen returns to it.
        sidebarViewModel.welcomeShown = true
        // The flag is set before this request, so a failed or empty answer is not retried while
        // this SidebarViewModel lives.
        viewModel.getWelcomeMessage().observe(viewLifecycleOwner) { result ->
            if (result !is Result2.Success) return@observe
            val data = result.value.result?.welcomeData ?: return@observe
            val title = data.titulo ?: return@observe
            // A message whose title equals the one stored under "messageTitle" is not shown again,
            // and a message with no title shows nothing.
            if (prefs.getString("messageTitle", null) == title) return@observe
            // The link comes from the parameters, and the message id is handed to the dialog.
            // Missing subtitle, image, link or id become empty strings.
            ErrorDialog().createWelcomeDialog(
                requireContext(),
                title,
                data.subtitulo.orEmpty(),
                data.imagen.orEmpty(),
                ParamsStore.linkWelcomeMessage?.value.orEmpty(),
                data.id.orEmpty(),
                view
            ).show()
        }
    }

    companion object {
        // The campaign state the app's screens ask for, each keeping the campaigns of its own
        // feature (the home keeps its banners).
        private const val ACTIVE_CAMPAIGNS = 8
    }
}
