/*
 * Shows a Google Maps info window from one layout inflated once, filling it with the marker's
 * title and snippet in title case. Because getInfoWindow returns a non-null view, the map uses it
 * as the whole window.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.toTitleCase
import com.google.android.gms.maps.GoogleMap
import rentabex.cla.R
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(context: Context) :
        GoogleMap.InfoWindowAdapter {
    @SuppressLint("InflateParams")
    private var rootView: View = LayoutInflater.from(context).inflate(R.layout.infowindow, null)

    private fun fillContent(info: Marker) {
        val title: String? = info.title
        val description: String? = info.snippet

        val titleUi = rootView.findViewById<TextView>(R.id.tvTitle)
        val descriptionUi = rootView.findViewById<TextView>(R.id.tvDescription)

        // Setting the title text and description
        if (!TextUtils.isEmpty(title)) {
            titleUi.text = title!!.toTitleCase()
            descriptionUi.text = description?.toTitleCase()
        }
    }

    override fun getInfoWindow(info: Marker): View {
        fillContent(info)
        return rootView
    }

    override fun getInfoContents(info: Marker): View {
        fillContent(info)
        return rootView
    }
}
