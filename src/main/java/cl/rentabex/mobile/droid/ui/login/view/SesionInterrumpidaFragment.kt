/*
 * The interrupted-session screen offers to log in again or to register. Resuming launches
 * LoginActivity in a new, cleared task, sending the NavigationState login code both as the "nav"
 * extra and as the request code. Registering opens RegistrarseActivity only when online, and back
 * finishes the host activity.
 */
package cl.rentabex.mobile.droid.ui.login.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.SesionInterrumpidaBinding
import cl.rentabex.mobile.droid.ui.registrarse.view.RegistrarseActivity
import navigation.NavigationState
import app.util.checkInternetConnection

class SesionInterrumpidaFragment : Fragment() {

    private var binding: SesionInterrumpidaBinding? = null

    private fun getBinding(): SesionInterrumpidaBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SesionInterrumpidaBinding.inflate(inflater, container, false)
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

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishActivity()
                }
            }
        )
    }

    private fun setupListeners() {
        getBinding().apply {
            enterButton.setOnClickListener {
                resumeLogin()
            }

            recoverKeyLayout.setOnClickListener {
                openRegister()
            }
        }

    }

    /**
     * Safe-call: does nothing when the fragment is no longer attached.
     */
    private fun finishActivity() = activity?.finish()

    /**
     * FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK; with both set, the
     * task's existing activities are finished before LoginActivity starts, so back cannot return
     * here.
     */
    private fun resumeLogin() {
        requireActivity().startActivityForResult(
            Intent(context, LoginActivity::class.java).also {
                it.putExtra("nav", NavigationState.loginRequestCode())
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            },
            NavigationState.loginRequestCode()
        )
    }

    private fun openRegister() {
        // With no connectivity the tap does nothing and no message is shown.
        if (requireContext().checkInternetConnection()) {
            requireActivity().startActivity(Intent(activity, RegistrarseActivity::class.java))
        }
    }
}
