/*
 * Lists the entries of licenciaDetalleApi.cuotas, one row each, and gives each row an icon, amount
 * colour and label from its estado. Paid rows can open their detail. The detail object and the
 * OnVerDetalleListener are fixed at construction. onCreateViewHolder records the parent context,
 * and onBindViewHolder picks the state styling and formats the amount. A tap on a paid row calls
 * onVerDetalle with the folio, the branch code and the entry's numero.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCuotaLicenciaMedicaBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApiCuota
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import com.appdynamics.eumagent.runtime.c_2

class LicenciaDetalleAdapter(
    private val licenciaDetalleApi: LicenciaDetalleApi,
    private val listener: OnVerDetalleListener
) : RecyclerView.Adapter<LicenciaDetalleAdapter.CuotaViewHolder>() {

    /**
     * Assigned from the parent in onCreateViewHolder; because it is lateinit, reading it before
     * any holder is created throws.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuotaViewHolder {
        val binding = ItemCuotaLicenciaMedicaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CuotaViewHolder(binding)
        context = parent.context
        return holder
    }

    override fun onBindViewHolder(holder: CuotaViewHolder, position: Int) {
        var text = ""
        val licenciaIndex: LicenciaApiCuota = licenciaDetalleApi.cuotas[position]
        when {
            // Matching is on exact strings: "Pagada" gets the success icon, a green amount and the
            // tap handler, and "Anulada" gets the cancel icon in red. Any other value falls to the
            // in-process branch. For example, a paid second entry out of three reads "Pago 2/3".
            licenciaIndex.estado == "Pagada" -> {
                text = "Pago ${position + 1}/${licenciaDetalleApi.cuotas.size}"
                holder.imgEstado.setImageResource(R.drawable.ic_success)
                holder.textMonto.setTextColor(Color.parseColor("#008744"))
                holder.layoutVerDetalle.visibility = View.VISIBLE
                c_2.E(holder.layoutDetalleCuota, View.OnClickListener {
                    // The folio and the entry numero are turned into strings with toString, and
                    // the branch code is passed as it is.
                    listener.onVerDetalle(licenciaDetalleApi.folioDeRecepcion.toString(), licenciaDetalleApi.codigoDeSucursalDeRecepcion, licenciaIndex.numero.toString())
                })
            }
            licenciaIndex.estado == "Anulada" -> {
                text = "Pago ${position + 1}/${licenciaDetalleApi.cuotas.size}, anulado"
                holder.imgEstado.setImageResource(R.drawable.ic_baseline_cancel_24_red)
                holder.textMonto.setTextColor(Color.parseColor("#DB1C10"))
            }
            else -> {
                text = "En proceso de pago ${position + 1}/${licenciaDetalleApi.cuotas.size}"
                holder.imgEstado.setImageResource(R.drawable.ic_payment_process)
                holder.textMonto.setTextColor(Color.parseColor("#DB5C00"))
            }
        }
        // %d requires montoCuota to be an integral number. Thousands are grouped with the default
        // locale's separator and commas are then swapped for dots, so 1234567 becomes "1,234,567"
        // in an English locale and ends as "$1.234.567".
        var amount = String.format("%,d", licenciaIndex.montoCuota)
        amount = "$" + amount.replace(",", ".")
        holder.textCuota.text = text
        holder.textMonto.text = amount
    }

    override fun getItemCount(): Int {
        return licenciaDetalleApi.cuotas.size
    }

    /**
     * Receives taps on paid rows only, and all three values arrive as strings.
     */
    interface OnVerDetalleListener {
        fun onVerDetalle(folio: String, codigoSucursal: String, numeroCuota: String)
    }

    /**
     * Only exposes the binding's views so that onBindViewHolder can set icon, colours, texts and
     * the click target.
     */
    inner class CuotaViewHolder(mView: ItemCuotaLicenciaMedicaBinding) : RecyclerView.ViewHolder(mView.root) {
        val layoutDetalleCuota: LinearLayout = mView.layoutDetalleCuota
        val imgEstado: ImageView = mView.imgEstado
        val textCuota: TextView = mView.textCuota
        val textMonto: TextView = mView.textMonto
        val layoutVerDetalle: LinearLayout = mView.layoutVerDetalle
    }

}
