/*
 * Shows agreements grouped by category. `loadPilares` fetches the categories and fills the
 * spinner. Each spinner selection then calls `loadConvenios`, which fetches that category's
 * agreements into the pager. `pilares` is shared between the two calls: a spinner position is an
 * index into it. The "near me" button instead stacks `ConveniosFragment` on the Activity's
 * `mainfragment` container, after checking for a network.
 */
package cl.rentabex.mobile.droid.ui.convenios.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apigee.api.ApiClient
import app.binding.ConveniosHomeFragmentBinding
import app.convenios.ConvenioCategoriasAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import cl.rentabex.mobile.droid.data.mfp.convenios.Categorias
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import rentabex.cla.R

/**
 * Agreements by category: the pillars in a spinner and, for the chosen one, the agreements of the
 * member's region in pages of five (dots below). index is the pillar to open at, handed back by the
 * agreement detail so the list reopens where it was. The button below opens the agreements near me.
 */
class HomeConveniosFragment() : Fragment() {
    /**
     * The index goes into the arguments, so a fragment the system recreates gets it back. The
     * getter below reads it only after the categories arrive.
     */
    constructor(index: Int) : this() { arguments = bundleOf("index" to index) }
    private val index get() = requireArguments().getInt("index")

    private var _binding: ConveniosHomeFragmentBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`, where `_binding` is set and cleared.
     */
    private val binding get() = _binding!!
    private var pilares: List<Categorias> = emptyList()

    /**
     * Lazy because `requireContext()` only works once the fragment is attached.
     */
    private val repo by lazy { ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText(getString(R.string.titulo_convenios))
        _binding = ConveniosHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, as well as on view creation.
        SidebarActivity.helper.setTitleText(getString(R.string.titulo_convenios))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.botonConveniosCercanos.setOnClickListener {
            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            } else {
                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, ConveniosFragment(), getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                    .commit()
            }
        }
        // Setting the adapter and `setSelection` in `loadPilares` make the spinner report a
        // selection, so the first category's agreements load without a tap.
        binding.spinnerCategoria.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                loadConvenios(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        loadPilares()
    }

    private fun loadPilares() {
        SidebarActivity.helper.setLoadingVisible(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Positions refer to this filtered list. With A visible, B hidden and C visible,
                // the spinner holds A and C, and index 1 means C.
                pilares = repo.getCategorias().result.data.filter { it.visible }
                val adapter = ArrayAdapter(requireContext(), R.layout.spinnetext, pilares.map { it.nombre })
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerCategoria.adapter = adapter
                // An index outside the list is ignored and the spinner stays on its first item.
                // For example, index 5 with three categories.
                if (index in pilares.indices) binding.spinnerCategoria.setSelection(index)
            } catch (e: Exception) {
                showError()
            }
            SidebarActivity.helper.setLoadingVisible(false)
        }
    }

    /**
     * The agreements of the pillar at position, five to a page.
     */
    private fun loadConvenios(position: Int) {
        // Guards against a position past the list, such as a selection reported before `pilares`
        // is filled.
        val pilar = pilares.getOrNull(position) ?: return
        binding.textCategoria.text = pilar.nombre
        SidebarActivity.helper.setLoadingVisible(true)
        // The view's lifecycle scope cancels the request when the view is destroyed, so `binding`
        // is never read after `onDestroyView`.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val convenios = repo.getConveniosCategoria(pilar.id).result.data
                val adapter = ConvenioCategoriasAdapter(convenios, pilar, position)
                binding.viewPager.adapter = adapter
                // A new mediator is attached on every selection to tie the dots to the pager. Its
                // empty tab callback leaves each tab as a plain dot.
                TabLayoutMediator(binding.dots, binding.viewPager) { _, _ -> }.attach()
                binding.textConvenios.text = getString(R.string.ben_convenios_cantidad, convenios.size)
                // Dots and the swipe hint show only when there is more than one page.
                binding.linearLayoutDots.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
                binding.textViewSlice.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                showError()
            }
            SidebarActivity.helper.setLoadingVisible(false)
        }
    }

    private fun showError() {
        ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views while on the
        // back stack.
        _binding = null
    }
}
