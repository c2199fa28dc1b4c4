/*
 * Shows a short message as a non-blocking banner dialog at the top of the screen, styled by a
 * reservation message type. newInstance stores the text and the type name in the arguments bundle,
 * and puts the callback directly on the instance. onCreateDialog inflates the binding, reads the
 * arguments back and calls setupViews before building the dialog, so the views are filled before
 * the dialog exists. onCreateView then adjusts the dialog window so the screen behind stays usable
 * and is not dimmed. The banner closes itself after ten seconds unless it is dismissed sooner.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.FragmentTourismDialogBinding
import rentabex.cla.R
import com.appdynamics.eumagent.runtime.c_2
import java.util.Timer
import java.util.TimerTask
import reservations.MessageType

class AlertaTurismoDialogFragment : DialogFragment() {

	companion object {
		fun newInstance(
			content: String, tipoNotificacionReserva: String, warningClickListener: () -> Unit
		) =
			AlertaTurismoDialogFragment().apply {
				arguments = Bundle().apply {
					putString("content", content)
					putString("TIPO_NOTIFICACION_RESERVA", tipoNotificacionReserva)
				}
				// The callback is kept on this instance object rather than in the arguments
				// bundle, so it is set only through this factory.
				this.warningClickListener = warningClickListener
			}
	}

	/**
	 * 10_000 ms is 10 s before the auto-dismiss task runs.
	 */
	private val dismissDelayMillis: Long = 10_000

	private var binding: FragmentTourismDialogBinding? = null
	/**
	 * Non-null access to binding; it holds only after onCreateDialog has inflated it, and throws
	 * NullPointerException before that.
	 */
	private val fragmentBinding get() = binding!!
	private var content: String? = null
	/**
	 * Assigned from the arguments in onCreateDialog, and setupViews reads it, so setupViews must
	 * only run after that assignment.
	 */
	private lateinit var tipoNotificacionReserva: MessageType
	private var warningClickListener: (() -> Unit)? = null

	private fun scheduleAutoDismiss() {
		// Fires once on the Timer's own thread; the Timer is not stored. Dialog.dismiss() hands the
		// dismissal to the dialog's thread, whose dismiss listener removes this fragment allowing
		// state loss (the app may be in the background by then); a destroyed instance has no dialog.
		Timer().schedule(object : TimerTask() {
			override fun run() {
				dialog?.dismiss()
			}
		}, dismissDelayMillis)
	}

	private fun setupViews() {
		with(fragmentBinding)
		{
			c_2.E(closeImage) { dialog?.dismiss() }
			// The pay row closes the dialog first and then runs the caller's callback.
			c_2.E(payLayout) {
				dialog?.dismiss()
				warningClickListener?.invoke()
			}
			// Only PREVENTIVA shows the pay row; the other types hide it with GONE, so it takes no
			// space.
			payLayout.visibility =
				when (tipoNotificacionReserva) {
					MessageType.PREVENTIVA -> View.VISIBLE
					MessageType.INFORMATIVA -> View.GONE
					MessageType.ERRONEA -> View.GONE
					MessageType.CORRECTA -> View.GONE
				}
			content.text = this@AlertaTurismoDialogFragment.content
			// INFORMATIVA and ERRONEA share the blue background and info icon, and CORRECTA gets
			// the green box with the success check.
			mainLayout.background = ContextCompat.getDrawable(
				requireContext(),
				when (tipoNotificacionReserva) {
					MessageType.PREVENTIVA -> R.drawable.toast_orange_background
					MessageType.INFORMATIVA -> R.drawable.toast_blue_background
					MessageType.ERRONEA -> R.drawable.toast_blue_background
					MessageType.CORRECTA -> R.drawable.green_stroke_box
				}
			)
			infoImage.setImageDrawable(
				ContextCompat.getDrawable(
					requireContext(),
					when (tipoNotificacionReserva) {
						MessageType.PREVENTIVA -> R.drawable.ic_warning_red
						MessageType.INFORMATIVA -> R.drawable.ic_info
						MessageType.ERRONEA -> R.drawable.ic_info
						MessageType.CORRECTA -> R.drawable.ic_success_check
					}
				)
			)
			// The timer is started while the dialog is still being built, so the 10 s count begins
			// before the dialog is shown.
			scheduleAutoDismiss()
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		binding = FragmentTourismDialogBinding.inflate(LayoutInflater.from(requireContext()))
		val dialogBuilder = AlertDialog.Builder(requireContext()).setView(fragmentBinding.root)
		// Views are filled and the timer is scheduled only when arguments are present.
		arguments?.let { bundle ->
			content = bundle.getString("content")
			tipoNotificacionReserva =
				MessageType.fromName(
					bundle.getString("TIPO_NOTIFICACION_RESERVA") ?: ""
				)
			setupViews()
		}
		return dialogBuilder.create()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The window is placed top-centre with a transparent background and no dim.
		// NOT_TOUCH_MODAL lets touches outside it reach the screen underneath, and NOT_FOCUSABLE
		// keeps key focus away from it.
		dialog
			?.window!!
			.apply {
				setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
				setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
				addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
				setDimAmount(0.0f)
			}
		// The dialog already holds the binding root set in onCreateDialog, so no separate content
		// view is needed here.
		return super.onCreateView(inflater, container, savedInstanceState)
	}
}
