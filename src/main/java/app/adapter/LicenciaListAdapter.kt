/*
 * Shows one card per LicenciaApi in the given list, with the licence number, the start date, the
 * estimated payment date and a state label. The alert and background are chosen from the state
 * code. onCreateViewHolder stores the parent's context, which onBindViewHolder uses for strings
 * and drawables and navigateToDetalle uses for the network check and the dialog. A card tap checks
 * connectivity first. With a network it calls the irDetalleLicencia function passed in with the
 * licence number; otherwise it shows an error dialog.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LicenseCardBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import java.text.SimpleDateFormat

class LicenciaListAdapter(
    private val licencia: List<LicenciaApi>,
    private val irDetalleLicencia: (context: Context, numero: String) -> Unit
) : RecyclerView.Adapter<LicenciaListAdapter.LicenciaViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder. Most state branches cast it to SidebarActivity,
     * so the list must be hosted in that activity or those branches throw ClassCastException.
     */
    lateinit var context: Context

    /**
     * Exposes the card's views; tvStateError and layoutEstimated are changed only by the "13"
     * branch.
     */
    inner class LicenciaViewHolder(mView: LicenseCardBinding) : RecyclerView.ViewHolder(mView.root) {
        val layoutRoot: ConstraintLayout = mView.ConstraintLayoutItemLm
        val tvNroLicencia: TextView = mView.NroLmTitleItem
        val tvDate: TextView = mView.textDate
        val tvDays: TextView = mView.textDays
        val tvState: TextView = mView.textState
        val fondoEstado: LinearLayout = mView.cajaFondoEstado
        val tvStateError: TextView = mView.textStateError
        val tvEstimated: TextView = mView.textEstimated
        val layoutAlert: LinearLayoutCompat = mView.layoutAlert
        val alertText: TextView = mView.textAlert
        val layoutEstimated: LinearLayoutCompat = mView.layoutEstimated

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenciaViewHolder {
        val binding = LicenseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = LicenciaViewHolder(binding)
        context = parent.context
        return holder
    }

    override fun onBindViewHolder(holder: LicenciaViewHolder, position: Int) {
        // New formatters are built on every bind. Dates are read in yyyy-MM-dd form and shown day
        // first with slashes as dd/MM/yyyy.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        val licenciaItem = licencia[position]
        // parse throws ParseException when the text does not begin in the input pattern. Both
        // dates are parsed before any view is changed, so a bad date fails the bind before the
        // state views are touched.
        val fecha = outputFormat.format(inputFormat.parse(licenciaItem.fechaDeInicio))
        val estimatedDate = outputFormat.format(inputFormat.parse(licenciaItem.fechaProbableDePago))
        // Codes are compared as two-digit strings, and a code not listed matches no branch,
        // leaving the state views as they are.
        when (licenciaItem.estadoDeLicenciaMedica.codigo) {
            "01" -> {
                holder.tvState.text = context.getString(R.string.licencia_medica_recepcionada)
                holder.tvState.visibility = View.VISIBLE
                holder.fondoEstado.background = ContextCompat.getDrawable(context, R.drawable.info_licenses_card_positive)

                holder.layoutAlert.visibility = View.GONE
            }
            "02", "03" -> {
                holder.tvState.text = context.getString(R.string.espera_resolucion_compin)
                holder.tvState.visibility = View.VISIBLE
                // Within this branch only "03" shows the alert and the negative background; "02"
                // hides the alert and does not set the background.
                if (licenciaItem.estadoDeLicenciaMedica.codigo == "03") {
                    holder.layoutAlert.visibility = View.VISIBLE
                    holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.info_licenses_card_negative)
                } else {
                    holder.layoutAlert.visibility = View.GONE
                }
            }
            "04", "05", "06", "08", "09" -> {
                holder.tvState.visibility = View.VISIBLE
                // The inner when splits the group. "04" and "05" show the alert, while "08" and
                // "09" hide it but reuse the labels of "04" and "05" and the same background. "06"
                // shows the alert with the payment-in-process label on the negative background.
                when (licenciaItem.estadoDeLicenciaMedica.codigo) {
                    "04" -> {
                        holder.layoutAlert.visibility = View.VISIBLE
                        holder.tvState.text = context.getString(R.string.licencia_rechazada_compin)
                        holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.credits_state_defaulter)
                    }
                    "05" -> {
                        holder.layoutAlert.visibility = View.VISIBLE
                        holder.tvState.text = context.getString(R.string.licencia_devuelta_compin)
                        holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.credits_state_defaulter)
                    }
                    "06" -> {
                        holder.layoutAlert.visibility = View.VISIBLE
                        holder.tvState.text = context.getString(R.string.licencia_proceso_pago)
                        holder.fondoEstado.background =
                            ContextCompat.getDrawable(context as SidebarActivity, R.drawable.info_licenses_card_negative)
                    }
                    "08" -> {
                        holder.layoutAlert.visibility = View.GONE
                        holder.tvState.text = context.getString(R.string.licencia_rechazada_compin)
                        holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.credits_state_defaulter)
                    }
                    "09" -> {
                        holder.layoutAlert.visibility = View.GONE
                        holder.tvState.text = context.getString(R.string.licencia_devuelta_compin)
                        holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.credits_state_defaulter)
                    }
                }
            }
            "07" -> {
                // This branch sets only the background and the alert, and leaves the state text
                // and its visibility unchanged.
                holder.fondoEstado.background = ContextCompat.getDrawable(context, R.drawable.info_licenses_card_positive)
                holder.layoutAlert.visibility = View.GONE
            }
            "10" -> {
                holder.layoutAlert.visibility = View.GONE
                holder.tvState.visibility = View.VISIBLE
                holder.tvState.text = context.getString(R.string.licencia_proceso_pago)
                holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.info_licenses_card_positive)
            }
            "11" -> {
                holder.layoutAlert.visibility = View.GONE
                holder.tvState.visibility = View.VISIBLE
                holder.tvState.text = context.getString(R.string.disponible_pago)
                holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.info_licenses_card_positive)
            }
            "12" -> {
                holder.layoutAlert.visibility = View.GONE
                holder.tvState.visibility = View.VISIBLE
                holder.tvState.text = context.getString(R.string.pagada)
                holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.info_licenses_card_positive)
            }
            "13" -> {
                // This is the only branch that hides tvState and the estimated-date views and
                // shows tvStateError instead. The estimated date text is still set below, even
                // though it is hidden.
                holder.layoutAlert.visibility = View.GONE
                holder.tvState.visibility = View.GONE
                holder.tvStateError.visibility = View.VISIBLE
                holder.tvStateError.text = context.getString(R.string.prescrita)
                holder.tvEstimated.visibility = View.GONE
                holder.layoutEstimated.visibility = View.GONE
                holder.fondoEstado.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.credits_state_defaulter)
            }
        }

        // numero fills the format argument of the numero_licencia string.
        holder.tvNroLicencia.text = context.getString(R.string.numero_licencia, licenciaItem.numero)
        holder.tvDate.text = fecha
        holder.tvEstimated.text = estimatedDate
        // The handler captures licenciaItem, so a tap uses the number of the licence shown on this
        // card.
        c_2.E(holder.layoutRoot, View.OnClickListener {
            navigateToDetalle(licenciaItem.numero)
        })
        // Stores the whole item as the tag of the number view.
        holder.tvNroLicencia.tag = licenciaItem
    }

    override fun getItemCount(): Int {
        return licencia.size
    }

    private fun navigateToDetalle(numero: String) {
        // Connectivity is checked when the card is tapped, not when it is bound.
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
        } else {
            irDetalleLicencia(context, numero)
        }
    }

}
