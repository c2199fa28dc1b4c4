/*
 * Keeps one flag in a private preferences file: shouldShowOnBoarding reads it and markCompleted
 * sets it.
 */
package onboarding

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * Whether the onboarding was already seen on this phone: it is shown after a login until it is
 * finished once.
 */
class OnBoardingViewModel : ViewModel() {

    /**
     * An absent key reads as false, so a fresh install returns true until markCompleted runs.
     */
    fun shouldShowOnBoarding(context: Context): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_COMPLETED, false)

    fun markCompleted(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_COMPLETED, true).apply()
    }

    private companion object {
        const val PREFS = "OnBoarding"
        const val KEY_COMPLETED = "completed"
    }
}
