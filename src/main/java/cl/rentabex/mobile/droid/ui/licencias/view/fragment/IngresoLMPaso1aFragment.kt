/*
 * Shows the first step of entering a medical leave, where the user picks the leave type, and sends
 * that choice on to IngresoLMPaso1bFragment. Each option logs an analytics event through
 * GenericPlatform and then passes a motive code and a display text to the next step. The view
 * binding lives only between onCreateView and onDestroyView, and the listeners are set in
 * onViewCreated. Every navigation, including the back press, first runs checkInternetConnection
 * and does nothing when it fails. The host must be a SidebarActivity, because the code casts
 * context to it.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.IngresoPaso1aBinding
import app.util.checkInternetConnection
import app.util.getMedicalLeaveMotive
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

/**
 * Corresponde al paso 1.a de ingreso a una licencia medica
 *
 */

class IngresoLMPaso1aFragment : Fragment(R.layout.fragment_ingreso_lm_paso_1a) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: IngresoPaso1aBinding? = null
    /**
     * Throws IllegalStateException if read while binding is null, for example from a listener
     * after onDestroyView.
     */
    private val getBinding get() = checkNotNull(binding)

    /**
     * Navega al paso 1.b de ingreso a una licencia de acuerdo al motivo enviado.
     *
     * @param motive String con el codigo del motivo (MOT26, MOT27, etc)
     * @param description texto del tipo de licencia seleccionado
     */
    private fun navigateToPaso1b(motive: String, description: String) {
        // Without a connection the call returns silently and the user stays on this step.
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                // Swaps the mainfragment container for step 1.b and uses the text from
                // getMedicalLeaveMotive as the fragment tag; the back stack entry lets
                // popBackStack return here.
                replace(R.id.mainfragment, IngresoLMPaso1bFragment.newInstance(motive, description), getMedicalLeaveMotive(motive, requireContext()))
                    .addToBackStack("IngresoLMPaso1bFragment")
            }.commit()
        }
    }

    /**
     * Vuelve al paso anterior
     */
    private fun popBackStack() {
        // The callback is always enabled, so the system back is consumed here; with no connection,
        // pressing back does nothing at all.
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Asigna el OnClickListener a todos los botones y campos que gatillan una accion
     */
    private fun setupClickListeners() {

        // Boton "Mas Informacion", abre MasInformacionLmFragment
        getBinding.btnMasInformacion.setOnClickListener {
            // Opens the information screen under the type 1 description as its tag;
            // addToBackStack(null) adds an unnamed entry, so back returns to this list.
            if (checkInternetConnection(requireContext())) {
                (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                    replace(R.id.mainfragment, MasInformacionLmFragment(), requireContext().getString(R.string.tipo_1_licencia_curativa))
                        .addToBackStack(null)
                }.commit()
            }
        }

        // Cada una de las opciones
        getBinding.layoutType1.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo1), "", "");navigateToPaso1b("MOT26", getString(R.string.tipo_1_licencia_curativa)) }
        getBinding.layoutType2.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo2), "", "");navigateToPaso1b("MOT27", getString(R.string.tipo_2_licencia_preventiva)) }
        getBinding.layoutType3a.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo3LicenciaPreNatal), "", "");navigateToPaso1b("MOT30", getString(R.string.tipo_3_licencia_pre_natal)) }
        getBinding.layoutType3b.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo3LicenciaPostNatal), "", "");navigateToPaso1b("MOT31", getString(R.string.tipo_3_licencia_post_natal)) }
        getBinding.layoutType4.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo4), "", "");navigateToPaso1b("MOT28", getString(R.string.tipo_4_licencia_por_enfermedad_grave)) }
        getBinding.layoutType7.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo7), "", "");navigateToPaso1b("MOT29", getString(R.string.tipo_7_licencia_por_patologia_embarazo)) }
        // The partial, adoption and transfer rows all log the same AfiliadoLLMMPermisosPostNatal
        // event and differ only in motive code: MOT32, MOT33 and MOT34.
        getBinding.layoutPartial.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPermisosPostNatal), "", "");navigateToPaso1b("MOT32", getString(R.string.parental_parcial)) }
        getBinding.layoutAdoption.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPermisosPostNatal), "", "") ;navigateToPaso1b("MOT33", getString(R.string.parental_por_adopcion)) }
        getBinding.layoutTransfer.setOnClickListener {GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPermisosPostNatal), "", "");navigateToPaso1b("MOT34", getString(R.string.parental_con_traspaso_de_semanas)) }
    }

    /**
     * CREATION
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }

        // Se implementa el callback para el "atras" del celular
        val backPressCallBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { popBackStack() }
        }
        // Se asigna el callback al dispatcher de la actividad
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallBack)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The shared title is reset each time the view is rebuilt, including when this step is
        // shown again after a pop from step 1.b.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencia_medica))
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = IngresoPaso1aBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive its views while the fragment
        // sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection the layout still shows, but no event is logged and no listeners are
        // attached, so taps do nothing until the view is created again.
        if (!checkInternetConnection(requireContext())) return

        // Traqueo de evento

        GenericPlatform.logEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMInformativa), "", "")

        // Called only after the binding exists, because the listeners read getBinding.
        setupClickListeners()
    }

}
