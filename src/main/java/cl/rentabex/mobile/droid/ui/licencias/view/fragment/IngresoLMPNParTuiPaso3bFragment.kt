package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import binding.FragmentIngresoLmPnParTuiPaso3bBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.appdynamics.eumagent.runtime.c_2
import java.io.File
import java.util.Timer
import java.util.TimerTask

class IngresoLMPNParTuiPaso3bFragment : Fragment(R.layout.fragment_ingreso_lm_pn_par_tui_paso3b) {

    private val viewModel: TuReposoViewModel by viewModels()
    private val licenciaViewModel: LicenciaMedicaViewModel by viewModels()
    private var bindingLocal: FragmentIngresoLmPnParTuiPaso3bBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; throws outside that window.
     */
    private val binding get() = bindingLocal!!
    private lateinit var timer: Timer
    private var totalSteps = 0
    private var stepCounter = 0
    private var uploadingExtracto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencia_medica))
        bindingLocal = FragmentIngresoLmPnParTuiPaso3bBinding.inflate(inflater, container, false)
        return bindingLocal!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingLocal = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        // Assigned every time the view is created, and stores the enum's name rather than the enum
        // itself.
        viewModel.postNatalPB2 = EnumPBLicenceDuration.BETW_15_AND_30_WITH_TUI.name
    }

    private fun setupViews() = with(binding) {
        boxUploadFiles.visibility = View.VISIBLE

        with(includeRow1) {
            image.setImageResource(R.drawable.ic_fotografia_licencia_medica)
            tvValue.text = requireContext().getString(R.string.sube_fotografia_tu_licencia_medica)

            state.visibility = View.GONE
        }

        with(includeRow2) {
            image.setImageResource(R.drawable.fotografia_carta_inicio_embarazo)
            tvTitle.text = requireContext().getString(R.string.selecciona_extracto_rci)
            tvValue.text = requireContext().getString(R.string.extracto_de_registro_civil_de_inicio_de_embarazo)
            state.visibility = View.GONE
        }

        // The paths live in the fragment-scoped view model and outlive the view, so a recreated
        // view sets the row titles from whichever files were already chosen.
        if (viewModel.filePathExtracto != null && viewModel.filePathLicencia != null) {
            includeRow1.tvTitle.text = requireContext().getString(R.string.cargando)
        } else if (viewModel.filePathLicencia != null) {
            includeRow2.tvTitle.text = requireContext().getString(R.string.cargando)
            includeRow2.state.visibility = View.GONE
        }
    }

    private fun setupClickListeners() = with(binding) {
        c_2.E(includeRow1.mainLayout) {
            // Set before opening the dialog so uploadFile sends the chosen file to the licence
            // row.
            uploadingExtracto = false
            CameraUtils.showUpLoadDialog(
                requireContext().getString(R.string.selecciona_archivo_licencia),
                this@IngresoLMPNParTuiPaso3bFragment,
                this@IngresoLMPNParTuiPaso3bFragment::uploadFile
            )
        }
        c_2.E(includeRow2.mainLayout) {
            // Sends the next chosen file to the extracto row.
            uploadingExtracto = true
            CameraUtils.showUpLoadDialog(
                requireContext().getString(R.string.selecciona_tipo_carta_rci),
                this@IngresoLMPNParTuiPaso3bFragment,
                this@IngresoLMPNParTuiPaso3bFragment::uploadFile
            )
        }
        c_2.E(btnContinuar) {
            val mActivity = requireContext() as SidebarActivity
            GenericPlatform.trackEvent(mActivity, requireContext().getString(R.string.AfiliadoLLMMPostNatalSubirArchivos), "", "")
            openPaso3c()
        }
    }

    // Both upload rows share this callback; the row last tapped decides where the file goes.
    private fun uploadFile(file: File) {
        if (uploadingExtracto) {
            onExtractoUploadReady(file)
        } else {
            onUploadFileReady(file)
        }
    }

    private fun onUploadFileReady(file: File) {
        viewModel.filePathLicencia = file.absolutePath
        // This lasts only a moment: executeStateCheck clears this image right away and puts the
        // loading background on both rows.
        binding.includeRow1.state.setImageResource(R.drawable.ic_green_loading)
        binding.includeRow1.state.visibility = View.VISIBLE
        binding.includeRow1.tvTitle.text = requireContext().getString(R.string.file_chosen_success)
        executeStateCheck()
    }

    private fun onExtractoUploadReady(file: File) {
        viewModel.filePathExtracto = file.absolutePath
        binding.includeRow2.state.setImageResource(R.drawable.ic_green_loading)
        binding.includeRow2.state.visibility = View.VISIBLE
        binding.includeRow2.tvTitle.text = requireContext().getString(R.string.file_chosen_success)
        executeStateCheck()
    }

    private fun executeStateCheck() {
        binding.includeRow1.state.setImageDrawable(null)
        binding.includeRow1.state.visibility = View.VISIBLE
        binding.includeRow1.state.setBackgroundResource(R.drawable.loading)

        binding.includeRow2.state.setImageDrawable(null)
        binding.includeRow2.state.visibility = View.VISIBLE
        binding.includeRow2.state.setBackgroundResource(R.drawable.loading)

        // Fills a quarter of the bar (25 of 100), starting 4 s after a file is chosen.
        startTimer(25, 4_000)
    }

    private fun startTimer(step: Int, delayMS: Long) {
        binding.layoutProgress.progressBar.visibility = View.VISIBLE
        binding.layoutProgress.hint.visibility = View.VISIBLE

        totalSteps = 100
        // Each call resets the target, and progress starts again from 0 for every new Timer.
        stepCounter = step
        var progress = 0
        timer = Timer()
        // Advances the progress bar until it reaches the current step's share of the total.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's own thread, not the main thread.
                progress++
                binding.layoutProgress.progressBar.progress = progress
                // The target is stepCounter * 100 / totalSteps. With step 25 that is 25, reached
                // on the 25th tick at 4000 + 24 × 250 = 10000 ms after scheduling. The bar then
                // stays at 25.
                if (progress == stepCounter * 100 / totalSteps) {
                    timer.cancel()
                }
            }
        }, delayMS, 250)
    }

    private fun openPaso3c() {
        val mActivity = requireContext() as SidebarActivity
        mActivity.supportFragmentManager.beginTransaction().run {
            replace(R.id.mainfragment, IngresoLMPNParTuiPaso3cFragment(), requireContext().getString(R.string.ingreso_licencia_medica))
            addToBackStack("IngresoLMPNParTuiPaso3cFragment")
            commit()
        }
    }
}
