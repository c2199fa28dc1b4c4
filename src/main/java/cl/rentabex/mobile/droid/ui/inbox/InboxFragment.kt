package cl.rentabex.mobile.droid.ui.inbox

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentInboxBinding
import app.binding.ResetFiltersBinding
import app.filter.ChipFilterAdapter
import app.inbox.InboxViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.state.PageState
import app.util.AppConfig
import app.util.Navigator
import app.util.Result2
import app.util.checkInternetConnection
import app.util.isNetworkAvailable
import app.util.openEncryptedPrefs
import app.util.showCustomToast
import apigee.api.ApiClient
import apigee.api.ApigeeApi as ApigeeService
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import notifications.NotificationsAdapter
import message.MessageHelper
import java.text.SimpleDateFormat
import java.util.Calendar

class InboxFragment : Fragment() {

    /**
     * Being an object, this value is shared process-wide and outlives the fragment, so a
     * re-created inbox reopens on the last selected tab.
     */
    object UnreadCounter  {
        var unreadCount=0
    }
    private lateinit var binding: FragmentInboxBinding

    /**
     * If true, clicking the "clear" button will return the user to home.
     * Otherwise, the filtered tab will be cleared.
     */
    private var returnToHome = true

    private lateinit var prefs:SharedPreferences
    /**
     * The factory lambda runs lazily on first access (initDatabase in onCreateView), so
     * requireContext() is already valid there.
     */
    private val viewModel: InboxViewModel by viewModels {
        val apiClient: ApigeeService = ApiClient.apigeeApi
        val dataSource = DataSource(apiClient,requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        InboxViewModel.InboxViewModelFactory(repository)
    }


    private lateinit var adapterList: List<InboxM>
    private lateinit var inboxList: List<InboxM>
    private lateinit var unreadList: List<InboxM>
    private lateinit var readList: List<InboxM>
    private lateinit var adapter: ChipFilterAdapter

    lateinit var adapterNotifications: NotificationsAdapter

    /**
     * The list order must match filterByTab() indexes 0, 1 and 2. The spaces pad the chip text.
     */
    private val tabTitles = listOf("        Todas        ", "      No le\u00eddas      ", "        Le\u00eddas        ")

    private fun getBinding(): FragmentInboxBinding {
        return binding
    }

    private fun observeInbox() {
        viewModel.getInboxData(requireContext()).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> {
                    SidebarActivity.helper.setLoadingVisible(true)
                }
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    showGoToHomeMessage()
                }
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    if(result.value.isNullOrEmpty()) {
                        binding.apply {
                            // An empty inbox makes the clear button go home and hides the tab
                            // chips entirely.
                            returnToHome=true
                            recyclerInbox.isVisible = false
                            filterLayout.isVisible=false
                            clearFilters.emptyRoot.isVisible = true
                            clearFilters.title.text = "No tienes notificaciones"
                            clearFilters.subtitle.text = "Las notificaciones de tus actividades aparecer\u00e1n aqu\u00ed"
                            clearFilters.actionButton.text =
                                getString(R.string.go_to_home)
                            clearFilters.actionButton.setOnClickListener {
                                Navigator.goHome(context)
                            }
                        }
                    }
                    else {
                        // A non-empty result is still shown offline; the toast only warns.
                        if (!requireContext().isNetworkAvailable()) {
                            requireActivity().showCustomToast(requireContext(), R.layout.custom_warning_toast, getString(R.string.problemas_conexion), Toast.LENGTH_LONG)
                        }
                        SidebarActivity.helper.updateNotificationBadge(requireContext(), PageState.currentPage)
                        saveInboxDate()
                        // Only the last 20 messages are kept, so tabs and filters never cover
                        // older ones.
                        setNotifications(result.value.takeLast(20).toMutableList())
                    }
                }
            }
        }
    }

    private fun setupNotificationList() {
        binding.apply {
            adapterNotifications = NotificationsAdapter(adapterList, ::markAsRead, ::deleteNotification)
            val llm = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerInbox.layoutManager = llm
            recyclerInbox.adapter = adapterNotifications
        }
    }

    private fun openOfflinePage() {
        if (requireContext().checkInternetConnection())
            Navigator.goHome(context)
    }

    private fun deleteNotification(data: InboxM) {
        if (requireContext().checkInternetConnection()) {
            viewModel.deleteMessage(data.id).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> {
                        SidebarActivity.helper.setLoadingVisible(true)
                    }
                    is Result2.Failure -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        showGoToHomeMessage()
                    }
                    is Result2.Success -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        SidebarActivity.helper.updateNotificationBadge(requireContext(), PageState.currentPage)
                        // Re-fetches after a delete and reapplies the current tab, so counts and
                        // lists reflect the server.
                        observeInbox()
                        selectTab(UnreadCounter.unreadCount)
                    }
                }
            }
        }
    }

    private fun markAsRead(data: InboxM) {
        if (requireContext().checkInternetConnection()) {
            if (data.leido) {
                PageState.apply {
                    currentPage -= 1
                    SidebarActivity.helper.updateNotificationBadge(requireContext(), currentPage)
                }
            }
            // Items are mutated in place, so inboxList and every filtered copy share the change;
            // the copies made by toMutableList() hold the same objects.
            data.leido = true
            markReadInList(inboxList, data)
            adapterNotifications.notifyDataSetChanged()
            openDetail(data)
        }
    }

    private fun openDetail(e: InboxM) {
        if(requireContext().checkInternetConnection()) {
            viewModel.markMessageRead(e.id).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> {
                        SidebarActivity.helper.setLoadingVisible(true)
                    }
                    is Result2.Failure -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        showGoToHomeMessage()
                    }
                    is Result2.Success -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        // Always true here, because markAsRead() sets leido before calling
                        // openDetail().
                        val status = e.leido
                        val fm: FragmentManager = requireActivity().supportFragmentManager
                        val transaction = fm.beginTransaction()
                        // The detail is added over the current fragment, not replacing it, and is
                        // opened only after the server confirms the read. The list is held paused
                        // under it, so it resumes (and fetches again) when the detail closes.
                        transaction.add(
                                R.id.mainfragment,
                                InboxDetalle(fm, e.titulo, e.mensaje, e.codigo, e.created_at, e.action, e.action_value, e.id, status)
                            )
                            .setMaxLifecycle(this@InboxFragment, Lifecycle.State.STARTED)
                            .addToBackStack("toAllNotifications")
                        transaction.commit()

                    }
                }
            }
        }


    }


    private fun saveInboxDate() {
        //Obtiene la fecha
        val c = Calendar.getInstance()
        // Day precision only, in the default time zone. Later reads of "inboxfecha" must parse
        // this same pattern.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = df.format(c.time)
        // Stored in the encrypted "DatosUsuario" preferences, not plain SharedPreferences.
        prefs = requireContext().openEncryptedPrefs("DatosUsuario")
        prefs.edit().putString("inboxfecha", formattedDate.toString()).apply()

    }

    private fun showGoToHomeMessage() {
        MessageHelper.show(
            requireContext(),
            "Buz\u00f3n",
            getString(R.string.go_to_home),
            "IngresoHome",
            ResultStatus.ERROR,
            requireContext().getString(R.string.mas_caja)
        )
    }

    private fun setupTabs() {
        adapter = ChipFilterAdapter(UnreadCounter.unreadCount, tabTitles) { selectTab(it) }
        val llmTabs = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerInboxFilter.layoutManager = llmTabs
        binding.recyclerInboxFilter.adapter = adapter

        setupNotificationList()

    }

    private fun setNotifications(data: List<InboxM>) {

        inboxList = data
        unreadList = data.filter { !it.leido }
        readList = data.filter { it.leido }

        filterByTab(UnreadCounter.unreadCount)

        // filterByTab() must run before setupTabs(), because setupNotificationList() builds the
        // adapter from adapterList, which is lateinit until filterByTab() assigns it.
        setupTabs()
    }


    private fun markReadInList(listM: List<InboxM>, msgRead: InboxM) {
        listM.forEach {
            if (msgRead.id == it.id) {
                it.leido = true
            }
        }

        inboxList = listM
        unreadList = listM.filter { !it.leido }
        readList = listM.filter { it.leido }

        filterByTab(UnreadCounter.unreadCount)
        setupTabs()
    }

    private fun navigateBackToHome() {
        if (requireContext().checkInternetConnection()) {
            (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoHome", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
    fun filterByTab(tab: Int) {
        when (tab) {
            // Tab 0 leaves the empty-state texts as they were, showing whatever an earlier tab or
            // the empty-inbox branch wrote.
            0 -> {
                adapterList = inboxList.toMutableList()
            }

            1 -> {
                adapterList = unreadList.toMutableList()
                binding.apply {
                    clearFilters.title.text = "Has le\u00eddo todas tus notificaciones"
                    clearFilters.subtitle.text =
                        "Puedes revisar todas tus notificaciones"
                    clearFilters.actionButton.text =
                        "Ver todas las notificaciones"
                }
            }

            2 -> {
                adapterList = readList.toMutableList()
                binding.apply {
                    clearFilters.title.text = "No tienes notificaciones le\u00eddas"
                    clearFilters.subtitle.text = "Puedes revisar todas tus notificaciones"
                    clearFilters.actionButton.text =
                        "Ver todas las notificaciones"
                }
            }

            else -> {}
        }

        binding.apply {
            if (adapterList.isEmpty()) {
                // Any empty filtered list switches the clear button from "go home" to "show tab
                // 0". Only an empty inbox sets it back to true.
                returnToHome = false
                recyclerInbox.isVisible = false
                clearFilters.emptyRoot.isVisible = true
            } else {
                recyclerInbox.isVisible = true
                clearFilters.emptyRoot.isVisible = false
            }
        }

    }

    /**
     * Requires setNotifications() to have run at least once; before that, adapter and
     * adapterNotifications are uninitialised and this throws.
     */
    fun selectTab(index: Int) {
        binding.apply {
            filterByTab(index)
            adapter.notifyDataSetChanged()
            adapterNotifications.notifyDataSetChanged()
            // unreadCount holds the selected tab index (0 all, 1 unread, 2 read), not a count. It
            // must be stored before setupTabs(), which hands it to the new ChipFilterAdapter.
            UnreadCounter.unreadCount=index
            setupTabs()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the fragment is alive, back is always consumed. Offline it does nothing, so the
        // user stays on the inbox.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openOfflinePage()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        AppConfig.selectedOption = "inbox"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInboxBinding.inflate(inflater, container, false)

        // Must run before observeInbox(), which first runs from onResume().
        viewModel.initDatabase(requireContext())
        setHasOptionsMenu(true)
        return getBinding().root
    }

    override fun onResume() {
        super.onResume()
        // The inbox is fetched again on every resume, so returning from the detail screen
        // refreshes read states.
        observeInbox()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SidebarActivity.helper.setTitleText(getString(R.string.inbox_toolbar_tittle))

        binding.apply {

            recyclerInbox.isVisible = true
            clearFilters.emptyRoot.isVisible = false

            clearFilters.clearButton.setOnClickListener {
                if(returnToHome)
                    navigateBackToHome()
                else
                    selectTab(0)

            }
        }

    }
}

// The empty-inbox views under the names this screen reads them.
private val FragmentInboxBinding.clearFilters get() = andyClearFilters
private val ResetFiltersBinding.emptyRoot get() = filtersLayout
private val ResetFiltersBinding.title get() = titleText
private val ResetFiltersBinding.subtitle get() = descriptionText
private val ResetFiltersBinding.actionButton get() = resetButton
private val ResetFiltersBinding.clearButton get() = resetButton
