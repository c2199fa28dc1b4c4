/*
 * Shows campaign banners in a RecyclerView, inflating one banner card per campaign and passing it
 * to BannerViewHolder to draw. Any assignment to banners redraws the whole list, so callers should
 * replace the list rather than change it in place.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import kotlin.properties.Delegates

class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {

    var banners: List<CampaignData> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_turismo_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }
}
