/*
 * Shows a list of benefit cards with a brand, a description and a logo, and scrolls each card's
 * text slowly on its own. Binding a card gives its holder a new ScrollCountDownTimer, which starts
 * after a 2 s delay and cancels the one that was there before. The shared timers list decides
 * which timers may still start or restart. Delayed work runs on java.util.Timer threads and hands
 * back to the UI thread through the context cast to SidebarActivity. The context is set in
 * onCreateViewHolder, so it must run before any bind or click.
 */
package app.beneficios.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBeneficiosDescuentosBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar.BenefMisCuponesDescuentoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Timer
import kotlin.concurrent.schedule

class BenefitsAdapter(listaBeneficios: List<Result>) :
    RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>() {

    /**
     * Accessing this before the first onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private val benefits = listaBeneficios
    /**
     * Starts as the same list as benefits; the item count, binding and clicks all index into this
     * list.
     */
    private var displayedBenefits: List<Result> = benefits

    /**
     * A timer is started or restarted only while it is still in this list, so removing it stops
     * any pending delayed start.
     */
    val timers = mutableListOf<CountDownTimer>()

    /**
     * Checks run in order: no network shows the internet error, then a null idconvenio shows the
     * services error, and only otherwise does it navigate.
     */
    private fun onBenefitClicked(adapter: BenefitsAdapter, position: Int, view: View) {

        if (!isNetworkAvailable(context)) {

            val dialogHelper = ErrorDialog()
            val dialog =
                dialogHelper.createUpsDialog(
                    context,
                    context.getString(R.string.error_internet)
                )
            dialog.show()

        } else {
            if (displayedBenefits[position].idconvenio == null) {

                val dialogHelper = ErrorDialog()
                val dialog =
                    dialogHelper.createUpsDialog(
                        context,
                        context.getString(R.string.error_servicios)
                    )
                dialog.show()

            } else {
                // Adds the fragment over R.id.mainfragment rather than replacing it, passing the
                // full benefits list and the chosen idconvenio; addToBackStack lets Back remove it
                // again.
                val activity = context as SidebarActivity
                activity.supportFragmentManager.beginTransaction().add(
                    R.id.mainfragment,
                    BenefMisCuponesDescuentoFragment(
                        benefits,
                        displayedBenefits[position].idconvenio
                    ),
                    context.getString(R.string.titulo_caja_escolar)
                ).addToBackStack(null).commit()


            }


        }
    }

    // Scrolls the text down while ticking, then jumps back to the top and starts again
    class ScrollCountDownTimer(private val holder: BenefitViewHolder, private val adapter: BenefitsAdapter, val position: Int) :
        CountDownTimer(10000, 100) {

        /**
         * One cycle is about 10 s of ticks, a 3 s pause at the bottom, a jump to the top, then 1.5
         * s before the restart.
         */
        override fun onFinish() {
            Timer("StartScrollBeneficiosBack", false).schedule(3000) {
                (adapter.context as SidebarActivity).runOnUiThread {
                    holder.scrollView.fullScroll(NestedScrollView.FOCUS_UP)
                    Timer(
                        "StartScrollBeneficiosRepeat",
                        false
                    ).schedule(1500) {
                        (adapter.context as SidebarActivity).runOnUiThread {
                            // Restarting this timer repeats the cycle after every finish, while
                            // it is still held by the adapter.
                            if (adapter.timers.contains(this@ScrollCountDownTimer)) start()
                        }
                    }
                }
            }
        }

        /**
         * At a 100 ms interval over 10 s, that is about 100 ticks, or roughly 300 px of scrolling
         * per cycle.
         */
        override fun onTick(millisUntilFinished: Long) {
            holder.scrollView.smoothScrollBy(0, 3)
        }
    }

    @SuppressLint("NewApi", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BenefitViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The click listener below captures position as it was at bind time.
        holder.titleView.setText(displayedBenefits[position].marca)
        holder.subtitleView.setText(displayedBenefits[position].descripcion)

        (holder.campaignButton as View).setOnClickListener { view ->
            onBenefitClicked(this, position, view)
        }

        // Instantiate our new scrolling timer
        holder.scrollView.isSmoothScrollingEnabled = true
        // One timer per holder; a rebind cancels and replaces the holder's previous one.
        val timer = ScrollCountDownTimer(holder, this, position)
        // Removing the old timer from timers also cancels its pending delayed start or restart,
        // because both check contains first.
        holder.timer?.let { it.cancel(); timers.remove(it) }
        holder.timer = timer
        timers.add(timer)

        // Delay start of scrolling
        Timer(
            "StartScrollBeneficios",
            false
        ).schedule(2000) {
            (context as SidebarActivity).runOnUiThread(object : Runnable {
                override fun run() {
                    // If the holder was rebound within the 2 s delay, this timer was removed and
                    // does not start.
                    if (timers.contains(timer)) timer.start()
                }
            })
        }

        // Uses the first logo URL, or an empty string when imagenes, logo or its first entry is
        // missing; the generic provider drawable is shown as a placeholder.
        var imgUrl = displayedBenefits[position].imagenes?.logo?.getOrNull(0) ?: ""
        Glide.with(context).load(imgUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(holder.logoView)
    }

    /**
     * Takes context from the parent, which the binding, click and timer code all rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        context = parent.context
        val binding = FragmentBeneficiosDescuentosBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BenefitViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return displayedBenefits.size
    }

    inner class BenefitViewHolder(beneficio: FragmentBeneficiosDescuentosBinding) :
        RecyclerView.ViewHolder(beneficio.root) {
        val titleView: TextView = beneficio.txtCabeceraDescuento
        val subtitleView: TextView = beneficio.txtBajadaDescuento
        val campaignButton: Button = beneficio.BtnCampanaDescuento
        private val cardView: CardView = beneficio.cardView
        val logoView: ImageView = beneficio.logo
        val scrollView: NestedScrollView = beneficio.beneficioScrollView
        /**
         * Holds the holder's current scroll timer so that a rebind can find it and cancel it.
         */
        var timer: CountDownTimer? = null
    }

}
