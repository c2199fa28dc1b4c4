/*
 * Fills a tourist-centre card. Glide loads the image as a bitmap, the name and city are
 * lower-cased and then title-cased, and the address goes into the description line.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.util.toTitleCase
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import com.bumptech.glide.Glide

class TouristCenterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = CardItemBinding.bind(view)

    fun bind(data: CentroTuristico, isLast: Boolean, onItemClick: ((CentroTuristico) -> Unit)?) {
        Glide.with(binding.root.context)
            .asBitmap()
            .load(data.urlImagen)
            .into(binding.imageView)
        binding.nameText.text = data.nombre?.lowercase()?.toTitleCase()
        binding.cityText.text = data.ciudad?.lowercase()?.toTitleCase()
        binding.spacer.visibility = if (isLast) View.VISIBLE else View.GONE
        binding.descriptionText.text = data.direccion
        // Each bind sets a new click listener, so a recycled card reports the centre it currently
        // shows.
        binding.root.setOnClickListener {
            onItemClick?.invoke(data)
        }
    }
}
