/*
 * Shows the screen for a user with no family dependents, whose only action leads back to
 * HomeAsignacionFamiliarFragment. The toolbar title is set on view creation and again on resume.
 * Both the button and the system back press go through navigateToHome. That method does nothing
 * without a connection; otherwise it removes the old home entry and everything above it, then adds
 * a fresh home instance.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.SinCargasFamiliaresBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class SinCargasFamiliaresFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SinCargasFamiliaresBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SidebarActivity.helper.setTitleText(getString(R.string.mis_cargas_familiares))
        _binding = SinCargasFamiliaresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(getString(R.string.mis_cargas_familiares))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }

        // Back presses are taken over for this fragment's lifecycle and lead to the home screen
        // instead of a plain pop.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateToHome()
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = binding.run {
        btnVolver.setOnClickListener { navigateToHome() }
    }

    /**
     * popBackStack and commit are both queued in order. With the stack [X,
     * HomeAsignacionFamiliarFragment, this], the pop leaves [X], and the new home instance is then
     * added on top. If no entry has that name, nothing is popped and the home instance goes on top
     * of the current stack.
     */
    private fun navigateToHome() {
        if (!requireContext().checkInternetConnection()) return
        (activity as SidebarActivity).supportFragmentManager
            .popBackStack("HomeAsignacionFamiliarFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mainfragment, HomeAsignacionFamiliarFragment(), getString(R.string.family_certificate))
            .addToBackStack("HomeAsignacionFamiliarFragment")
        fragmentTransaction.commit()
    }
}
