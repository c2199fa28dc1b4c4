/*
 * Base class for screens that a single sidebar activity hosts, built on view binding. Subclasses
 * supply the binding inflater, the host activity and an optional analytics tag. Android drives the
 * lifecycle: onCreate registers back handling, onCreateView inflates the binding and records a
 * screen view, and onViewCreated runs the setup hooks. The remaining helpers push fragments into
 * the activity's main container and reach the activity's shared helper for loading and sidebar
 * state.
 */
package cl.rentabex.mobile.droid.util.baseScreem

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding2.ViewBindingInflater
import app.util.checkInternetConnection
import androidx.viewbinding.ViewBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.general.view.ErrorGeneralFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

abstract class BaseFragmentBinding<B : ViewBinding>: Fragment() {
    /**
     * Holds the binding from onCreateView until onDestroyView, and is null otherwise.
     */
    private var _viewBinding: B? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after the view is
     * destroyed.
     */
    protected val viewBinding get() = _viewBinding!!
    protected abstract fun getBindingInflater(): ViewBindingInflater<B>
    protected abstract val baseActivity: SidebarActivity
    protected abstract val analyticsTag: String?

    abstract fun setupViews()
    abstract fun setupListeners()
    open fun onViewsReady() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tying the callback to this fragment's lifecycle means it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        baseActivity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = popFragmentBackStack()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false so the fragment manager, not the inflater, attaches the root to the
        // container.
        _viewBinding = getBindingInflater().inflate(inflater, container, false)

        // Runs on every view creation, so a screen view is tracked each time the view is rebuilt.
        sendAnalytics()

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: views are configured before listeners attach, and onViewsReady runs
        // last with both done.
        setupViews()
        setupListeners()
        onViewsReady()
    }

    /**
     * The receiver is the fragment being shown. Because it uses add and not replace, the current
     * fragment stays beneath it.
     */
    protected open fun Fragment.goToScreenFragment(
        screenTitle: Int,
        backStateName: String? = null,
        closeDrawerOn: String? = null
    ) {
        val transaction = baseActivity.supportFragmentManager.beginTransaction()
        // The screen title string doubles as the fragment tag.
        transaction.add(R.id.mainfragment, this, baseActivity.getString(screenTitle))
        transaction.addToBackStack(backStateName)
        // Only nullness is checked, and a non-null value closes the drawer before the commit.
        if(closeDrawerOn != null) {
            baseActivity.closeDrawer()
        }

        transaction.commit()
    }

    /**
     * The same, with the fragment to show given first.
     */
    @JvmName("goToScreenFragmentOf")
    protected fun goToScreenFragment(
        fragment: Fragment,
        screenTitle: Int,
        backStateName: String? = null,
        closeDrawerOn: String? = null
    ) = fragment.goToScreenFragment(screenTitle, backStateName, closeDrawerOn)

    /**
     * A null tag, including the default analyticsTag, skips tracking.
     */
    protected open fun sendAnalytics(tag: String? = analyticsTag) {
        if (tag != null) {
            GenericPlatform.trackScreen(baseActivity, tag)
        }
    }

    protected open fun sendTrackingEvent(category: String, action: String, tag: String) {
        GenericPlatform.trackEvent(baseActivity, category, action, tag)
    }

    /**
     * The same event, named by the screen's path (url), its category and the action's result.
     */
    protected fun trackEvent(url: String, category: String, action: String) =
        sendTrackingEvent(url, category, action)

    protected fun showLoading(loading: Boolean) {
        SidebarActivity.helper.showLoading(loading)
    }

    /**
     * While offline, the back press is still consumed and the stack stays unchanged.
     */
    private fun popFragmentBackStack() {
        val context = requireContext()

        if (context.checkInternetConnection()) {
            baseActivity.supportFragmentManager.popBackStack()
        }
    }

    protected open fun showErrorScreen(
        message: String,
        title: String,
        button: String,
        action: String,
        screenTitle: Int
    ) {
        // Hides the sidebar before the error screen is added with no back state name.
        setSidebarVisible(false)
        ErrorGeneralFragment(
            message,
            title,
            button,
            action
        ).goToScreenFragment(screenTitle)
    }

    protected open fun setSidebarVisible(enabled: Boolean) {
        SidebarActivity.helper.setSidebarEnabled(enabled)
    }

    protected fun showConfirmDialog(layoutResource: Int, listenerOnClickAction: () -> Unit) {
        val dialog = Dialog(baseActivity)
        val inflater = baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout must contain Button views with the ids btnCancel and btnOk, or setting their
        // listeners fails.
        val dialogLayout = inflater.inflate(layoutResource, null)
        // Makes the window background transparent so the inflated layout's own shape is what
        // shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogLayout)
        // Non-cancelable, so only the two buttons close the dialog.
        dialog.setCancelable(false)
        val cancel = dialogLayout.findViewById<Button>(R.id.btnCancel)
        val ok = dialogLayout.findViewById<Button>(R.id.btnOk)
        cancel.setOnClickListener { view: View? -> dialog.dismiss() }
        ok.setOnClickListener {
            // Dismisses before the action runs, so the dialog is already closed when the action
            // acts.
            dialog.dismiss()
            listenerOnClickAction.invoke()
        }
        dialog.show()
    }

}
