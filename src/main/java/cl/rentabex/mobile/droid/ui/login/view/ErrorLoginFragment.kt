/*
 * A login error screen whose only actions, the home button and the system back gesture, pop the
 * latest transaction off the hosting LoginActivity's fragment back stack, revealing the screen
 * added before it. The binding exists only from onCreateView to onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.ErrorLoginBinding
import rentabex.cla.R

class ErrorLoginFragment : Fragment(R.layout.fragment_error_login) {

    private var binding: ErrorLoginBinding? = null

    private fun getBinding(): ErrorLoginBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorLoginBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }

        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    private fun setupListeners() {
        getBinding().btnHome.setOnClickListener {
            navigateBack()
        }
    }

    /**
     * Casts context to LoginActivity, so this fragment must be hosted there; popBackStack is
     * asynchronous and takes effect on the next pass of the fragment manager.
     */
    private fun navigateBack() {
        (context as LoginActivity).supportFragmentManager.popBackStack()
    }

}
