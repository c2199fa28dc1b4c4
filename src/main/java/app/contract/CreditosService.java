/*
 * Adapts the savings account screen's own callback names to SavingAccountView. Each default method
 * forwards one SavingAccountView call to a matching abstract method, so an implementer writes only
 * the abstract ones. Most forwards are one to one, but hideAccountsLoading calls two methods.
 * hideStepTwoButton, hideNewAccountOption and setInfoVisible map onto onAccountsUnavailable,
 * hideArrows and showNoAhorro.
 */
package app.contract;

import android.content.Context;

import app.savingsaccounts.SavingsAccountAdapter;
import savingscontract.SavingAccountView;

/**
 * The savings accounts screen under the names it implements them; the defaults below hand each
 * SavingAccountView call on to the matching one.
 */
public interface CreditosService extends SavingAccountView {
    void onAccountsUnavailable();

    void showAccounts(SavingsAccountAdapter adapter);

    void showInformativeLayout();

    void setUserInfo(String name, String rut);

    void setUserVisible(boolean show);

    void showProgress();

    void hideProgress();

    void loadCurrentData();

    Context getAppContext();

    void hideArrows();

    void showNoAhorro(boolean show);

    @Override
    default void showLoading() {
        showProgress();
    }

    @Override
    default void hideAccountsLoading() {
        // The order is fixed: the progress indicator is hidden first, so loadCurrentData always
        // runs after it is gone.
        hideProgress();
        loadCurrentData();
    }

    @Override
    default void showUserInfo(String name, String rut) {
        setUserInfo(name, rut);
    }

    @Override
    default void setAccountsVisible(boolean visible) {
        setUserVisible(visible);
    }

    @Override
    default void setAccountsAdapter(SavingsAccountAdapter adapter) {
        showAccounts(adapter);
    }

    @Override
    default void hideNewAccountOption() {
        hideArrows();
    }

    @Override
    default void hideStepTwoButton() {
        onAccountsUnavailable();
    }

    @Override
    default void setInfoVisible(boolean visible) {
        showNoAhorro(visible);
    }

    @Override
    default void showEmptyAccountsState() {
        showInformativeLayout();
    }
}
