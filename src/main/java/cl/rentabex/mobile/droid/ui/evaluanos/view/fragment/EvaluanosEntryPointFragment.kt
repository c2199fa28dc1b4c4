/*
 * Shows a prompt inviting the user to rate the app inside SidebarActivity, hiding that activity's
 * collapsing toolbar on entry. Choosing to evaluate puts EvaluanosFragment in the main container
 * and adds the step to the back stack. Choosing to postpone stores a later ask time and then
 * leaves. Both back presses and postponing go through handleBack, which restores the toolbar and
 * pops the back stack, but only when there is an internet connection.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.FragmentEvaluanosEntrypointBinding
import app.util.AppUtils
import app.util.AppUtils.WaitTime
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class EvaluanosEntryPointFragment : Fragment() {
    /**
     * Set in onCreateView; viewBinding throws if read before that.
     */
    private var binding: FragmentEvaluanosEntrypointBinding? = null
    private val viewBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start and tied to this fragment's lifecycle, so it replaces default
        // back handling while the fragment is at least started.
        val onBackPressedCallback = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEvaluanosEntrypointBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SidebarActivity.helper.setCollapsingToolbarVisible(false)
        SidebarActivity.helper.setTitleText("Más caja")
        bindActions()
    }

    private fun bindActions() = with(viewBinding) {
        evaluateButton.setOnClickListener(::openEvaluanosScreen)
        evaluateLaterButton.setOnClickListener(::postponeEntryPoint)
    }

    private fun openEvaluanosScreen(@Suppress("UNUSED_PARAMETER") view: View) {
        if (requireContext().checkInternetConnection()) {
            // The cast assumes the host context is SidebarActivity; any other host throws
            // ClassCastException.
            val fragmentActivity = (context as SidebarActivity)
            val fM = fragmentActivity.supportFragmentManager
            fM.beginTransaction().apply {
                val evaluanosFragment = EvaluanosFragment()
                replace(R.id.mainfragment, evaluanosFragment, "Evalúanos")
                // Lets back navigation return to this prompt.
                addToBackStack(null)
                commit()
            }
        }
    }

    private fun postponeEntryPoint(@Suppress("UNUSED_PARAMETER") view: View) {
        SidebarActivity.helper.setBusy(false)
        // Stored before handleBack so the wait time is saved even when the pop is skipped offline.
        AppUtils.instance.saveNextAskTime(requireContext(), WaitTime.LATER)
        handleBack()
    }

    private fun handleBack() {
        // With no connection, back presses are swallowed and the screen stays.
        if (requireContext().checkInternetConnection()) {
            SidebarActivity.helper.setCollapsingToolbarVisible(true)

            val fragmentActivity = (context as SidebarActivity)
            val fM = fragmentActivity.supportFragmentManager
            fM.popBackStack()
        }
    }
}

// The buttons under the names this screen reads them.
private val FragmentEvaluanosEntrypointBinding.evaluateButton get() = buttonEvaluate
private val FragmentEvaluanosEntrypointBinding.evaluateLaterButton get() = buttonEvaluateLater
