/*
 * Shows campaign banners as cards with an image, title and description, and opens each card's
 * action on tap when there is an internet connection. Lists are submitted through setItems to
 * ListAdapter, which diffs them by title and by equality. context is captured in
 * onCreateViewHolder and read in onBindViewHolder, and RecyclerView's create-then-bind order sets
 * it first.
 */
package campaign

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.util.ErrorDialog
import app.util.Navigator
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import com.bumptech.glide.Glide

class CampaignAdapter :
    ListAdapter<CampaignData, CampaignAdapter.CampaignViewHolder>(CampaignDiffCallback()) {

    /**
     * Set from the parent on each onCreateViewHolder; a bind before any view was created would
     * throw for an uninitialized lateinit.
     */
    lateinit var context: Context
    fun setItems(items: List<CampaignData>) = submitList(items)

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val infoPost: CampaignData? = getItem(position)
        if (infoPost != null) {
            holder.bind(context, infoPost)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        context = parent.context
        val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignViewHolder(binding)
    }

    class CampaignViewHolder(private val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, headerItemResponse: CampaignData) {
            Glide.with(itemView).load(headerItemResponse.urlImagen).into(binding.infoImage)
            // Home banners hide the title and description block and show only the image; every
            // other campaign shows it.
            if (headerItemResponse.funcionalidad?.nombre != null &&
                headerItemResponse.funcionalidad?.nombre == "BannerHome") {
                binding.bannerLayout.visibility = View.GONE
            } else {
                binding.bannerLayout.visibility = View.VISIBLE
            }
            binding.titleText.text = headerItemResponse.titulo
            binding.descriptionText.text = headerItemResponse.bajada
            binding.infoCard.setOnClickListener{
                // The action runs only when checkInternetConnection returns true.
                if (checkInternetConnection(context)) {
                    handleAction(context, headerItemResponse)
                }
            }
        }

        // In-app actions are navigated directly, home banners open their URL,
        // anything else asks before leaving the app.
        private fun handleAction(context: Context, data :CampaignData) {
           // An "APP" action with no destination does nothing, while a home banner whose
           // destination is null or cannot be opened shows a toast instead of crashing.
           if(data.accion?.codigo == "APP"){
                if (data.accion?.destino != null) {
                    Navigator.instance.openDestiny(context, data.accion?.destino!!)
                }
            } else if(data.funcionalidad?.nombre != null && data.funcionalidad?.nombre == "BannerHome" ){
                try{
                 val url = Uri.parse(data.accion!!.destino)
                 context.startActivity(Intent(Intent.ACTION_VIEW, url))
                  } catch (e: Exception) {
                      Toast.makeText(context, "Beneficio no posee URL", Toast.LENGTH_SHORT).show()
                    }
                }
             else if(data.accion?.destino != null){
                // Other campaigns with a destination show a leave-the-app dialog carrying the URL;
                // without one, the tap does nothing.
                val valuesBundle = ErrorDialog().createExternalLinkWithUrlDialog(context,
                    context.getString(R.string.salir_de_la_app),data.accion?.destino!!)
                valuesBundle.show()
            }
        }
    }

    class CampaignDiffCallback : DiffUtil.ItemCallback<CampaignData>() {

        override fun areItemsTheSame(oldItem: CampaignData, newItem: CampaignData): Boolean {
            // Items are the same when their titles match, so two campaigns sharing a title are
            // treated as one item being updated.
            return oldItem.titulo == newItem.titulo
        }

        override fun areContentsTheSame(oldItem: CampaignData, newItem: CampaignData): Boolean {
            return oldItem == newItem
        }
    }
}
