/*
 * Ends the positive-rating flow with two choices that both clear the stored rating counters and
 * then leave for the home screen; rating also opens the app's store page first, while a back press
 * only leaves, without the reset. State lives in the "Evaluanos" preferences, whose editor is
 * created in onCreateView, so the button handlers depend on the view having been built. Leaving
 * empties the back stack and puts a fresh HomeFragment in the main container, but only while a
 * connection is available.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.view.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.FragmentRateGoodFinalBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.home.view.HomeFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.util.checkInternetConnection

class EvaluanosRateGoodFinalFragment : Fragment() {

    private lateinit var binding: FragmentRateGoodFinalBinding
    lateinit var evaluaPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    private val huaweiStoreUrl = "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID"
    private val huaweiWebUrl = "https://appgallery.huawei.com/#/app/APP_ID"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRateGoodFinalBinding.inflate(inflater, container, false)
        val context = requireContext()
        // Opened on each view creation; the editor made from it is reused by every later
        // resetEvaluationState call.
        evaluaPreferences = context.getSharedPreferences("Evaluanos", Context.MODE_PRIVATE)
        editor = evaluaPreferences.edit()

        setupListeners()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and bound to this fragment's lifecycle, so while the fragment is
        // started system back never pops normally; it always goes through returnToHome, and
        // offline a back press does nothing.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress(this@EvaluanosRateGoodFinalFragment)
                }
            })
    }

    private fun handleBackPress(fragment: EvaluanosRateGoodFinalFragment) {
        fragment.returnToHome()
    }

    private fun setupListeners() {
        binding.evaluateButton.setOnClickListener { onRateClicked(this, it) }
        binding.evaluateLaterButton.setOnClickListener { onLaterClicked(this, it) }
    }

    private fun onRateClicked(fragment: EvaluanosRateGoodFinalFragment, view: View) {
        fragment.openAppStore()
        fragment.returnToHome()
    }

    private fun onLaterClicked(fragment: EvaluanosRateGoodFinalFragment, view: View) {
        fragment.resetEvaluationState()
        fragment.returnToHome()
    }

    private fun openAppStore() {
        // Resetting here means the rate path clears contador, evaluanos and ahora_no just as the
        // later path does, before the store opens.
        resetEvaluationState()
        val packageName = requireContext().packageName
        try {
            ContextCompat.startActivity(
                requireContext(),
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ),
                null
            )
        } catch (e: ActivityNotFoundException) {
            ContextCompat.startActivity(
                requireContext(),
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ),
                null
            )
        }
    }

    private fun resetEvaluationState() {
        // The first apply is Kotlin's scope function, which returns the editor; the trailing
        // apply() is the Editor's own, which applies all three writes at once in memory and saves
        // them to disk in the background.
        editor.apply {
            putInt("contador", 0)
            putBoolean("evaluanos", false)
            putBoolean("ahora_no", false)
        }.apply()
    }

    private fun returnToHome() {
        val context = requireContext()
        // Offline none of these steps run and the user stays on this screen, whichever button or
        // back press led here.
        if (checkInternetConnection(context)) {
            SidebarActivity.helper.setHomeFlag(true)
            SidebarActivity.helper.setCollapsingToolbarVisible(true)
            clearBackStack()
            navigateToHome()
        }
    }

    // Queues one pop per back stack entry counted before the loop; queued (not immediate), this
    // fragment stays attached until navigateToHome has queued the home after them
    private fun clearBackStack() {
        // Casting the context requires the host activity to be SidebarActivity; any other host
        // throws ClassCastException.
        val parentActivity = context as SidebarActivity
        val fragmentManager = parentActivity.supportFragmentManager
        for (i in fragmentManager.backStackEntryCount downTo 1) {
            fragmentManager.popBackStack()
        }
    }

    private fun navigateToHome() {
        val parentActivity = context as SidebarActivity
        val fragmentManager = parentActivity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val destFragment = HomeFragment()
        val parameterTitle = getString(R.string.mas_caja)
        // Replaced without addToBackStack, so after clearBackStack the home screen has no entry to
        // go back to; the tag is a localized string.
        transaction.replace(R.id.mainfragment, destFragment, parameterTitle)
        transaction.commit()
    }
}

// The buttons under the names this screen reads them.
private val FragmentRateGoodFinalBinding.evaluateButton get() = buttonEvaluate
private val FragmentRateGoodFinalBinding.evaluateLaterButton get() = buttonEvaluateLater
