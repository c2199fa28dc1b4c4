package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import cl.rentabex.mobile.droid.R
import cl.rentabex.mobile.droid.databinding.FragmentIngresoLmpnParentalPaso3aBinding
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref.IntRef

@SuppressLint("RestrictedApi")
class IngresoLMPNParentalPaso3aFragment
    : AFragment(R.layout.fragment_ingreso_lmpn_parental_paso_3a)
{
    private val progressTimer = Timer()
    private var uploadStepsReceived = 0
    private val totalSteps = 3
    private val argumentos by lazy { IngresoLMPNParentalPaso3aFragmentArgs.fromBundle(requireArguments()) }
    private val binding: FragmentIngresoLmpnParentalPaso3aBinding by viewBinding()
    private val viewModel: IngresoLMPNParentalPaso3aViewModel by viewModels()

    // The launcher is registered at construction because result callbacks must be registered
    // before the fragment reaches STARTED.
    private var resultLauncher: ActivityResultLauncher<Intent?> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            // A successful result with no data intent has nothing to read, so the file chooser is
            // skipped.
            if (result.data != null)
                FileChooserTask(requireActivity(), ::uploadFile).run(result.data)

        }
    }

    override fun initialization() {
        // Without parental data this step has nothing to build on, so it returns to step 1a and
        // keeps the current lmpn.
        if (argumentos.parental == null)
            findNavController().navigate(IngresoLMPNParentalPaso3aFragmentDirections
                .actionIngresoLMPNParentalPaso3aFragmentToIngresoLMPNParentalPaso1aFragment()
                .setLmpn(argumentos.lmpn))

        viewModel.initData(argumentos.parental)
        // Validates once at start-up so the form state matches data that was already loaded.
        viewModel.ingresoLMPNParental.value?.let { viewModel.formValidation(it) }
        (binding.recyclerViewCantidadPasos.adapter as StepsIconsAdapter).setIconsCount(totalSteps)

    }

    override fun favoritos() {

    }

    override fun getScrollView(): NestedScrollView? { return null }

    override fun observador() {
        viewModel.subirArchivoILP.observe(viewLifecycleOwner) { uriAdjuntoPDFILP ->
            ChooseFileTask(requireActivity()).run(resultLauncher)
        }
        viewModel.archivoLMPN.observe(viewLifecycleOwner) {
            binding.editTextAdjuntoLMPN.text = viewModel.archivoLMPN.value?.path
            viewModel.formValidation(viewModel.ingresoLMPNParental.value)
        }

        // The buttons and the step-three area are locked while a submission is in progress and
        // unlocked when it ends.
        viewModel.ingresandoLMPNParental.observe(viewLifecycleOwner) { isIngresando: Boolean ->
            binding.buttonIngresarAntecedentes3a.isEnabled = !isIngresando
            binding.buttonCancelar.isEnabled = !isIngresando
            binding.linearLayoutPasoTres3a.isEnabled = !isIngresando

            if (isIngresando) {


            } else {
                stopLoader()
            }
        }

        // A non-null lmpn marks a finished submission, which moves on to step 4 and pops the
        // licencias screens off the back stack.
        viewModel.ingresoLMPNParental.observe(viewLifecycleOwner) { ingresoLMPNParental: IngresoLMPNParental ->
            if (ingresoLMPNParental.lmpn != null) {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.validacionCorreoPersDialogFragment, true)
                    .setPopUpTo(R.id.licenciasFragment, true)
                    .build()
                findNavController().navigate(
                    IngresoLMPNParentalPaso3aFragmentDirections
                        .actionIngresoLMPNParentalPaso3aFragmentToLMPNParentalPaso4Fragment()
                        .setParental(ingresoLMPNParental),
                    navOptions
                )
            }
        }
    }

    override fun validacionCampos() {
        // Typing or clearing the attachment field re-runs validation on the whole form.
        binding.editTextAdjuntoLMPN.doOnTextChanged { text, _, _, _ ->
            viewModel.formValidation(viewModel.ingresoLMPNParental.value)
        }
        binding.editTextAdjuntoLMPN.setOnClickListener {
            viewModel.subirArchivoLMPN()
        }
    }

    override fun initRecyclerView() {
        (binding.recyclerViewCantidadPasos.adapter as StepsIconsAdapter).setIconsCount(4)
    }

    override fun navegacion() {
        binding.buttonIngresarAntecedentes3a.setOnClickListener(buttonSubmitListener())
        binding.buttonCancelar.setOnClickListener { findNavController().navigateUp() }
    }

    override fun uiReset() {
        initRecyclerView()
        initFilterBox()
        binding.editTextAdjuntoLMPN.text = viewModel.archivoLMPN.value?.path
        binding.editTextAdjuntoLMPN.filters = arrayOf(InputFilter.AllCaps())
    }

    override fun onGuestModeAllowedIfTrue() = true

    private fun buttonSubmitListener() : View.OnClickListener = View.OnClickListener {
        // The click does nothing until a file has been chosen.
        viewModel.archivoLMPN.value?.let { archivoLMPN ->
            IngresoLMPNParental(
                null,
                argumentos.parental?.proid,
                argumentos.parental?.expediente,
                argumentos.parental?.estado,
                "",
                "",
                "",
                "",
                "",
                archivoLMPN.nombre,
                archivoLMPN.filename,
                archivoLMPN.formato,
                ""
            ).let {
                viewModel.ingresar(it, archivoLMPN.rutaAbsolutaExtension, argumentos.lmpn)
                true
            }
        }

    }

    // Advances the progress bar until it reaches the share of steps received so far.
    class UploadProgressTimerTask(private val progress: IntRef, private val fragment: IngresoLMPNParentalPaso3aFragment) : TimerTask() {
        override fun run() {
            progress.element++
            fragment.binding.linearLayoutPasoTres3a.progressBar.setProgress(progress.element)
            // The target is the share of steps received, as a percentage: one step of 3 gives 1 *
            // 100 / 3 = 33, so about 33 ticks (about 3.3 s) run before the timer is cancelled.
            if(progress.element == fragment.uploadStepsReceived * 100 / fragment.totalSteps) {
                fragment.progressTimer.cancel()
            }
        }
    }

    private fun uploadFile(file : File) {
        viewModel.cargarArchivoLMPN(file)
        uploadStepsReceived++
        progressTimer.schedule(UploadProgressTimerTask(IntRef(), this), 0L, 100L)
    }
}
