/*
 * Shows a confirmation screen whose button, like the system back press, pops the host's back stack
 * up to and including the entry named by the fragmentName argument. The name travels in the
 * arguments bundle, so it is still there when the system recreates the fragment through the
 * no-argument constructor. The binding lives from onCreateView to onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.binding.SuccessPersonalInfoBinding

class SuccessPersonalInfoFragment() : Fragment(R.layout.fragment_success_personal_info) {
    /**
     * The name is stored in arguments rather than a field because arguments are restored on
     * recreation and fields are not.
     */
    constructor(fragmentName: String) : this() { arguments = bundleOf("fragmentName" to fragmentName) }
    /**
     * Read on every access; it throws if the fragment was created without this argument.
     */
    private val fragmentName get() = requireArguments().getString("fragmentName")!!

    private var _binding: SuccessPersonalInfoBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        // Consumes back presses while this fragment is active, so the system back press runs the
        // same navigation as the button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mi_cuenta))
        _binding = SuccessPersonalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views are not held after destruction; any binding access after this point
        // throws.
        _binding = null
    }

    private fun setupListeners() {
        binding.btnHome.setOnClickListener { onBackButtonClicked(it) }
    }

    private fun onBackButtonClicked(view: View) {
        navigateBack()
    }

    private fun handleBack() {
        // manages back behaviour
        navigateBack()
    }

    /**
     * With inclusive popping, a stack [Home, "Edit", Form, Success] and name "Edit" becomes
     * [Home]; if no entry has that name, nothing is popped.
     */
    private fun navigateBack() {
        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            fragmentName,
            POP_BACK_STACK_INCLUSIVE,
        )
    }
}
