/*
 * Lets the view models report through StatusPresenter while the presenter implements only its own
 * named methods. The three overrides forward each status call to one of those methods.
 */
package savingscontract

import android.content.Context
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.presenter.StatusPresenter
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

/**
 * The savings accounts presenter as its screen and view models see it. The view models report
 * through StatusPresenter: results mean the accounts are loaded, an error opens the error screen
 * and "empty" ends the loading.
 */
interface SavingAccountCallbacks : StatusPresenter {
    fun attachView(view: SavingAccountView)
    fun detachView()
    fun clearViewModelStore(viewModelStore: ViewModelStore)
    fun initViewModels(context: Context?, activity: SidebarActivity)
    fun loadData(fragment: Fragment, context: Context?)
    fun openSavingAccount(activity: SidebarActivity, account: AccountDetail, position: Int)
    fun setOnClickListener(onClickListener: AccountListener)
    fun getRequestDate(account: AccountDetail): String
    fun setupInfoButton(button: Button, context: Context)
    fun showErrorScreen(screenTag: String)
    fun onAccountsLoaded()
    fun hideProgress()

    /**
     * These are default bodies. An implementer that overrides showResults, showEmpty or showError
     * itself stops those calls from reaching onAccountsLoaded, hideProgress or showErrorScreen.
     */
    override fun showResults() = onAccountsLoaded()
    override fun showEmpty() = hideProgress()
    /**
     * The category string is passed on unchanged as the screen tag.
     */
    override fun showError(category: String) = showErrorScreen(category)
}
