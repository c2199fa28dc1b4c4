/*
 * Moves the stepper's progress bar forward by one on each timer run. It keeps its count in shared
 * IntRef holders and cancels the fragment's progressTimer once the count reaches the target.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import app.binding.FragmentEstadoLicenciaMedicaBinding

import kotlin.jvm.internal.Ref

import java.util.TimerTask

class ProgressTickTask(
    private val tick: Ref.IntRef,
    private val binding: FragmentEstadoLicenciaMedicaBinding,
    private val total: Ref.IntRef,
    private val fragment: EstadoLicenciaMedicaFragment
) : TimerTask() {

    override fun run() {
        // For example, with tick at 0 and total at 3, three runs set the bar to 1, 2 and 3, and
        // the third run cancels the timer.
        tick.element += 1
        binding.stepper.progressBar.progress = tick.element

        // Stop ticking once the bar has reached its target
        if (tick.element == total.element) {
            fragment.progressTimer?.cancel()
        }
    }
}
