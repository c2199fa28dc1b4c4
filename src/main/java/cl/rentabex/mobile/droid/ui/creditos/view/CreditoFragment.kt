/*
 * Shows the signed-in user's credits as swipeable cards in a ViewPager, or a "no credits" card
 * when there are none. onCreateView fills in the user's name and RUT, then calls loadCreditos.
 * That method runs an AsyncTask that fetches the credits, turns the "creditos" JSON into Credit
 * objects sorted newest grant date first, and binds them to the pager. The pager position decides
 * which credit opens in the detail screen. The host must be SidebarActivity, because its shared
 * helper drives the title and the loading indicator.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.credits.CreditsAdapter
import app.api.CreditosApi
import app.binding.CreditListBinding
import app.model.Credit
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.formatRut
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import app.util.sendAnalyticsScreen

import apigee.api.ApiResponse

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity.helper

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.google.gson.Gson

import java.net.HttpURLConnection
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CreditoFragment : Fragment(), View.OnLayoutChangeListener {
    /**
     * Set only after a successful load, so it stays null until then; the pager's current index
     * points into this list.
     */
    var creditos: List<Credit>? = null
    lateinit var adapter: CreditsAdapter

    private var loading: Boolean = false
    val isLoading: Boolean
        get() = loading

    /**
     * Kept so onDestroy can cancel a fetch still in flight.
     */
    private var task: AsyncTask<Void, Void, ApiResponse>? = null

    private var columnCount = 1

    private var title =  "Mis Créditos"

    private var _binding: CreditListBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        helper.setTitleText(title)
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        helper.setTitleText(title)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
        // platformString stays "FALSO" when stringFlag is "FALSO" or when platform is neither "1"
        // nor "2"; otherwise it is "Afiliado" or "Carga". onResume and openDetalle repeat the same
        // mapping.
        val sessionInstance = SessionState.instance
        var platformString = "FALSO"
        if (sessionInstance.stringFlag != "FALSO") {
            when (sessionInstance.platform) {
                "1" -> platformString = "Afiliado"
                "2" -> platformString = "Carga"
            }
        }
        sendAnalyticsScreen(context as SidebarActivity, "Créditos/MisCréditos", platformString)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = CreditListBinding.inflate(inflater, container, false)


        setHasOptionsMenu(true)
        // Registered with viewLifecycleOwner, so the callback is removed when this fragment's view
        // is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        helper.setTitleText(title)

        val sidebarActivity = requireActivity() as SidebarActivity
        sidebarActivity.closeDrawer()


        val sessionInstance = SessionState.instance
        val persona = sessionInstance.persona
        // Uses only the first word of the given names plus the paternal surname, in title case,
        // for example "JUAN PABLO" and "PEREZ" become "Juan Perez". When names are missing, split
        // returns one empty string, so get(0) still succeeds.
        val nombres = persona?.nombre?.nombres ?: ""
        val listaNombres = nombres.split("\\s".toRegex())
        val primerNombre = listaNombres.get(0).lowercase(Locale.getDefault())
        val nombre = primerNombre.capitalize()
        val appaterno = sessionInstance.persona?.nombre?.apellidoPaterno ?: ""
        val primerApellido = appaterno.lowercase(Locale.getDefault())
        val appaternobien = primerApellido.capitalize()
        val nombreCompleto = "$nombre $appaternobien"

        binding.textUserName.setText(nombreCompleto)
        binding.textRut.setText(formatRut(sessionInstance.appCode))

        binding.btnGiro.setOnClickListener {
            // getOrNull makes a tap do nothing while creditos is still null or the index is out of
            // range.
            val credit = creditos?.getOrNull(binding.viewPager.currentItem)
            if (credit != null) {
                openDetalle(credit)
            }
        }

        loadCreditos()
       return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        helper.updateTitleFromFragments()
        helper.updateNavigationState(context as SidebarActivity)
        // Cancelling means onPostExecute is not called, so the callback never touches the views of
        // a destroyed fragment.
        task?.cancel(true)
    }

    override fun onLayoutChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        // Any layout change of a view this is registered on hides the shared loading indicator.
        helper.setLoadingVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // Forzar el título cada vez que este fragmento vuelva a estar visible
        (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true);
        helper.setTitleText(title)

        val sessionInstance = SessionState.instance
        var platformString = "FALSO"
        if (sessionInstance.stringFlag != "FALSO") {
            when (sessionInstance.platform) {
                "1" -> platformString = "Afiliado"
                "2" -> platformString = "Carga"
            }
        }
        sendAnalyticsScreen(context as SidebarActivity, "Créditos/MisCréditos", platformString)

        val appConfig = AppConfig.instance
        // Stores this screen's title as the selected option in the app-wide config.
        appConfig.setSelectedOption(title)
    }

    private fun loadCreditos() {
        // The indicator stays up until one of the onPostExecute branches hides it.
        helper.setLoadingVisible(true)
        task = object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void): ApiResponse {
                // Runs off the main thread; requireContext throws if the fragment has been
                // detached by then.
                return CreditosApi.fetchCreditos(requireContext(), true)
            }

            override fun onPostExecute(apiResponse: ApiResponse) {
                super.onPostExecute(apiResponse)

                // The failure branch shows the error dialog and pops the back stack, leaving this
                // screen.
                if (!isLoading && apiResponse.code != HttpURLConnection.HTTP_OK) {
                    helper.setLoadingVisible(false)
                    val dialogHelper = ErrorDialog()
                    val errorServiciosMessage = context!!.getString(R.string.error_servicios)
                    val dialog = dialogHelper.createUpsDialog(requireContext(), errorServiciosMessage)
                    dialog.show()
                    fragmentManager?.popBackStack()
                } else {
                    // parseCreditos accepts "creditos" as either an array or a single object, so
                    // both shapes arrive here as a JSONArray.
                    val creditosArray = parseCreditos(JSONObject(apiResponse.body))
                    // When the list is empty, the fragment shows the no-credits card, sets its
                    // button to go back, and hides the user header.
                    if (creditosArray.length() == 0) {
                        val constraintLayoutNoCreditos = view?.findViewById<CardView?>(R.id.constraintLayoutNoCreditos)
                        constraintLayoutNoCreditos?.setVisibility(View.VISIBLE)
                        val tx_Reset = view?.findViewById<TextView?>(R.id.btn_reset_filters)
                        val txt_andy_description = view?.findViewById<TextView?>(R.id.txt_andy_description)
                        val txt_andy_tittle = view?.findViewById<TextView?>(R.id.txt_andy_tittle)

                        tx_Reset?.setText(context!!.getString(R.string.volver_a_creditos))
                        txt_andy_tittle?.setText(context!!.getString(R.string.no_creditos_vigentes))

                        tx_Reset?.let { editText ->
                            editText.setOnClickListener {
                                navigateBack()
                            }
                        }

                        val constraintUser = view?.findViewById<ConstraintLayout?>(R.id.constraintUser)
                        constraintUser?.setVisibility(View.GONE)
                        helper.setLoadingVisible(false)
                    } else {
                        val constraintUser = view?.findViewById<ConstraintLayout?>(R.id.constraintUser)
                        constraintUser?.setVisibility(View.VISIBLE)
                        val mapper = Gson()
                        val list = ArrayList<Credit>()
                        // Each element is re-serialized to a string so that Gson can map it onto
                        // Credit.
                        for (i in 0..<creditosArray.length()) {
                            val jsonObject = creditosArray.get(i).toString()
                            val credits = mapper.fromJson(jsonObject, Credit::class.java)
                            list.add(credits)
                        }
                        if (list.size > 1) {
                            list.sortWith(creditoDateComparator<Any?>())
                        }
                        creditos = list

                        // A new adapter is built on every load and receives the sorted list.
                        adapter = CreditsAdapter(creditos!!)
                        binding.viewPager.adapter = adapter
                        adapter.notifyDataSetChanged()
                        // The tab strategy sets nothing, so the tabs work only as page-indicator
                        // dots that follow the pager.
                        TabLayoutMediator(binding.dots, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->    }).attach()
                        // With one credit there is nothing to swipe, so the dots and textSlice are
                        // hidden.
                        if (list.size <= 1) {
                            binding.dotsLayout.setVisibility(View.GONE)
                            binding.textSlice.setVisibility(View.GONE)
                        }
                        helper.setLoadingVisible(false)
                    }
                }
            }
        }
        task!!.execute()
    }

    private fun openDetalle(credit: Credit) {
        // Verifica conectividad antes de proceder
        if (!isNetworkAvailable(requireContext())) {
            val dialogHelper = ErrorDialog()
            val errorInternetMessage = getString(R.string.error_internet)

            dialogHelper.createUpsDialog(requireContext(), errorInternetMessage).show()
        } else {
            val sessionInstance = SessionState.instance
            var platformString = "FALSO"
            if (sessionInstance.stringFlag != "FALSO") {
                when (sessionInstance.platform) {
                    "1" -> platformString = "Afiliado"
                    "2" -> platformString = "Carga"
                }
            }


            // The event uses the same platform label that onCreate derives.
            sendAnalyticsEvent(context as SidebarActivity, platformString ,"Créditos", "Ver Detalle Crédito", "")

            val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            val creditoJsonString = Gson().toJson(credit)
            // The detail fragment is added on top of mainfragment rather than replacing this one,
            // with the credit passed as JSON. Adding it to the back stack makes Back return to
            // this list.
            transaction.add(R.id.mainfragment, DetalleCreditoFragment.newInstance(creditoJsonString), "Detalle de Crédito").addToBackStack(null)
            transaction.commit()
        }
    }

    // Orden descendente por grantDate
    private class creditoDateComparator<T> : kotlin.Comparator<Any?> {
        /**
         * Arguments are swapped to give newest first. compareValues ranks null below any value, so
         * after the swap a credit with a null grantDate sorts after dated ones. Any non-Credit
         * element throws ClassCastException.
         */
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as Credit).grantDate, (a as Credit).grantDate)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val searchItem = menu.findItem(R.id.search_button)
        // On this screen the search action is hidden and the notifications icon is shown.
        searchItem.setVisible(false)
        val notificationsItem = menu.findItem(R.id.icono_notificaciones)
        notificationsItem.setVisible(true)
    }


    private fun navigateBack() {
        // The fragment pops the last back-stack entry, then also removes itself in a separate
        // transaction.
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()

        fragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * If any JSONException occurs, including a missing "creditos" key, the method returns an empty
     * array, which the caller treats as "no credits". The "[" prefix check picks the array case;
     * anything else is parsed as one object and wrapped in a one-item array.
     */
    private fun parseCreditos(jsonObject: JSONObject?): JSONArray {
        var jsonObject = jsonObject
        var creditos: JSONArray = JSONArray()
        try {
            if (jsonObject!!.get("creditos").toString().startsWith("[")) {
                creditos = JSONArray(jsonObject.get("creditos").toString())
            } else {
                jsonObject = JSONObject(jsonObject.get("creditos").toString())
                creditos = JSONArray().put(jsonObject)
            }
        } catch (ignored: JSONException) {
        }
        return creditos
    }

    companion object {
        private const val ARG_COLUMN_COUNT = "column-count"
    }
}
