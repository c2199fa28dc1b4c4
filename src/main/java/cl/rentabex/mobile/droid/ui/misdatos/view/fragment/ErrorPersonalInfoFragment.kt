package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.PersonalInfoErrorBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

/**
 * Fragmento que muestra un mensaje de error en la interfaz de Mis Datos personales.
 *
 * Este fragmento permite al usuario visualizar un mensaje de error y proporciona un botón
 * para regresar al fragmento desde donde se cargó.
 *
 * @param fragmentName Nombre del fragmento desde donde se carga este fragmento de error.
 */
class ErrorPersonalInfoFragment(private var fragmentName: String = "") :
    Fragment(R.layout.fragment_error_personal_info) {

    private var _binding: PersonalInfoErrorBinding? = null

    /**
     * Obtiene el binding de la vista asociado a este fragmento.
     *
     * @return Instancia de [PersonalInfoErrorBinding] con acceso a las vistas del layout.
     */
    private fun getBinding(): PersonalInfoErrorBinding {
        // Valid only while the view exists; before onCreateView or after onDestroyView the `!!`
        // throws.
        return _binding!!
    }

    /**
     * Cierra los fragmentos de la pila hasta el fragmento especificado.
     *
     * Este método utiliza el Fragment Manager para eliminar de la pila todos los
     * fragmentos posteriores al fragmento indicado, incluido este.
     */
    private fun popFragment() {
        // Throws ClassCastException if the host activity is not a SidebarActivity.
        val fm = (activity as SidebarActivity).supportFragmentManager
        // Pops every entry above and including the most recent one named fragmentName. If no entry
        // has that name, nothing is popped.
        fm.popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Configura el listener del botón.
     *
     * Este método maneja el evento de clic en el botón, el cual permite al
     * usuario regresar al fragmento anterior.
     */
    private fun setupRetryButton() {
        c_2.E(getBinding().homeButton) { it: View ->
            popFragment()
        }
    }

    /**
     * Maneja el evento de retorno al fragmento anterior.
     */
    private fun handleBack() {
        popFragment()
    }

    /**
     * Método llamado al crear el fragmento.
     *
     * Este método inicializa el callback para el botón "atrás".
     *
     * @param savedInstanceState Estado guardado del fragmento, si existe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(STATE_FRAGMENT_NAME)?.let { fragmentName = it }
        arguments?.let {
        }
        // Registered after the callback of the fragment underneath, so this one takes precedence
        // while this fragment is started. Back then goes through the same pop as the button.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Infla la vista del fragmento a partir del layout XML.
     *
     * Este método es llamado para inflar la vista del fragmento cuando se necesita mostrar
     * en la interfaz de usuario.
     *
     * @param inflater Inflador utilizado para inflar la vista del layout.
     * @param container Contenedor padre donde se insertará la vista.
     * @param savedInstanceState Estado guardado del fragmento, si existe.
     * @return La vista raíz del layout inflado.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.mi_cuenta))
        // The fragment manager attaches the view, so attachToParent stays false.
        _binding = PersonalInfoErrorBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Método llamado cuando la vista del fragmento es destruida.
     *
     * Este método limpia la referencia al binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained; getBinding() throws after this
        // point.
        _binding = null
    }

    /**
     * Método llamado tras la creación de la vista del fragmento.
     *
     * Este método es llamado después de la creación de la vista para configurar
     * el listener del botón.
     *
     * @param view Vista raíz del fragmento.
     * @param savedInstanceState Estado guardado del fragmento, si existe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it can only run after onCreateView has set it.
        setupRetryButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_FRAGMENT_NAME, fragmentName)
    }

    private companion object {
        const val STATE_FRAGMENT_NAME = "fragmentName"
    }
}
