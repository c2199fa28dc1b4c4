package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.BankAccountAdapter
import app.privacy.BankAccountViewModel
import app.privacy.BankAccountViewModelFactory
import app.remote.DataSource
import apigee.api.ApiClient
import app.remote.api.ApigeeRepositoryImpl
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankDataResponse
import app.util.Result2
import app.util.checkInternetConnection
import app.binding.BankListBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

/**
 * Fragmento principal para mostrar la lista de cuentas bancarias asociadas a un usuario.
 *
 */
class BankListFragment : Fragment(R.layout.fragment_bank_list),
    BankAccountAdapter.OnBankAccountClickListener {
    private var _binding: BankListBinding? = null
    private lateinit var bankListAdapter: BankAccountAdapter

    /**
     * The factory block runs only when the ViewModel is first created for this fragment; later
     * accesses reuse the stored instance. First access happens in onViewCreated, when
     * requireContext() is safe to call.
     */
    private val viewModel: BankAccountViewModel by viewModels {
        val dataSource = DataSource(ApiClient.apigeeApi, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        BankAccountViewModelFactory(repository)
    }

    /**
     * Obtiene el binding para acceder a las vistas del layout.
     *
     * @return El binding del layout.
     */
    private fun getBinding(): BankListBinding {
        // Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
        return _binding!!
    }
/**
 * Permite cerrar el fragmento actual y regresar al anterior.
 */
    private fun popFragment() {
        // Throws ClassCastException if the host activity is not a SidebarActivity.
        val fm = (context as SidebarActivity).supportFragmentManager
        fm.popBackStack()
    }

    /**
     * Observa los datos de las cuentas bancarias y actualiza la UI en función del resultado.
     */
    private fun observeBankData() {
        // Bound to the view lifecycle, so the observer is removed in onDestroyView and registered
        // again on the next view. No extra observers pile up.
        viewModel.getBankData().observe(viewLifecycleOwner) { data ->
            when (data) {
                is Result2.Failure -> onRequestError()
                is Result2.Loading -> onRequestLoading()
                is Result2.Success -> onRequestSucceeded(data.value)
            }
        }
    }

    /**
     * Configura el RecyclerView para mostrar la lista de cuentas bancarias.
     */
    private fun setupRecyclerView() {
        // Must finish before the first Success is handled, because showBankData uses
        // bankListAdapter. LiveData delivers values only once the view is started, which is after
        // onViewCreated returns.
        getBinding().recyclerBank.apply {
            bankListAdapter = BankAccountAdapter(this@BankListFragment) // Asignar listener
            layoutManager = LinearLayoutManager(context)
            adapter = bankListAdapter
            visibility = View.VISIBLE
        }
    }

    /**
     * Muestra un fragmento con los detalles de la cuenta bancaria seleccionada.
     *
     * @param bankId Código del banco.
     * @param bankName Nombre del banco.
     * @param accountTypeId Código del tipo de cuenta.
     * @param accountTypeName Descripción del tipo de cuenta.
     * @param accountNumber Número de la cuenta bancaria.
     * @param isUpdate Indica si se trata de una edición.
     */
    private fun showBankAccount(
        bankId: String,
        bankName: String,
        accountTypeId: String,
        accountTypeName: String,
        accountNumber: String,
        isUpdate: Boolean
    ) {
        val fm = (context as SidebarActivity).supportFragmentManager
        val ft = fm.beginTransaction()
        // Added rather than replaced, so this fragment and its view stay underneath. Back pops
        // only the new entry.
        ft.add(
            rentabex.cla.R.id.mainfragment,
            BankAccountFragment(
                bankId,
                bankName,
                accountTypeId,
                accountTypeName,
                accountNumber,
                isUpdate
            ),
            requireContext().getString(R.string.mi_cuenta)
        )
            .addToBackStack(BankAccountFragment::class.java.simpleName)
        ft.commit()
    }

    /**
     * Muestra la vista de error si ocurre algún fallo al obtener los datos bancarios.
     */
    private fun onRequestError() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorFragment()
    }

    /**
     * Muestra el fragmento de error.
     */
    private fun showErrorFragment() {
        val fm = (context as SidebarActivity).supportFragmentManager
        val ft = fm.beginTransaction()
        // Passes this class's simple name so the error screen can pop back to the entry with that
        // name. The error entry itself has no name.
        ft.add(
            rentabex.cla.R.id.mainfragment,
            ErrorPersonalInfoFragment(BankListFragment::class.java.simpleName),
            requireContext().getString(R.string.mi_cuenta)
        )
            .addToBackStack(null)
        ft.commit()
    }

    /**
     * Muestra el indicador de carga.
     */
    private fun hideLoading() {
        // Passes true, so the indicator is shown. onRequestLoading relies on this.
        SidebarActivity.toolbarHelper.setLoadingVisible(true)
    }

    /**
     * Muestra los datos bancarios cargados en la interfaz.
     *
     * @param datum Objeto [BankDataResponse] que contiene la información bancaria.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showBankData(datum: BankDataResponse) {
        val binding = getBinding()

        // The list always holds exactly the one response.
        val data = mutableListOf<BankDataResponse>()
        data.add(datum)

        val d = data
        // True only when all five fields are null, which includes cuentaBancaria being null.
        // Example: a response with only numero set counts as an account and is listed.
        val b =
            d.isEmpty() || (d[0].cuentaBancaria?.banco?.codigo == null
                    && d[0].cuentaBancaria?.banco?.nombre == null &&
                    d[0].cuentaBancaria?.tipoDeCuentaBancaria?.codigo == null &&
                    d[0].cuentaBancaria?.tipoDeCuentaBancaria?.descripcion == null &&
                    d[0].cuentaBancaria?.numero == null)
        if (b) {
            // With no account, the form opens with empty strings and isUpdate false.
            showBankAccount("", "", "", "", "", false)
        } else {
            // Asigna los datos al adaptador
            bankListAdapter.setData(data)

            // Notificar al RecyclerView para actualizar la vista
            bankListAdapter.notifyDataSetChanged()

            // Hacer visible el layout principal con los datos
            binding.layoutMain.visibility = View.VISIBLE
        }
        // Runs in both branches, so the indicator clears either way.
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
    }

    /**
     * Maneja el evento de éxito al recibir los datos bancarios desde la API.
     *
     * @param list Datos bancarios recibidos.
     */
    private fun onRequestSucceeded(list: BankDataResponse) {
        showBankData(list)
    }

    /**
     * Muestra el indicador de carga mientras se obtienen los datos.
     */
    private fun onRequestLoading() {
        hideLoading() // Muestra el loading
    }

    /**
     * Maneja el comportamiento al presionar el botón "Atrás".
     */
    private fun handleBack() {
        popFragment()
    }

    override fun onBankAccountSelected(accountData: BankDataResponse) {
        //Item BankListFragment seleccionado..
        val isConnected = checkInternetConnection(requireContext())
        // Without a connection, the selection is ignored and nothing is shown.
        if (isConnected) {
            //Utilizar el objeto que contiene las propiedades de la cuenta bancaria seleccionada.
            //Show BankAccount Fragment
            val bankAccountData = accountData.cuentaBancaria
            bankAccountData?.let {
                // A null field is passed as an empty string. Example: banco == null
                // sends an empty bankId and bankName.
                showBankAccount(
                    it.banco?.codigo?.toString() ?: "",
                    it.banco?.nombre?.toString() ?: "",
                    it.tipoDeCuentaBancaria?.codigo?.toString() ?: "",
                    it.tipoDeCuentaBancaria?.descripcion?.toString() ?: "",
                    it.numero?.toString() ?: "",
                    isUpdate = true
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Enabled from the start and tied to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed. Callbacks added later take precedence, so a fragment added over
        // this one that registers its own callback handles back first.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Crea la vista del fragmento e infla el layout correspondiente.
     *
     * @param inflater Objeto [LayoutInflater] utilizado para inflar la vista.
     * @param container Contenedor donde se añadirá la vista.
     * @param savedInstanceState Estado previo del fragmento, si se ha guardado.
     * @return La vista inflada del fragmento.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set on every view creation, so the title is restored whenever the view is rebuilt.
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.mi_cuenta))
        // Not attached here; the fragment manager adds the view to the container.
        _binding = BankListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Se llama cuando la vista del fragmento está a punto de ser destruida.
     * Libera la referencia al binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Se llama después de que la vista del fragmento ha sido creada.
     * Configura las vistas y observa los datos bancarios.
     *
     * @param view Vista del fragmento.
     * @param savedInstanceState Estado previo del fragmento, si se ha guardado.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBankData()
        setupRecyclerView()
    }
}
