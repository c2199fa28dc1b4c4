/*
 * Shows the thank-you screen after a low rating has been posted. Both the home button and back
 * press call returnToHome, which does nothing when offline. When online, it makes the home chrome
 * visible again, clears the whole back stack and puts HomeFragment in the main container.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.RateBadFinalBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.home.view.HomeFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class EvaluanosRateBadFinalFragment : Fragment() {
    private var _binding: RateBadFinalBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToHome()
            }
        }

        // Tied to this fragment's lifecycle, so back is redirected home only while this screen is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(this,backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RateBadFinalBinding.inflate(inflater, container, false)
        setupListeners()
        return binding.root
    }

    private fun setupListeners() {
        //Setear el boton,
        binding.homeButton.setOnClickListener { returnToHome() }
    }

    private fun returnToHome() {
        if(requireContext().checkInternetConnection()){
            SidebarActivity.setHomeVisible(true)
            SidebarActivity.helper.setCollapsingToolbarVisible(true)
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val backStackCount = fragmentManager.backStackEntryCount
            // popBackStack is asynchronous: each call queues one pop, so the count taken before
            // the loop clears every entry that existed at that moment.
            for (i in 0 until backStackCount) {
                fragmentManager.popBackStack()
            }

            val fragmentManagerB = (context as SidebarActivity).supportFragmentManager
            val transactionB = fragmentManagerB.beginTransaction()
            // The replace is queued on the same manager after the pops, so it runs once the stack
            // is empty, and with no addToBackStack the HomeFragment becomes the base screen.
            transactionB.replace(R.id.mainfragment, HomeFragment(), getString(R.string.mas_caja))
            transactionB.commit()
        }
    }
}
