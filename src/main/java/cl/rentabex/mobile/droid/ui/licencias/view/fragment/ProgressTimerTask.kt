/*
 * Timer task that advances the stepper's progress bar by one on each run. It cancels the
 * fragment's timer once the count reaches 25.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import kotlin.jvm.internal.Ref.IntRef
import java.util.Timer
import java.util.TimerTask

class ProgressTimerTask: TimerTask {
    private val counter: IntRef
    private val fragment: IngresoLMPaso1bFragment

    internal constructor(counter: IntRef, fragment: IngresoLMPaso1bFragment) : super() {
        this.counter = counter
        this.fragment = fragment
    }

    override fun run() {
        // The IntRef keeps the count across runs, so after the 25th run the bar shows 25 and the
        // timer stops.
        counter.element++
        IngresoLMPaso1bFragment.getBindingOf(fragment).stepper.progressBar.setProgress(counter.element)
        if (counter.element == 25) {
            val timer: Timer? = IngresoLMPaso1bFragment.getTimer(fragment)
            timer?.cancel()
        }
    }
}
