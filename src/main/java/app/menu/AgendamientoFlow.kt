package app.menu

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.agendamiento.AgendamientoPresenter

/**
 * The appointment section's flow as the presenter starts it: the context, the attached view and the
 * host activity it runs in.
 */
class AgendamientoFlow(
    val context: Context?,
    val view: AgendamientoPresenter.View?,
    val activity: FragmentActivity?
)
