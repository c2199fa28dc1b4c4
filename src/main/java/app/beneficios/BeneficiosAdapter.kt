/*
 * Shows a list of campaign cards and reacts to taps according to each campaign's action code. Each
 * card is filled with the campaign's title, summary and image. The context captured when a holder
 * is created is shared by binding, image loading and click handling. When online, a link action
 * opens an exit-confirmation dialog for its destination. An app action for one specific campaign
 * replaces the main fragment and adds the change to the back stack.
 */
package app.beneficios

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListaDestacadosBinding
import app.util.ErrorDialog
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import cl.rentabex.mobile.droid.ui.betterfly.view.fragment.HomeBetterflyFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BeneficiosAdapter(private val campanas: List<CampaignData>) :
    RecyclerView.Adapter<BeneficiosAdapter.CampaignViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind of that holder, so
     * binding and clicks read it after assignment.
     */
    lateinit var context: Context

    /**
     * Keeps the card's views from the binding once per holder, so each bind only sets their
     * content.
     */
    inner class CampaignViewHolder(destacados: FragmentListaDestacadosBinding) :
        RecyclerView.ViewHolder(destacados.root) {
        val cardView: CardView = destacados.cardInfo
        val imageView: ImageView = destacados.imgInfo
        val titleView: TextView = destacados.textoTitulo
        val descriptionView: TextView = destacados.textoDescripcion
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val data = campanas[position]
        holder.titleView.text = data.titulo
        holder.descriptionView.text = data.bajada
        if (context != null && data.urlImagen != null) {
            // The generic provider logo stays in the image view until the campaign image loads.
            Glide.with(context)
                .load(data.urlImagen)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(holder.imageView)
        }
        // The listener is set again on every bind, so a recycled card reports the campaign now
        // shown at its position.
        holder.cardView.setOnClickListener { view ->
            onItemClick(data, view)
        }
    }

    private fun onItemClick(data: CampaignData, view: View) {
        // Taps made without a connection do nothing.
        if (checkInternetConnection(context)) {
            // A null action or code makes the null-safe equals return false, so neither branch
            // runs.
            if (data.accion?.codigo.equals("LNK")) {
                data.accion?.destino?.let {
                    val dialog = ErrorDialog().createExternalLinkWithUrlDialog(
                        context,
                        context.getString(R.string.salir_de_la_app),
                        it
                    )
                    dialog.show()
                }
            } else if (data.accion?.codigo.equals("APP")) {
                // Only this exact title opens the fragment. The context must be a SidebarActivity,
                // or the cast throws.
                if (data.titulo.equals("¡Descarga Betterfly!")) {
                    (context as SidebarActivity).supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.mainfragment,
                            HomeBetterflyFragment(),
                            (context as SidebarActivity).getString(R.string.title_home_betterfly)
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // Keeps the parent's context for later binds and click handling.
        context = parent.context
        val binding = FragmentListaDestacadosBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CampaignViewHolder(binding)
    }

    override fun getItemCount(): Int = campanas.size
}
