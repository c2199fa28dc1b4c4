/*
 * Shows one row per benefit in listaBeneficios with a description, a logo and a checkbox, and
 * keeps a mutable list of the ticked benefits that callers read back through getSelectedBenefits.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it for Glide,
 * for the connectivity check and for the cast to SidebarActivity, so creation must always come
 * before binding. Tapping a row's zone turns that benefit into JSON with Gson and stacks a detail
 * fragment over the current screen.
 */
package app.beneficios2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import app.binding.BenefitListBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso2VerBeneficioFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bumptech.glide.request.RequestOptions

class BenefitSelectAdapter(
    private var listaComercios: List<BeneficioCajaEscolar>,
    private var listaBeneficios: List<BeneficioCajaEscolar>,
    private val cargaSeleccionada: Cargas,
    private val comercioSeleccionado: BeneficioCajaEscolar,
    beneficiosSeleccionados: MutableList<BeneficioCajaEscolar> = mutableListOf()
) : RecyclerView.Adapter<BenefitSelectAdapter.BenefitViewHolder>() {
    /**
     * The list passed to the constructor is stored as is, not copied, so ticks done here show up
     * in the caller's list; the private setter lets only this class swap the list.
     */
    var beneficiosSeleccionados: MutableList<BeneficioCajaEscolar> = beneficiosSeleccionados
        private set

    /** The benefits ticked so far, as step 2 hands them on. */
    fun getSelectedBenefits(): List<BeneficioCajaEscolar> = beneficiosSeleccionados
    /**
     * Filled in by onCreateViewHolder; reading it before any view holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @SuppressLint("NewApi")
    override fun onBindViewHolder(
        holder: BenefitViewHolder,
        position: Int
    ) {
        // Position runs from 0 to getItemCount minus 1, so it always fits listaBeneficios.
        val benefit = listaBeneficios[position]
        holder.descriptionView.text = benefit.descripcion
        context.let {
            if(!benefit.imagenes?.logo.isNullOrEmpty()) {
                // A null or empty logo list skips loading. Otherwise only element 0 is used.
                Glide.with(context).load(benefit.imagenes?.logo!![0])
                    .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(holder.logoView)
            }
        }
        // Click listeners are registered through the AppDynamics agent
        c_2.E(holder.zoneView) {
            // With no connection the tap does nothing.
            if (checkInternetConnection(context)) {
                // The hosting activity must be a SidebarActivity, or this cast throws
                // ClassCastException.
                val supportFragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
                val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                val fragment = Paso2VerBeneficioFragment.newInstance(Gson().toJson(benefit))
                // add keeps the current fragment underneath, and addToBackStack(null) lets Back
                // remove the detail screen and return here.
                fragmentTransaction.add(R.id.mainfragment, fragment, context.getString(R.string.titulo_caja_escolar)).addToBackStack(null)
                fragmentTransaction.commit()
            }
        }
        // Rows are recycled, so the tick is reset from the selection list, which uses the
        // benefit's equals, before the listener is attached; otherwise a row would keep the
        // previous benefit's state.
        holder.checkBox.isChecked = beneficiosSeleccionados.contains(benefit)
        c_2.E(holder.checkBox) {
            // The listener reads the state after the toggle: ticked adds the benefit and unticked
            // removes its first equal entry.
            if (holder.checkBox.isChecked)  {
                beneficiosSeleccionados.add(benefit)
            } else {
                beneficiosSeleccionados.remove(benefit)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BenefitViewHolder {
        context = parent.context
        val binding = BenefitListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BenefitViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listaBeneficios.size
    }

    inner class BenefitViewHolder(beneficio: BenefitListBinding) : RecyclerView.ViewHolder(beneficio.root) {
        val logoView: ImageView = beneficio.imagenDelComercioBenef
        val descriptionView: TextView = beneficio.textoDescripcionDescuento
        val checkBox: CheckBox = beneficio.checkBeneficio
        val zoneView: LinearLayout = beneficio.zonaVerBeneficio
    }
}
