/*
 * A coupon-generation step that asks for an email, shows the send button only while the trimmed
 * text is a valid email, and then requests coupons. It requests one for the selected store and one
 * for each selected benefit through the view model. Arguments arrive as JSON strings from
 * newInstance and are parsed in onCreate before setupViews reads them. Successful responses write
 * the coupon code and date onto each store object and raise cuponesGenerados. When that count
 * reaches the number of requests, the updated objects are serialized to the next step. A failure
 * sets cuponFallido, which stops later requests and the move to the next step, and shows the error
 * screen instead.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.beneficios2.Paso3CorreoAndiViewModel
import app.beneficios2.RepoViewModelFactory2
import app.binding.FragmentPaso3CorreoAndiBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.Result2
import app.util.checkInternetConnection
import app.util.isValidEmail
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import app.session2.SessionState

class Paso3CorreoAndiFragment : Fragment() {
  private var binding: FragmentPaso3CorreoAndiBinding? = null
  /**
   * Built lazily, so the factory and requireContext run on first use in requestCupon, when the
   * fragment is attached.
   */
  private val viewModel: Paso3CorreoAndiViewModel by viewModels {
    RepoViewModelFactory2(
      ApigeeRepositoryImpl(
        DataSource(
          ApiClient.apigeeApi, requireContext()
        )
      )
    )
  }
  private var beneficiosAdicionales: List<BeneficioCajaEscolar> = java.util.ArrayList()
  private var comerciosSeleccionados: MutableList<BeneficioCajaEscolar> = java.util.ArrayList()
  private var beneficiosSeleccionados: MutableList<BeneficioCajaEscolar> = java.util.ArrayList()
  private lateinit var comercioSeleccionado: BeneficioCajaEscolar
  private lateinit var cargaSeleccionada: Cargas
  private lateinit var cargasAutorizadas: BeneficioCargasResponse
  private lateinit var conveniosBeneficios: BeneficioConveniosResponse
  /**
   * Counts responses whose estado is not "ERROR"; compared against beneficiosSeleccionados.size +
   * 1 to decide when every coupon exists.
   */
  private var cuponesGenerados: Int = 0
  /**
   * Reset to -1 per run and raised once per request sent, so after three requests it is 2.
   */
  private var indiceActual: Int = -1
  private var totalComercios: Int = 0
  /**
   * Latched true by the first failed or "ERROR" response; blocks further requests and openPaso4
   * until procesarCupones resets it.
   */
  private var cuponFallido = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are required: without them the lateinit fields stay unset and reading them later
    // throws UninitializedPropertyAccessException.
    arguments?.let {
      beneficiosAdicionales =
        Gson().fromJson(it.getString("param1"), Array<BeneficioCajaEscolar>::class.java)
          .toMutableList()
      comerciosSeleccionados =
        Gson().fromJson(it.getString("param2"), Array<BeneficioCajaEscolar>::class.java)
          .toMutableList()
      cargaSeleccionada = Gson().fromJson(it.getString("param3"), Cargas::class.java)
      comercioSeleccionado =
        Gson().fromJson(it.getString("param4"), BeneficioCajaEscolar::class.java)
      beneficiosSeleccionados =
        Gson().fromJson(it.getString("param5"), Array<BeneficioCajaEscolar>::class.java)
          .toMutableList()
      cargasAutorizadas =
        Gson().fromJson(it.getString("param6"), BeneficioCargasResponse::class.java)
      conveniosBeneficios =
        Gson().fromJson(it.getString("param7"), BeneficioConveniosResponse::class.java)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    binding = FragmentPaso3CorreoAndiBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onResume() {
    super.onResume()
    SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  /**
   * Throws if called before onCreateView has inflated the binding.
   */
  private fun getBinding() = binding!!

  private fun setupViews() {
    // coupon for the selected store plus one per selected benefit
    totalComercios = beneficiosSeleccionados.size + 1
    getBinding().run {
      emailText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Trimmed first so leading or trailing spaces do not disable the button.
          val correo = s.toString().trim()
          if (correo.isValidEmail()) {
            sendEmailDisabledButton.visibility = View.GONE
            sendEmailEnabledButton.visibility = View.VISIBLE
          } else {
            sendEmailDisabledButton.visibility = View.VISIBLE
            sendEmailEnabledButton.visibility = View.GONE
          }
        }
      })
      sendEmailEnabledButton.setOnClickListener {

        requireContext().run {
          if (this.checkInternetConnection()) {
            generarCupones()
          }
        }
      }

      // Skipping still generates the coupons; the email handed to step four is then whatever the
      // field holds, possibly empty.
      skipStepLayout.setOnClickListener {
        requireContext().run {
          if (this.checkInternetConnection()) {
            generarCupones()
          }
        }
      }

    }
  }

  /**
   * The host must be a SidebarActivity or the cast throws; runOnUiThread runs procesarCupones at
   * once when already on the UI thread.
   */
  private fun generarCupones() {
    (context as SidebarActivity).runOnUiThread(::procesarCupones)
  }

  private fun procesarCupones() {
    comercioSeleccionado.run {
      val descuento = beneficios!!.descuento_principal.toInt()
      val marcaPrincipal = marca
      val idBeneficio = beneficios!!.idbeneficio.toInt()
      // The selected store gets benefit type 1 with its main discount, while each extra benefit
      // gets type 2 with discount 0.
      val request = buildCuponRequest(1, descuento, marcaPrincipal, idBeneficio)
      // Counters are reset here so a second press starts a fresh run rather than adding to a
      // failed one.
      indiceActual = -1
      cuponesGenerados = 0
      cuponFallido = false
      requireContext().run {
        if (checkInternetConnection()) {
          // Every request is issued in this single pass, so completion is detected by counting
          // successes, not by which store answered.
          requestCupon(comercioSeleccionado, request)

          beneficiosSeleccionados.forEach { comercio ->
            comercio.run {
              val marca = marca
              buildCuponRequest(2, 0, marca, beneficios!!.idbeneficio.toInt()).also {
                requestCupon(this, it)
              }
            }

          }
        }
      }

    }
  }

  private fun buildCuponRequest(
    tipoBeneficio: Int,
    porcentajeDesc: Int,
    marcaComercio: String,
    beneficioId: Int
  ): GeneraCuponRequest {
    val tx =
      "${SessionState.instance.extra}${SessionState.instance.appVersion}"
    // The RUT and check digit are joined without a separator, so 12345678 and "9" give
    // "123456789".
    val run = "${cargaSeleccionada.cargaRut}${cargaSeleccionada.cargaDigito}"
    return GeneraCuponRequest(
      tx,
      5,
      8,
      porcentajeDesc,
      run,
      tipoBeneficio,
      marcaComercio,
      beneficioId
    )
  }


  private fun requestCupon(
    comercio: BeneficioCajaEscolar,
    request: GeneraCuponRequest
  ) {

    // Once a failure is flagged, later requests are not sent and the loading indicator is hidden
    // instead.
    if (!cuponFallido) {
      indiceActual++
      viewModel.generarCupon(
        comercio.idConvenio, request
      ).observe(viewLifecycleOwner, {
        // Observed with viewLifecycleOwner, so results stop being delivered after this fragment's
        // view is destroyed.
        when (it) {
          is Result2.Loading -> {
            SidebarActivity.helper.setLoadingVisible(true)
          }
          is Result2.Success -> {
            onCuponResponse(it.value, comercio)
          }
          is Result2.Failure -> {
            handleCuponError(comercio)

          }

        }
      })
    } else {
      SidebarActivity.helper.setLoadingVisible(false)
    }


  }

  private fun handleCuponError(comercio: BeneficioCajaEscolar) {
    cuponFallido = true

    requireContext().run {
      if (this.checkInternetConnection()) {

        (requireActivity()).run {
          // The failure is only tracked while a connection is available; the error screen is shown
          // either way.
          GenericPlatform.trackEvent(
            this,
            "Beneficios/Cupon/${comercio.marca}",
            "Generar cupón",
            "NO OK"
          )
        }
      }


    }

    showErrorFragment()
  }

  private fun openPaso4() {
    if (cuponFallido) {
      return
    }
    SidebarActivity.helper.setLoadingVisible(false)
    (context as SidebarActivity).supportFragmentManager.beginTransaction().run {
      // comercioSeleccionado and beneficiosSeleccionados now carry the coupon codes and dates
      // written in onCuponResponse.
      val cargasJson = Gson().toJson(cargaSeleccionada)
      val comercioSeleccionadoJson = Gson().toJson(comercioSeleccionado)
      val beneficiosSeleccionadosJson = Gson().toJson(beneficiosSeleccionados)
      val cargasAutorizadasJson = Gson().toJson(cargasAutorizadas)
      val conveniosBeneficiosJson = Gson().toJson(conveniosBeneficios)
      // Added rather than replaced, so this fragment stays underneath and back navigation returns
      // to it.
      add(
        R.id.mainfragment,
        Paso4VerCajaFragment.newInstance(
          cargasJson,
          comercioSeleccionadoJson,
          beneficiosSeleccionadosJson,
          cargasAutorizadasJson,
          conveniosBeneficiosJson,
          "paso3",
          true,
          binding!!.emailText.text.toString()
        ),
        requireContext().getString(R.string.titulo_caja_escolar)

      )
      addToBackStack(null)
      commit()
    }
  }

  private fun onCuponResponse(
    response: GeneraCuponResponse,
    comercio: BeneficioCajaEscolar
  ) {
    requireContext().run {
      if (this.checkInternetConnection()) {

        (requireActivity()).run {
          // The "OK" event is logged for every Success result, before estado is checked.
          GenericPlatform.trackEvent(
            this,
            "Beneficios/Cupon/${comercio.marca}",
            "Generar cupón",
            "OK"
          )
        }
      }
    }
    try {
      // equals on a nullable String compares without throwing, so a null estado takes the success
      // branch.
      if (response.estado.equals("ERROR")) {
        cuponFallido = true
        showErrorFragment()
      } else {

        // With two selected benefits, step four opens when the third non-error response arrives.
        ++cuponesGenerados
        response.datosCupon.codigoCupon.also { cupon ->
          comercio.codigoCupon = cupon
          // Stored as day/month/year text with slashes, in the default locale, at the moment the
          // response is handled.
          comercio.fechaCreacion = SimpleDateFormat("dd/MM/yyyy").format(Date())

          // This return is non-local: it leaves onCuponResponse, not just the also lambda.
          if (cuponFallido) {
            return

          }
          if (cuponesGenerados == beneficiosSeleccionados.size + 1) {
            openPaso4()
          }
        }

      }


    } catch (ex: Exception) {
      // Any exception while reading the response, such as missing coupon data, ends on the error
      // screen.
      SidebarActivity.helper.setLoadingVisible(false)
      showErrorFragment()
    }

  }

  private fun showErrorFragment() {
    // The error screen is added on top of the back stack, leaving this fragment underneath.
    SidebarActivity.helper.setLoadingVisible(false)
    (context as SidebarActivity).supportFragmentManager.beginTransaction().run {
      add(
        R.id.mainfragment,
        ErrorCajaEscolarFragment(),
        requireContext().getString(R.string.titulo_caja_escolar)
      )
      addToBackStack(null)
      commit()
    }
  }

  companion object {
    /**
     * Every argument is a JSON string: param1 additional benefits, param2 selected stores, param3
     * the dependant, param4 the chosen store, param5 selected benefits, param6 authorized
     * dependants, param7 agreements.
     */
    fun newInstance(
      param1: String,
      param2: String,
      param3: String,
      param4: String,
      param5: String,
      param6: String,
      param7: String
    ): Paso3CorreoAndiFragment {
      return Paso3CorreoAndiFragment().apply {
        arguments = Bundle().apply {
          putString("param1", param1)
          putString("param2", param2)
          putString("param3", param3)
          putString("param4", param4)
          putString("param5", param5)
          putString("param6", param6)
          putString("param7", param7)
        }
      }
    }
  }
}
