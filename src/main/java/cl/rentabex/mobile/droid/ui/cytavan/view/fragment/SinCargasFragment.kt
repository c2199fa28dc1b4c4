/*
 * Lets the member leave a screen that has nothing to show, either going back past it or going on
 * to the bracket history. The view binding is valid only between onCreateView and onDestroyView.
 * The back callback is tied to this fragment's lifecycle. Both ways out check the connection
 * first, so nothing moves while offline.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.FragmentSinCargasBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

/**
 * Shown by the current bracket screen when there are no active dependents or no bracket yet: it
 * offers the bracket history, where a bracket is requested, or the way back.
 */
class SinCargasFragment : Fragment() {

    private var _binding: FragmentSinCargasBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, so only the view callbacks
     * may read it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sidebar title is set before inflating, so it changes as soon as this screen is
        // created.
        SidebarActivity.helper.setTitleText(getString(R.string.mi_tramo_vigente))
        _binding = FragmentSinCargasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its owner. The system back key
        // therefore runs navigateBack only while this screen is started, and the callback goes
        // away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnVolver.setOnClickListener { navigateBack() }
        binding.btnRegularizar.setOnClickListener { openConsultaTramos() }
    }

    /**
     * Leaves this screen and the current bracket screen under it.
     */
    private fun navigateBack() {
        // With no connection, the back press is still consumed and the screen stays where it is.
        if (!requireContext().checkInternetConnection()) return
        val fragmentManager = (activity as SidebarActivity).supportFragmentManager
        // There are two pops: the first removes this screen's own transaction and the second
        // removes the entry below it.
        fragmentManager.popBackStack()
        fragmentManager.popBackStack()
    }

    /**
     * Uses add rather than replace, so this screen stays underneath the history and back from the
     * history returns here.
     */
    private fun openConsultaTramos() {
        if (!requireContext().checkInternetConnection()) return
        (activity as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(R.id.mainfragment, ConsultaTramosFragment(), getString(R.string.consulta_tramos))
            .addToBackStack("ConsultaTramosFragment")
            .commit()
    }
}
