/*
 * Shows the result of a bulk removal: folio and expiration date in two text views and the removed
 * items' names in a two-column list. All three values live in the arguments bundle filled by the
 * secondary constructor and are re-read on each access. onViewCreated wires the views, then loads
 * the list collapsed to visibleLimit rows, and the view-all label switches between the collapsed
 * and full lists.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.allowance.adapter.TwoColumnListAdapter
import app.binding.DeleteLoadsSuccessBinding
import app.util.Navigator
import app.util.checkInternetConnection
import app.util.toTitleCase
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

/**
 * Success screen shown after a bulk removal. It takes the removed items, folio and expiration date
 * as constructor values, kept in the arguments.
 */
class ExitoEliminarCargasFragment() : Fragment(R.layout.fragment_eliminar_cargas_exito) {
    constructor(burdensList: List<Result>, folioNumber: String, expirationDate: String) : this() {
        // The list is copied into an ArrayList so bundleOf stores it as a Serializable, which the
        // getter below reads back with getSerializable.
        arguments = bundleOf("burdensList" to ArrayList(burdensList), "folioNumber" to folioNumber, "expirationDate" to expirationDate)
    }
    @Suppress("UNCHECKED_CAST")
    private val burdensList get() = requireArguments().getSerializable("burdensList") as List<Result>
    private val folioNumber get() = requireArguments().getString("folioNumber")!!
    private val expirationDate get() = requireArguments().getString("expirationDate")!!

    /**
     * Null outside the view lifecycle, and the binding getter throws then.
     */
    private var _binding: DeleteLoadsSuccessBinding? = null

    /**
     * Created in setupViews, which must run before populateList.
     */
    private lateinit var simpleListAdapter: TwoColumnListAdapter

    // Number of items shown while the list is collapsed
    private val visibleLimit = 5

    private val binding get() = _binding!!


    @SuppressLint("NotifyDataSetChanged")
    private fun populateList(limit: Int?) {

        // With 7 items and limit 5, indexes 5 and 6 map to null, are dropped and make the view-all
        // label visible, while a null limit keeps every item. The label is never hidden here.
        simpleListAdapter.replaceItems(burdensList.mapIndexedNotNull { index, item ->
            if (limit != null) {
                if (index + 1 > limit) {
                    binding.viewAllText.isVisible = true
                    return@mapIndexedNotNull null
                }
            }
            // Each row is a bullet string and the title-cased name, and a null nombre throws.
            listOf(getString(R.string.punto_lista), item.nombre!!.toTitleCase())
        })
        simpleListAdapter.notifyDataSetChanged()
    }

    private fun goHome() {
        // Offline nothing happens, including on back presses, which this replaces.
        if (!requireContext().checkInternetConnection()) return

        Navigator.goHome(context)
    }
    private fun toggleList() {
        binding.viewAllText.run {
            // The label's text is the only record of whether the list is expanded or collapsed.
            if (text == getString(R.string.ver_menos)) {
                populateList(visibleLimit)
                text = getString(R.string.ver_todas_las_cargas)
            } else {
                text = getString(R.string.ver_menos)
                populateList(null)
            }
        }
    }
    private fun setupViews() {
        binding.run {
            folioNumberText.text = folioNumber
            expirationDateText.text = expirationDate

            simpleListAdapter = TwoColumnListAdapter()
            burdensRecycler.layoutManager = LinearLayoutManager(burdensRecycler.context)
            burdensRecycler.adapter = simpleListAdapter
            burdensRecycler.isVisible = true
            viewAllText.setOnClickListener {
                toggleList()
            }
            homeButton.setOnClickListener {
                goHome()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

        }
        // Tied to this fragment's lifecycle, and while it is registered a back press goes home
        // instead of using the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goHome()
                }
            },
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast throws unless the host is SidebarActivity.
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoEliminacionCargasExito)
        )
        SidebarActivity.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
        _binding = DeleteLoadsSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onResume() {
        super.onResume()
        // Restores the title each time the fragment resumes.
        SidebarActivity.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline, setupViews never runs, so the texts, list and click listeners stay unset.
        if (!requireContext().checkInternetConnection()) return

        setupViews()
        populateList(visibleLimit)
    }
}
