/*
 * Builds a screen with two panels: a coupon summary for "cargas" and a grid of convenios.
 * onViewCreated starts two AsyncTasks. The first fetches the cargas and switches between the "has
 * coupons" and "no coupons" panels. The second fetches convenios, keeps only those with a
 * beneficio whose beneficioespecial is "2", and shows them in a grid. Each result is kept in a
 * field (cargasResponse and conveniosJson), and both are handed as JSON to
 * BenefMisCuponesCopagoFragment when the button is tapped. Failed loads add IngresoFallidoFragment
 * on top of this screen. The views that updateCuponesUi touches are bound in onCreateView, which
 * runs before either task starts.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apigee.api.ApiResponse
import app.benefits.api.BeneficioRequests
import app.benefits.api.ConvenioRequests
import app.beneficios.adapter.BenefitsAdapter
import app.coupon.BenefitLoadRequest
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.highlightText
import app.util.isNetworkAvailable
import timber.log.Timber
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.json.JSONObject
import java.io.IOException

class BenefHomeCajaEscolarFragment : Fragment(){

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BenefitsAdapter

    /**
     * Stays null until a cargas response is parsed, and is set back to null on the 2005 answer;
     * updateCuponesUi reads it and openCuponesCopago serializes it.
     */
    private var cargasResponse: BeneficioCargasResponse? = null
    private lateinit var cantidadCupones: TextView
    private lateinit var cuadroSiTieneCupones: LinearLayout
    private lateinit var cuadroNoTieneCupones: LinearLayout
    private lateinit var verCuponesCopago: Button
    /**
     * Set each time the cargas task finishes, before the isAdded check, so it is recorded even
     * when the fragment has left.
     */
    private var lastResponse : ApiResponse? = null

    /**
     * Assigned only on a successful convenios load; reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var results: MutableList<Result>

    /**
     * Used only for the first grid manager in onViewCreated; a successful convenios load replaces
     * that manager with a fixed two-column one.
     */
    private var columns = 2
    /**
     * Holds the raw convenios body, which is passed on unparsed to the coupon screen.
     */
    private var conveniosJson = ""

    private val title = "Mis Beneficios"


    /**
     * Turns the toolbar spinner on and never turns it off itself; only the callback in
     * loadConvenios hides it again.
     */
    private fun loadBeneficiosCargas(request: BenefitLoadRequest)
    {
        SidebarActivity.toolbarHelper.setLoadingVisible(true)
        // Taken on the main thread while the fragment is attached, because requireContext throws
        // once the fragment is detached.
        val appContext = requireContext().applicationContext
        class CargasLoadTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                // Runs off the main thread with the application context captured before the start.
                return BeneficioRequests.fetchBeneficioCargas(appContext,true,request)

            }
            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                lastResponse=result
                // If the user has left the screen, requireContext and the view fields can no
                // longer be used, so the result is dropped.
                if (!isAdded) return
                try {
                    println("DESCRESII-" + result)

                    if (result.code != 200)
                    {
                        val fragmentManager = (context as SidebarActivity).supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()

                        // add plus addToBackStack puts the failure screen over this one, so
                        // pressing Back pops it and shows this fragment again.
                        transaction.add(
                            R.id.mainfragment,
                            IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                                requireContext().getString(R.string.titulo_caja_escolar),"",
                                requireContext().getString(R.string.volver_home),
                                "home"),
                            requireContext().getString(R.string.titulo_caja_escolar)
                        )
                            .addToBackStack(null)
                        transaction.commit()

                    }
                    // code 2005 is shown as having no coupons
                    else if (
                        (result.code == 200 && result.body.contains("\"codigo\":\"2005\"") ) ) {

                        cargasResponse=null
                        updateCuponesUi()
                    }
                    else {

                        val json = result.body
                        // A body without a "respuesta" object throws JSONException here, and the
                        // catch below then shows the same failure screen as a non-200 code.
                        val jsonObject= JSONObject(json)
                        val recordObj = jsonObject.getJSONObject("respuesta")
                        val parser = Gson()
                        // The inner object is written back to a string so that Gson maps only
                        // "respuesta" onto BeneficioCargasResponse.
                        cargasResponse= (parser.fromJson(recordObj.toString(),
                            BeneficioCargasResponse::class.java) as BeneficioCargasResponse)





                        updateCuponesUi()
                    }

                } catch (ex: Exception) {
                    // Logs only when a Timber tree is planted; otherwise the error leaves no trace
                    // beyond the failure screen.
                    if (Timber.treeCount() > 0) Timber.d("Error al obtener Empleador " + ex.message)
                    val fragmentManager = (context as SidebarActivity).supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(
                        R.id.mainfragment,
                        IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                            requireContext().getString(R.string.titulo_caja_escolar),"",
                            requireContext().getString(R.string.volver_home),
                            "home"),
                        requireContext().getString(R.string.titulo_caja_escolar)
                    )
                        .addToBackStack(null)
                    transaction.commit()

                }
            }
        }

        CargasLoadTask().execute()
    }

    /**
     * Shows the coupon panel only when cargas holds at least one entry; a null response, null list
     * or empty list all show the no-coupons panel.
     */
    private fun updateCuponesUi() {

        val response = cargasResponse

        if (response != null && response.cargas != null
            && response.cargas?.size!! > 0) {


            val textoTexto= requireContext().getString(R.string.cantidad_copago)
            // Replaces every '0' character in the template, not only the first; with 3 cargas each
            // '0' becomes '3', and then highlightText colours that "3".
            val textoReemplazado = textoTexto.replace("0",response.cargas.size.toString()
            )
            cantidadCupones.text= textoReemplazado

            highlightText(cantidadCupones,response.cargas.size.toString(), ContextCompat.getColor(requireContext(), R.color.waterGreen))


            cuadroSiTieneCupones.visibility= View.VISIBLE
            cuadroNoTieneCupones.visibility= View.GONE

            // The click listener is set only in this branch; in the empty case the button keeps
            // any earlier listener, but its panel is hidden.
            verCuponesCopago.setOnClickListener {openCuponesCopago()  }

        } else {
            cuadroSiTieneCupones.visibility= View.GONE
            cuadroNoTieneCupones.visibility= View.VISIBLE
        }
    }

    private fun openCuponesCopago() {
        // When offline, shows the error dialog and stays on this screen without opening the coupon
        // list.
        if (!isNetworkAvailable(requireContext())) {
            val dialog= ErrorDialog()
            dialog.createUpsDialog(requireContext(),getString(R.string.error_internet)).show()

            return
        }
        val fragmentManager =  (context as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Turns the parsed cargas back into JSON so they can be passed to the next fragment as a
        // string, together with the raw convenios body.
        val cargasJson = Gson().toJson(this.cargasResponse)
        transaction.add(
            R.id.mainfragment,
            BenefMisCuponesCopagoFragment.newInstance(cargasJson,conveniosJson),
            requireContext().getString(R.string.titulo_caja_escolar)
        )
            .addToBackStack(null)
        transaction.commit()
    }

    /**
     * The context passed in is used both for the request and for the cast to SidebarActivity when
     * a failure screen is added.
     */
    fun loadConvenios(context: Context){

        class LoadTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg p0: Void?): ApiResponse {
                // Asks for the convenios with the argument "2", the same value the filter below
                // compares beneficioespecial against.
                return ConvenioRequests.fetchConvenios(context, true, "2" )
            }

            override fun onPostExecute(c: ApiResponse?) {
                super.onPostExecute(c)




                try{
                    if(c!!.code != 200){
                        // Hides the spinner in every branch, including the spinner left on by
                        // loadBeneficiosCargas.
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                        println("DESCRES-" + c)

                        val fragmentManager = (context as SidebarActivity).supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()

                        transaction.add(
                            R.id.mainfragment,
                            IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                                requireContext().getString(R.string.titulo_caja_escolar),"",
                                requireContext().getString(R.string.volver_home),
                                "home"),
                            requireContext().getString(R.string.titulo_caja_escolar)
                        )
                            .addToBackStack(null)
                        transaction.commit()

                    } else{
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                        // Stored before parsing, so openCuponesCopago receives the body exactly as
                        // the server sent it.
                        conveniosJson = c.body

                        val parser = Gson()
                        val beneficioConveniosResponse = (parser.fromJson(conveniosJson,
                                BeneficioConveniosResponse::class.java) as BeneficioConveniosResponse)

                        // A new list on each load, so loading again replaces the entries instead
                        // of adding to them.
                        results = mutableListOf()
                        // keep each convenio once if any of its beneficios is special "2"
                        val convenios = beneficioConveniosResponse.result ?: arrayListOf()
                        // A convenio whose beneficios have beneficioespecial "1", "2", "2" is
                        // added once, at the first "2", because bandera then blocks further adds;
                        // a convenio with no "2" is left out, and a null result gives an empty
                        // grid.
                        for(convenio in convenios){
                            var bandera = false
                            for (i in 0 until convenio.beneficios.size){
                                val holis = convenio.beneficios.get(i) as Beneficio
                                if( holis.beneficioespecial == "2" && !bandera){
                                    results.add(convenio)
                                    bandera = true
                                }
                            }
                        }

                        adapter = BenefitsAdapter(results)
                        // Replaces the columns-based manager set in onViewCreated with a vertical
                        // grid of two columns.
                        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                        recyclerView.adapter = adapter
                    }
                } catch(e: IOException){
                    SidebarActivity.toolbarHelper.setLoadingVisible(false)
                    if (Timber.treeCount() > 0) Timber.d("Error al obtener Empleador " + e.message)
                    val fragmentManager = (context as SidebarActivity).supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(
                        R.id.mainfragment,
                        IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                            requireContext().getString(R.string.titulo_caja_escolar),"",
                            requireContext().getString(R.string.volver_home),
                            "home"),
                        requireContext().getString(R.string.titulo_caja_escolar)
                    )
                        .addToBackStack(null)
                    transaction.commit()

                }
                // Runs after either branch or the catch, so the spinner ends up hidden whichever
                // path was taken.
                SidebarActivity.toolbarHelper.setLoadingVisible(false)
            }
        }
        LoadTask().execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



    }

    /**
     * Menu callbacks reach this fragment only because onCreateView calls setHasOptionsMenu(true);
     * each time the menu is built, search is hidden, the notifications icon is shown and the
     * drawer is closed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The four coupon views bound below must be set before the cargas callback runs
        // updateCuponesUi, which onViewCreated guarantees by starting the task later.
        val v = inflater.inflate(R.layout.fragment_benef_home_caja_escolar, container, false)

        val names =requireContext().getString(R.string.titulo_caja_escolar)

        SidebarActivity.toolbarHelper.setTitleText(names)

        cantidadCupones = v.findViewById(R.id.cantidadCupones)
        cuadroSiTieneCupones = v.findViewById(R.id.cuadroSiTieneCupones)
        cuadroNoTieneCupones = v.findViewById(R.id.cuadroNoTieneCupones)
        verCuponesCopago = v.findViewById(R.id.verCuponesCopago)

        setHasOptionsMenu(true)
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        ((getContext() as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation)).menu.setGroupCheckable(0, false, true)
        val navigationBarItemView =  ((getContext() as SidebarActivity).findViewById<BottomNavigationItemView>(R.id.navigation_home))
        // Only when platform is "2" does the home tab get the convenios icon and title.
        if (SessionState.instance.platform=="2"){
            navigationBarItemView.setIcon(resources.getDrawable(R.drawable.bottombar_convenios))
            navigationBarItemView.setTitle(requireContext().getString(R.string.titulo_convenios))
        }
        // onResume runs after this and sets selectedOption to titulo_beneficios, so that is the
        // value that stands once the screen is shown.
        AppConfig.instance.selectedOption=requireContext().getString(R.string.titulo_caja_escolar)

        return v


    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        // Repeats the title and bottom-bar setup from onCreateView each time the fragment resumes.
        super.onResume()

        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))

        ((getContext() as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation)).menu.setGroupCheckable(0, false, true)
        val navigationBarItemView =  ((getContext() as SidebarActivity).findViewById<BottomNavigationItemView>(R.id.navigation_home))
        if (SessionState.instance.platform=="2"){
            navigationBarItemView.setIcon(resources.getDrawable(R.drawable.bottombar_convenios))
            navigationBarItemView.setTitle(requireContext().getString(R.string.titulo_convenios))
        }

        AppConfig.instance.selectedOption=requireContext().getString(R.string.titulo_beneficios)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // extra must parse as an Int, or toInt throws NumberFormatException before any request is
        // made.
        loadBeneficiosCargas(BenefitLoadRequest(
                SessionState.instance.extra.toInt(), 2)
        )

        recyclerView = view.findViewById(R.id.recyclerViewDescuentos)
        // recyclerView is assigned after the cargas task starts; this is fine because the results
        // arrive later on the main thread and only the convenios callback uses the grid.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columns)

        // AsyncTask.execute runs tasks one after another on a shared serial executor, so the
        // convenios fetch starts only after the cargas fetch has finished.
        loadConvenios(requireContext())


    }
}
