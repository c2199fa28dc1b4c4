/*
 * The list loads once on view creation, only when a connection exists, inside the view's lifecycle
 * scope. It keeps the branches whose turnoMovil is set and hands them, with the token, to
 * SucursalAdapter. Searching works through whichever SearchView is current: one created with the
 * view, replaced by the toolbar's when the options menu provides one. The same listener is set on
 * each.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import agendamiento.SucursalAdapter
import apigee.api.ApiClient
import app.binding.AgendamientoBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.checkInternetConnection
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import kotlinx.coroutines.launch
import rentabex.cla.R

/**
 * Booking an appointment at a branch: the branches that take appointments, searchable by name or
 * street. Choosing one opens its booking page (see SucursalAdapter), filled from the branch's URL
 * template and the member's data.
 */
class AgendamientoFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: AgendamientoBinding

    /**
     * The toolbar's search field when the menu has one, otherwise a field of this screen's own.
     */
    lateinit var searchView: SearchView

    /**
     * Null until loading succeeds, so queries typed before then filter nothing.
     */
    private var adapter: SucursalAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgendamientoBinding.inflate(inflater, container, false)
        searchView = SearchView(requireContext())
        listenSearch()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        binding.sucursalList.layoutManager = LinearLayoutManager(requireContext())
        // Offline, nothing loads, and neither the list nor the empty state changes.
        if (checkInternetConnection(requireContext())) loadSucursales()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A menu without the search item leaves the screen's own field in use.
        val item = menu.findItem(R.id.search_button) ?: return
        item.isVisible = true
        (item.actionView as? SearchView)?.let {
            searchView = it
            listenSearch()
        }
    }

    private fun listenSearch() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter?.filter?.filter(query)
                return true
            }

            // Every keystroke and the submit both filter; returning true marks the event handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter?.filter?.filter(newText)
                return true
            }
        })
    }

    private fun loadSucursales() {
        val context = requireContext()
        SidebarActivity.setLoadingVisible(true)
        // Tied to the view's lifecycle, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val token = ApiClient().token(context)
                val repo = ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, context))
                // Only branches with a non-null, non-empty turnoMovil remain; an answer with none
                // of them shows the empty state.
                val sucursales = repo.getSucursales(token).sucursales.filter { !it.turnoMovil.isNullOrEmpty() }
                adapter = SucursalAdapter(token, sucursales, context, this@AgendamientoFragment)
                binding.sucursalList.adapter = adapter
                binding.emptyState.visibility = if (sucursales.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // Any failure, whether of the token or of the request, just shows the empty state.
                binding.emptyState.visibility = View.VISIBLE
            } finally {
                // The loading indicator hides on success and on failure alike.
                SidebarActivity.setLoadingVisible(false)
            }
        }
    }
}
