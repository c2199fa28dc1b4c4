/*
 * Lists, as a Java interface, each change the presenter makes on the savings accounts screen:
 * loading indicators, user details, the accounts list and its adapter, and the empty and
 * information states.
 */
package savingscontract;

import android.content.Context;

import app.savingsaccounts.SavingsAccountAdapter;

/**
 * What SavingAccountPresenter drives on the savings accounts screen. getContext is met by the
 * hosting Fragment's own getContext.
 */
public interface SavingAccountView {
    Context getContext();

    void showLoading();

    void hideProgress();

    void hideAccountsLoading();

    void showUserInfo(String name, String rut);

    void setAccountsVisible(boolean visible);

    void setAccountsAdapter(SavingsAccountAdapter adapter);

    void hideNewAccountOption();

    void hideStepTwoButton();

    void setInfoVisible(boolean visible);

    void showEmptyAccountsState();
}
