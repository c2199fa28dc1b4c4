/*
 * Single callback the screen implements to wire its next button on a given view.
 */
package l3

import android.view.View

/**
 * The savings steps screen as SavingTransferPresenter holds it.
 */
interface ProductsMvpView {
    fun setupNextButton(view: View)
}
