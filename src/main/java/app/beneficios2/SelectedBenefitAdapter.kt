/*
 * Shows the benefits already chosen, one read-only row each with a description and a logo, taken
 * from listaBeneficiosSeleccionados. Tapping a row's edit zone pops the fragment back stack, which
 * returns to the previous screen. The list is kept by reference, so after its contents change
 * elsewhere a caller uses refresh to redraw every row. The context stored in onCreateViewHolder
 * serves both Glide and the cast to SidebarActivity, so it must be set before any bind.
 */
package app.beneficios2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedBenefitsListBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SelectedBenefitAdapter (
    private val listaComercios: List<BeneficioCajaEscolar>,
    private val listaBeneficios: List<BeneficioCajaEscolar>,
    private val cargaSeleccionada: Cargas,
    private val comercioSeleccionado: BeneficioCajaEscolar,
    private val listaBeneficiosSeleccionados: List<BeneficioCajaEscolar>
) : RecyclerView.Adapter<SelectedBenefitAdapter.SelectedBenefitViewHolder>() {
    /**
     * Set in onCreateViewHolder; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /** Redraws every row. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    @SuppressLint("NewApi")
    override fun onBindViewHolder(
        holder: SelectedBenefitAdapter.SelectedBenefitViewHolder,
        position: Int
    ) {
        // Rows come from the selected list, not from listaBeneficios, so position stays below
        // listaBeneficiosSeleccionados.size.
        val benefit = listaBeneficiosSeleccionados[position]
        holder.descriptionView.text = benefit.descripcion
        // Click listener is registered through the AppDynamics agent
        c_2.E(holder.editZoneView) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }

        // A null or empty logo list skips loading. Otherwise only element 0 is read.
        if(!benefit.imagenes?.logo.isNullOrEmpty()) {
            Glide.with(context).load(benefit.imagenes?.logo!![0])
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(holder.logoView)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectedBenefitViewHolder {
        context = parent.context
        val binding = SelectedBenefitsListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SelectedBenefitViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // An empty selection gives a list with no rows.
        return listaBeneficiosSeleccionados.size
    }

    /**
     * Holds the binding's views for one selected benefit, so binding does not look them up again.
     */
    inner class SelectedBenefitViewHolder(beneficioSeleccionado: SelectedBenefitsListBinding) : RecyclerView.ViewHolder(beneficioSeleccionado.root) {
        private val containerView: LinearLayout = beneficioSeleccionado.container
        val logoView: ImageView = beneficioSeleccionado.imagenDelComercioBenef
        val descriptionView: TextView = beneficioSeleccionado.textoDescripcionDescuento
        val editZoneView: LinearLayout = beneficioSeleccionado.zonaEditarBeneficio
    }
}
