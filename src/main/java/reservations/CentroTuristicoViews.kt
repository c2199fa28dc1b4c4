/*
 * Bundles the adapter, list, two arrow images and loading layout of one tourist-center list so
 * they can be passed around as one value.
 */
package reservations

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TouristCenterAdapter

data class CentroTuristicoViews(val adapter: TouristCenterAdapter, val list: RecyclerView,

                              val leftArrow: ImageView, val rightArrow: ImageView,
                              val loading: LinearLayout)
