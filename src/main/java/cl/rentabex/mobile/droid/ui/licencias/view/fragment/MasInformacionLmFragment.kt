/*
 * Shows an information screen with seven selectable types and opens a detail fragment for the
 * chosen one. Each type has a row and a button, wired in onViewCreated, that both lead to
 * showInformativoTipo. That method adds InformativoTiposLmFragment on top of the main container
 * and records it on the back stack. The system back callback and the back button both pop the top
 * entry of the host's fragment manager. The host activity must be a SidebarActivity, which
 * supplies the title helper and the context passed to the event tracker.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.MasInformacionLmBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

class MasInformacionLmFragment : Fragment() {
    
    private var _binding: MasInformacionLmBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment as owner ties the callback to its lifecycle, so it handles back
        // only while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Casting context requires the hosting activity to be a SidebarActivity; any other
                // host throws ClassCastException.
                val fragmentManager = (context as SidebarActivity).supportFragmentManager

            fragmentManager.popBackStack()

            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencias_medicas))

        _binding = MasInformacionLmBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Sets the same title again on every resume, on top of the call made in onCreateView.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencias_medicas))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs one screen-view event each time the view is created, with both extra arguments
        // empty.
        GenericPlatform.trackEvent((context as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMInformativa),"", "" )

        // Each type number is reachable from two views: row linearN and buttonN both pass N.
        binding.linear1.setOnClickListener { onTipo1Clicked(it) }
        binding.button1.setOnClickListener { onTipo1AltClicked(it) }

        binding.linear2.setOnClickListener { onTipo2Clicked(it) }
        binding.button2.setOnClickListener { onTipo2AltClicked(it) }

        binding.linear3.setOnClickListener { onTipo3Clicked(it) }
        binding.button3.setOnClickListener { onTipo3AltClicked(it) }
    
        binding.linear4.setOnClickListener { onTipo4Clicked(it) }
        binding.button4.setOnClickListener { onTipo4AltClicked(it) }
        
        binding.linear5.setOnClickListener { onTipo5Clicked(it) }
        binding.button5.setOnClickListener { onTipo5AltClicked(it) }

        binding.linear6.setOnClickListener { onTipo6Clicked(it) }
        binding.button6.setOnClickListener { onTipo6AltClicked(it) }

        binding.linear7.setOnClickListener { onTipo7Clicked(it) }
        binding.button7.setOnClickListener { onTipo7AltClicked(it) }

        binding.backButton.setOnClickListener { onBackClicked(it) }
    }


    private fun onTipo1Clicked(view: View) {
        // Types 1 and 2 log the same Tipo1 event string. Types 3 to 7 log nothing before opening
        // the detail.
        GenericPlatform.trackEvent((context as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMTipo1),"", "" )
        showInformativoTipo(1)
    }

    private fun onTipo1AltClicked(view: View) {
        GenericPlatform.trackEvent((context as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMTipo1),"", "" )
        showInformativoTipo(1)
    }

    private fun onTipo2Clicked(view: View) {
        GenericPlatform.trackEvent((context as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMTipo1),"", "" )
        showInformativoTipo(2)
    }

    private fun onTipo2AltClicked(view: View) {
        GenericPlatform.trackEvent((context as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMTipo1),"", "" )
        showInformativoTipo(2)
    }

    private fun onTipo3Clicked(view: View) {
        showInformativoTipo(3)
    }

    private fun onTipo3AltClicked(view: View) {
        showInformativoTipo(3)

    }

    private fun onTipo4Clicked(view: View) {
        showInformativoTipo(4)
    }

    private fun onTipo4AltClicked(view: View) {
        showInformativoTipo(4)

    }

    private fun onTipo5Clicked(view: View) {
        showInformativoTipo(5)
    }
    
    private fun onTipo5AltClicked(view: View) {
        showInformativoTipo(5)
    }

    private fun onTipo6Clicked(view: View) {
        showInformativoTipo(6)
    }

    private fun onTipo6AltClicked(view: View) {
        showInformativoTipo(6)
    }

    private fun onTipo7Clicked(view: View) {
        showInformativoTipo(7)
    }

    private fun onTipo7AltClicked(view: View) {
        showInformativoTipo(7)
    }
    

    /**
     * Pops the top back-stack entry. When the stack is empty, popBackStack does nothing.
     */
    private fun onBackClicked(view: View) {
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    
    /**
     * For tipo 4 this adds newInstance(4) over R.id.mainfragment, tagged with the title string.
     * Because it uses add rather than replace, this fragment's views stay beneath it.
     * addToBackStack(null) lets a later popBackStack remove the detail and return here.
     */
    private fun showInformativoTipo(tipo: Int) {

        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction()
            .add(R.id.mainfragment, InformativoTiposLmFragment.newInstance(tipo),  requireContext().getString(R.string.ingreso_licencias_medicas)).addToBackStack(null).commit()
    }

    companion object {
    }
}
