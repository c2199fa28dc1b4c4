/*
 * Shows an error screen after a failed request and sends the user back to an earlier screen. Both
 * the button and the system back press lead to returnToHome. It pops back to the back-stack entry
 * named by targetFragment if one exists, and otherwise rebuilds the home license screen. The back
 * callback is registered in onCreate, and the button listener in onViewCreated once the binding is
 * inflated.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.binding.ErrorProcesoSolicitudBinding
import app.util.checkInternetConnection

class ErrorProcesoSolicitudFragment(
    private val targetFragment: String,
) : Fragment(R.layout.fragment_error_proceso_solicitud) {
    private var binding: ErrorProcesoSolicitudBinding? = null
    private val requireBinding get() = binding!!

    private fun setupListeners() {
        requireBinding.failHomeButton.setOnClickListener { onRetryClick() }
    }

    private fun onRetryClick() {
        if (requireContext().checkInternetConnection()) {
            returnToHome()
        }
    }

    private fun returnToHome() {
        val fragment = (activity as SidebarActivity).supportFragmentManager

        // Scans every back-stack entry by name; found ends true if any entry matches
        // targetFragment.
        var found = false
        for(i in 0 until fragment.backStackEntryCount) {
            if(targetFragment == fragment.getBackStackEntryAt(i).name) {
                found = true
            }
        }

        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the matching entry is popped along with
        // everything above it.
        if(found){
            (activity as SidebarActivity).supportFragmentManager.popBackStack(targetFragment, 1)
        }else{
            (activity as SidebarActivity).supportFragmentManager.popBackStack("HomeLicenciaMedicaFragment", 1)
            // The inclusive pop above is queued and does nothing if no home entry exists. This
            // transaction then puts a new home fragment in mainfragment under the back-stack name
            // that the scan looks for.
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            fragmentManager.beginTransaction().apply {

                val text = requireContext().getString(R.string.mis_licencias_medicas)
                replace(R.id.mainfragment, HomeLicenciaMedicaFragment(), text)
                addToBackStack("HomeLicenciaMedicaFragment")
                commit()
            }
        }

    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Sin argumentos de momento
        }

        // The callback is tied to this fragment's lifecycle. While the fragment is shown, back
        // goes to returnToHome without the connection check that the button uses.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnToHome()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity
            .setTitleText(requireContext().getString(R.string.mis_licencias_medicas))

        binding = ErrorProcesoSolicitudBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }
}
