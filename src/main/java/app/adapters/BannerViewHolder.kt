/*
 * Binds one campaign to a banner card by loading its image URL into the card's image view with
 * Glide. No text fields are set.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailCardBinding
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import com.bumptech.glide.Glide

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = DetailCardBinding.bind(view)

    fun bind(data: CampaignData) {
        Glide.with(binding.root.context)
            .load(data.urlImagen)
            .into(binding.image)
    }
}
