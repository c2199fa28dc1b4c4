package cl.rentabex.mobile.droid.ui.components.ratingbar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Extendemos del lineal manager para sobreescribir dos de sus metodos y que retornen false
 */
class CustomRatingBarSetupRecycler4(context: Context) : LinearLayoutManager(context) {
    /**
     * Both overrides return false regardless of state; everything else is inherited from
     * LinearLayoutManager.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
