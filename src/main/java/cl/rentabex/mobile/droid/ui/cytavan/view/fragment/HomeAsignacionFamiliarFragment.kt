/*
 * Shows the family-allowance home menu of four cards, each of which pushes another screen onto the
 * host's fragment stack. setupCards runs right after inflation and gives every card a title, a
 * background, a click handler and a visibility taken from ParamsStore. Each open function checks
 * the connection, then adds its fragment over R.id.mainfragment and records the transaction on the
 * back stack so a back press can return here. SidebarActivity's title and navigation state are set
 * when the view is created and again on each resume.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.HomeAsignacionFamiliarBinding
import app.util.checkInternetConnection
import app.util.setViewVisibility
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import params.ParamsStore

class HomeAsignacionFamiliarFragment : Fragment() {

    /**
     * Set in onCreateView, and the binding getter throws while it is null.
     */
    private var _binding: HomeAsignacionFamiliarBinding? = null

    private val binding get() = _binding!!


    /**
     * Offline, this returns early, and because apply is inline the return leaves the whole
     * function. Inside apply, context resolves to the fragment's context, which must be a
     * SidebarActivity or the cast throws.
     */
    private fun openConsultaTramos() {
        requireContext().apply {
            if (!checkInternetConnection()) return
            val fragment = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            // add keeps this fragment's view underneath instead of replacing it, and
            // addToBackStack lets a later popBackStack remove the added fragment.
            fragment.add(
                R.id.mainfragment,
                ConsultaTramosFragment(),
                getString(R.string.consulta_tramos)
            ).addToBackStack("ConsultaTramosFragment")
            fragment.commit()
        }
    }

    private fun openEliminarCargas(){
        requireContext().apply {
            if (!checkInternetConnection()) return
            val fragment = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            fragment.add(
                R.id.mainfragment,
                EliminarCargasFragment(),
                getString(R.string.consulta_tramos)
            ).addToBackStack("EliminarCargasFragment")
            fragment.commit()
        }
    }

    private fun openMisCargas() {
        requireContext().apply {
            if (!checkInternetConnection()) return
            val fragment = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            fragment.add(
                R.id.mainfragment,
                MisCargasFragment(),
                getString(R.string.mis_cargas_familiares)
            ).addToBackStack("MisCargasFragment")
            fragment.commit()
        }
    }
    private fun openMiTramoVigente() {
        requireContext().apply {
            if (!checkInternetConnection()) return
            val fragment = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            fragment.add(
                R.id.mainfragment,
                MiTramoVigenteFragment(),
                getString(R.string.mi_tramo_vigente)
            ).addToBackStack("MiTramoVigenteFragment")
            fragment.commit()
        }
    }
    /**
     * Removes the most recent back-stack transaction, and offline the back press is consumed with
     * no effect.
     */
    private fun popBackStack() {
        requireContext().apply {
            if (!checkInternetConnection()) return
            val fragment = (context as SidebarActivity).supportFragmentManager
            fragment.popBackStack()
        }
    }
    /**
     * Each card follows the same steps, and a card whose ParamsStore entry or its value is null
     * keeps its current visibility.
     */
    private fun setupCards() {
        val container = binding.misCargas
        container.cardRoot
            .setOnClickListener {  openMisCargas() }
        container.cardTitle.text = container.cardRoot.context.getString(R.string.mis_cargas_familiares)
        container.cardBackground.setBackgroundResource(R.color.light_blue)
        ParamsStore.misCargas()?.let { params -> params.value?.let { container.cardRoot.setViewVisibility(it) } }
        val container2 = binding.eliminarCargas
        container2.cardRoot
            .setOnClickListener {  openEliminarCargas() }
        container2.cardTitle.text = container2.cardRoot.context.getString(R.string.eliminacion_masiva_de_cargas)
        container2.cardBackground.setBackgroundResource(R.color.light_blue)
        ParamsStore.eliminarCargas()?.let { params -> params.value?.let { container2.cardRoot.setViewVisibility(it) } }
        val container3 = binding.tramoVigente
        container3.cardRoot
            .setOnClickListener { openMiTramoVigente() }
        container3.cardTitle.text = container3.cardRoot.context.getString(R.string.mi_tramo_vigente)
        container3.cardBackground.setBackgroundResource(R.color.light_blue)
        ParamsStore.tramoVigente()?.let { params -> params.value?.let { container3.cardRoot.setViewVisibility(it) } }
        val container4 = binding.consultaTramos
        container4.cardRoot
            .setOnClickListener { openConsultaTramos() }
        // This card is titled with consulta_regularizacion_tramos but opens ConsultaTramosFragment
        // through openConsultaTramos.
        container4.cardTitle.text = container4.cardRoot.context.getString(R.string.consulta_regularizacion_tramos)
        container4.cardBackground.setBackgroundResource(R.color.light_blue)
        ParamsStore.regularizacion()?.let { params -> params.value?.let { container4.cardRoot.setViewVisibility(it) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, and while it is registered a back press runs
        // popBackStack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { popBackStack() } },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.apply {
            // Both casts throw unless the host is SidebarActivity.
            updateNavigationState(context as SidebarActivity)
            setTitleText(requireContext().getString(R.string.family_certificate))
        }
        _binding = HomeAsignacionFamiliarBinding.inflate(inflater, container, false)
        // Must follow the inflate, since setupCards reads binding.
        setupCards()
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.HomeAsignacionFamiliar)
        )
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Repeats the title and navigation updates from onCreateView each time the fragment
        // resumes.
        SidebarActivity.setTitleText(requireContext().getString(R.string.family_certificate))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }
}
