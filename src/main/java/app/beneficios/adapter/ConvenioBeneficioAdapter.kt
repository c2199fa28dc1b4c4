package app.beneficios.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBeneficiosDescuentosCuponesBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar.BenefGenerarCuponDescuentoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import java.util.Timer
import java.util.TimerTask

/**
 * Rows are the beneficioespecial == "2" entries of the first convenio whose idconvenio equals
 * idConvenio.
 */
class ConvenioBeneficioAdapter(private val listaBeneficios: List<Result>, private val idConvenio: String) : RecyclerView.Adapter<ConvenioBeneficioAdapter.ConvenioViewHolder>() {

    // CountDownTimer de cada elemento de la lista
    var countdownTimers: MutableList<CountDownTimer> = ArrayList()
        /**
         * One timer per bound holder; a rebind cancels and replaces the holder's previous one.
         */
        private set

    private val beneficiosConvenio: List<Result>

    private val beneficiosEspeciales: List<Beneficio>

    lateinit var context: Context

    /**
     * If no Result has this idConvenio, beneficiosConvenio[0] throws IndexOutOfBoundsException
     * when the adapter is built.
     */
    init {
        // Lista de beneficios de cada convenio
        beneficiosConvenio = listaBeneficios.filter { beneficios ->
            beneficios.idconvenio == idConvenio
        }

        // Beneficios generables por convenio
        beneficiosEspeciales = beneficiosConvenio[0].beneficios.filter { beneficio ->
            beneficio.beneficioespecial == "2"

        }
    }

    inner class ConvenioViewHolder(private val binding: FragmentBeneficiosDescuentosCuponesBinding) : RecyclerView.ViewHolder(binding.root) {
        val tituloView: TextView = binding.txtTitleCuponDescuento
        val cuponView: TextView = binding.txtCuponDescuento
        val botonCupon: Button = binding.btnCuponDescuento
        val scrollView: NestedScrollView = binding.beneficioScrollView
        var timer: CountDownTimer? = null
    }

    /**
     * The next screen receives the unfiltered listaBeneficios plus the ids, not the filtered list.
     */
    private fun onBeneficioClick(position: Int, view: View) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
        } else {
            val fragmentBenefGenerarCuponDescuento = BenefGenerarCuponDescuentoFragment(
                listaBeneficios,
                idConvenio,
                beneficiosEspeciales[position].idbeneficio
            )

            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(
                R.id.mainfragment,
                fragmentBenefGenerarCuponDescuento,
                context.getString(R.string.titulo_caja_escolar)
            ).addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ConvenioViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tituloView.text = beneficiosEspeciales[position].descuento_principal
        holder.cuponView.text = beneficiosEspeciales[position].enqueex

        // Abre pantalla dinámica con los cupones generables de cada convenio
        holder.botonCupon.setOnClickListener { view ->
            onBeneficioClick(position, view)
        }

        // Autoscroll hacia abajo para los beneficios y volver a top de beneficios
        holder.scrollView.isSmoothScrollingEnabled = true

        // Timer que en cada tick desplaza el scroll hacia abajo
        holder.timer?.let { it.cancel(); countdownTimers.remove(it) }
        countdownTimers.add( object: CountDownTimer(10000, 100) {
            // 10000 ms at 100 ms ticks is about 100 ticks of 3 px, so roughly 300 px of downward
            // scroll per cycle.
            override fun onTick(millisUntilFinished: Long) {
                holder.scrollView.smoothScrollBy(0, 3)
            }

            // After 3 s it jumps to the top, waits 1.5 s and restarts this timer while it is still
            // held, so one cycle is about 14.5 s. java.util.Timer runs tasks on its own non-daemon
            // thread, so view calls go through runOnUiThread.
            override fun onFinish() {
                val timer = this
                Timer("StartScrollBeneficiosBack", false).schedule(object : TimerTask() {
                    override fun run() {
                        (context as SidebarActivity).runOnUiThread(object : Runnable {
                            override fun run() {
                                // Vuelve arriba
                                holder.scrollView.fullScroll(View.FOCUS_UP)

                                    val delayTimer = Timer("StartScrollBeneficiosRepeat", false)
                                    delayTimer.schedule(object : TimerTask() {
                                        override fun run() {
                                            (context as SidebarActivity).runOnUiThread(object : Runnable {
                                                override fun run() {
                                                    if (countdownTimers.contains(timer)) timer.start()
                                                }
                                            })
                                        }
                                    }, 1500)
                            }
                        })
                    }
                }, 3000)
            }
        })
        val countdownTimer = countdownTimers.last()
        holder.timer = countdownTimer
        // Tiempo en quieto para comenzar a hacer scroll hacia abajo
        Timer("StartScrollBeneficios", false).schedule(object : TimerTask() {
            // The row stays still for 2 s after binding before the first scroll starts.
            // CountDownTimer.start has to run on the main thread here.
            override fun run() {
                // Se ejecuta el comando en el hilo principal
                (context as SidebarActivity).runOnUiThread(object : Runnable {
                    override fun run() {
                        // Objeto tipo CountDownTimer
                        if (countdownTimers.contains(countdownTimer)) countdownTimer.start()
                    }
                })
            }

        }, 2000)
    }

    /**
     * The context set here is cast to SidebarActivity by the timers and the click handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConvenioViewHolder {
        context = parent.context
        val binding =
            FragmentBeneficiosDescuentosCuponesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConvenioViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return beneficiosEspeciales.size
    }


}
