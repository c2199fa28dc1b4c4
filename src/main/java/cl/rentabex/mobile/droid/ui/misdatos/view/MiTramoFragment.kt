/*
 * Shows the user's bracket ("tramo") result. On view creation it checks connectivity, then
 * observes a LiveData of four values from TramoViewModel, tied to the view lifecycle. Loading
 * toggles the loading indicator on SidebarActivity. A usable success fills the binding from the
 * session, the company in the third value, the average in the second value and the letter inside
 * the first value. A failure, or placeholder values, replaces the screen with
 * ErrorMiTramoFragment.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.CreditResultBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.Empresa
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2 as Result
import app.util.formatRut
import app.util.htmlToSpanned
import app.util.isNetworkAvailable
import app.privacy.Quadruple
import app.privacy.TramoViewModel
import app.privacy.TramoViewModelFactory

/**
 * Esta clase muestra la vista del tramo del afiliado
 */
class MiTramoFragment : Fragment(R.layout.fragment_mitramo) {

    /**
     * Binding de la vista
     */
    private lateinit var binding: CreditResultBinding

    /**
     * ViewModel de la sección
     */
    private val viewModel: TramoViewModel by viewModels {
        // The factory runs only on the first access to viewModel, so requireContext() is called
        // once the fragment is attached, which is the case in onViewCreated.
        TramoViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Método ciclo de vida de un fragmento
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SidebarActivity.setTitleText(requireContext().getString(R.string.mi_cuenta))

        binding = CreditResultBinding.bind(view)

        // With no network, it hides the loader, shows the dialog and returns before any request,
        // so no observer is registered and the fields stay empty.
        if (!isNetworkAvailable(requireContext())) {
            SidebarActivity.setLoadingVisible(false)
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        val request = viewModel.fetchServiceTramo()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so writes
        // to the binding never reach a discarded view.
        request.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }

                is Result.Success -> {

                    SidebarActivity.setLoadingVisible(false)
                    result.value.first + " \n \n " + result.value.second + "\n \n " + result.value.third

                    // The result is unusable when the first or second value is "0", or when there
                    // is no company. The null check also lets Kotlin treat the third value as
                    // non-null in the branch below.
                    if (result.value.first == "0" || (result.value.third == null) || result.value.second == "0") showErrorFragment() else {
                        binding.informamosText.text =
                            resources.getString(R.string.texto_informamos, result.value.fourth).htmlToSpanned()
                        binding.nameEdit.text =
                            "${SessionState.stringFlag} ${SessionState.persona?.nombre?.apellidoPaterno} ${SessionState.persona?.nombre?.apellidoMaterno}"
                        binding.cdiEdit.text =
                            SessionState.appCode.formatRut()

                        binding.nombreEmpresaText.text = result.value.third.razonSocial ?: ""
                        binding.rutEdit.text = getString(
                            R.string.texto_rut,
                            (result.value.third.rut ?: "").formatRut()
                        ).htmlToSpanned()

                        updateTramo(result)

                        // Adds a dollar sign to the raw second value with no grouping, so "450000"
                        // becomes "$450000".
                        val promedioSueldoPesos = "$${result.value.second}"
                        binding.promedioText.text = promedioSueldoPesos
                    }
                }

                is Result.Failure -> {
                    result.exception.toString()
                    SidebarActivity.setLoadingVisible(false)
                    showErrorFragment()
                }
            }
        }
    }

    /**
     * Método ciclo de vida de un fragmento, actualiza el título
     */
    override fun onResume() {
        super.onResume()
        // Sets the shared sidebar title again each time this fragment resumes, not only when its
        // view is created.
        SidebarActivity.setTitleText(requireContext().getString(R.string.mi_cuenta))
    }

    /**
     * Se actualiza tramo, mediante respuesta servicio
     */
    private fun updateTramo(result: Result.Success<Quadruple<String, String, Empresa?, String>>) {

        // Only the character at index 1 of the first value picks the bracket. For example, "1C"
        // gives "C" and shows Tramo C, and any other character falls through to Tramo 0 with $0.
        when (result.value.first.substring(1, 2)) {
            "A" -> {
                binding.tramoText.text = "Tramo A"
                binding.montoText.text = "$13.155"
            }

            "B" -> {
                binding.tramoText.text = "Tramo B"
                binding.montoText.text = "$8.073"
            }

            "C" -> {
                binding.tramoText.text = "Tramo C"
                binding.montoText.text = "$2.551"
            }

            "D" -> {
                binding.tramoText.text = "Tramo D"
                binding.montoText.text = "$0"
            }

            else -> {
                binding.tramoText.text = "Tramo 0"
                binding.montoText.text = "$0"
            }
        }
    }

    /**
     * Se muestra fragmento de error de la vista
     */
    private fun showErrorFragment() {
        // Pops the top entry only when the back stack holds more than one. The replacement is then
        // added to the back stack, so Back leaves the error screen.
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentFragmentManager.popBackStack()
        }
        // The cast requires the host to be SidebarActivity. The transaction goes through the
        // activity's manager into R.id.mainfragment.
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.mainfragment, ErrorMiTramoFragment(), "Mi cuenta").addToBackStack(null)
        fragmentTransaction.commit()
    }
}
