/*
 * Collects and checks the parents' data for the second step of a parental leave, then saves it as
 * the single draft row before moving on. onCreate reads the licence code and employer data from
 * the arguments. onViewCreated fills the stepper and wires the date pickers, and restoreDraft then
 * refills the fields from the last stored MLTutorEntity. On Next, validate marks every wrong field
 * at once. Only if all fields pass and there is a connection does onNext clear the stored rows,
 * insert the new one and replace this screen with IngresoLMPostNatalPaso2Fragment, keeping this
 * screen on the back stack.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.IngresoLmPaso2TutoresBinding
import app.dao.MLTutorEntity
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getMedicalLeaveMotive
import app.util.showDatePicker
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Step 2 of entering a parental leave (MOT32, MOT33, MOT34), after the employer step: the mother's
 * and the father's ruts, the period of the leave and the applicant's mobile phone. The data is
 * kept in Room (MLTutorEntity), so it survives leaving the form and the bank data step
 * (IngresoLMPaso4Fragment) sends it from there; step 2 of the child's data follows.
 */
class IngresoLMPaso2TutoresFragment : Fragment() {

    private val STEP_NUMBER = 2
    /**
     * A getter rather than a stored value, because codigo is only known after onCreate reads the
     * arguments; a value fixed at construction would always see the empty code and give 9.
     */
    private val TOTAL_STEPS get() = if (codigo == "MOT32") 6 else 9

    private var _binding: IngresoLmPaso2TutoresBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * since _binding is null there.
     */
    private val binding get() = _binding!!

    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""

    /**
     * The factory lambda runs on first access to viewModel, so requireContext is only called once
     * the fragment is attached.
     */
    private val viewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Strict parsing: with lenient off, a month 13 or a day past the month's end fails instead of
     * rolling over, so the field is reported as wrong.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "CL")).apply { isLenient = false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys leave every field as an empty string, so a bare instance shows
        // the step counter out of 9.
        arguments?.let {
            codigo = it.getString("codigo", "")
            descripcion = it.getString("descripcion", "")
            email = it.getString("email", "")
            rutEmpresa = it.getString("rutEmpresa", "")
            razonSocial = it.getString("razonSocial", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(getString(R.string.ingreso_licencia_medica))
        _binding = IngresoLmPaso2TutoresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.stepperModuleLmStep2Tutores) {
            stepText.text = String.format(getString(R.string.counter_steps), STEP_NUMBER, TOTAL_STEPS)
            titleText.text = getString(R.string.lic_datos_padres)
            subtitleText.text = getMedicalLeaveMotive(codigo, requireContext())
            detailText.text = getString(R.string.siguiente_paso_ingresa_documentos)
            // Integer percentage of steps done: 2*100/6 = 33 for MOT32 and 2*100/9 = 22 for every
            // other code.
            progressBar.progress = STEP_NUMBER * 100 / TOTAL_STEPS
            backButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
            closeIcon.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        }
        // The country code is a fixed label; the phone field holds only the nine local digits that
        // validate checks and onNext stores.
        binding.textPrefix.text = "+56"
        // The row and its calendar icon open the same picker, which writes the chosen date into
        // the text view that parse later reads.
        binding.layoutPeriodFrom.setOnClickListener { showDatePicker(requireContext(), binding.textPeriodFrom, null, null, null) }
        binding.imgCalendarFrom.setOnClickListener { showDatePicker(requireContext(), binding.textPeriodFrom, null, null, null) }
        binding.layoutPeriodUntil.setOnClickListener { showDatePicker(requireContext(), binding.textPeriodUntil, null, null, null) }
        binding.imgCalendarUntil.setOnClickListener { showDatePicker(requireContext(), binding.textPeriodUntil, null, null, null) }
        binding.btnNext.setOnClickListener { onNext() }
        // Last, so the stored draft fills the fields once the view and its listeners exist.
        restoreDraft()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The data saved earlier for this rut, if the member left the form and came back. */
    private fun restoreDraft() {
        // Leaves the form untouched when there is no stored list or it is empty; otherwise the
        // last row is used, and since onNext clears before inserting there is normally only one.
        val draft = viewModel.getPendingDocs(requireContext())?.lastOrNull() ?: return
        binding.rutMadre.setText(draft.rutMadre)
        binding.rutPadre.setText(draft.rutPadre)
        binding.textPeriodFrom.text = draft.fechaDesde ?: ""
        binding.textPeriodUntil.text = draft.fechaHasta ?: ""
        binding.phoneNumber.setText(draft.celularPostulante ?: "")
    }

    /** Each field gets its own error; the form goes on only when all are right. */
    private fun validate(): Boolean = with(binding) {
        // Every check is computed before any error is shown, so all wrong fields are marked
        // together rather than one per tap.
        val madreOk = isRut(rutMadre.text.toString())
        val padreOk = isRut(rutPadre.text.toString())
        // The trimmed text must be exactly nine digits starting with 9: 912345678 passes, while
        // 12345678 (eight digits) and +56912345678 fail.
        val phoneOk = phoneNumber.text.toString().trim().matches(Regex("9\\d{8}"))
        val from = parse(textPeriodFrom.text.toString())
        val until = parse(textPeriodUntil.text.toString())
        errorRutMadre.visibility = if (madreOk) View.GONE else View.VISIBLE
        // Each icon copies its text's visibility, so the pair always shows or hides together.
        errorRutMadreIc.visibility = errorRutMadre.visibility
        errorRutPadre.visibility = if (padreOk) View.GONE else View.VISIBLE
        errorRutPadreIc.visibility = errorRutPadre.visibility
        errorPhoneNumber.visibility = if (phoneOk) View.GONE else View.VISIBLE
        errorTelefonoIc.visibility = errorPhoneNumber.visibility
        // An empty or malformed date parses to null and shows its own missing-date error.
        txtErrorDateInit.visibility = if (from == null) View.VISIBLE else View.GONE
        txtErrorDateEnd.visibility = if (until == null) View.VISIBLE else View.GONE
        // The order error only applies when both dates parsed; equal start and end dates pass,
        // since before is strict.
        val orderOk = from == null || until == null || !until.before(from)
        txtErrorDate.visibility = if (orderOk) View.GONE else View.VISIBLE
        madreOk && padreOk && phoneOk && from != null && until != null && orderOk
    }

    private fun onNext() {
        // validate always runs first, so field errors appear even offline; the connection check is
        // reached only when the form is valid.
        if (!validate() || !checkInternetConnection(requireContext())) return
        // Clearing before inserting keeps a single draft row, the one restoreDraft later reads
        // back.
        viewModel.clearDocuments(requireContext())
        // Ruts are stored trimmed and passed through formatRut; the dates keep the dd/MM/yyyy text
        // that validate accepted.
        viewModel.insertDocument(
            MLTutorEntity(
                0, SessionState.instance.extra,
                formatRut(binding.rutMadre.text.toString().trim()), formatRut(binding.rutPadre.text.toString().trim()),
                binding.textPeriodFrom.text.toString(), binding.textPeriodUntil.text.toString(),
                binding.phoneNumber.text.toString().trim()
            ),
            requireContext()
        )
        (requireActivity() as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(
                R.id.mainfragment,
                IngresoLMPostNatalPaso2Fragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, ""),
                getMedicalLeaveMotive(codigo, requireContext())
            )
            .addToBackStack("IngresoLMPostNatalPaso2Fragment")
            .commit()
    }

    /**
     * Any parse failure, including empty text, becomes null so validate can treat it as a missing
     * date.
     */
    private fun parse(text: String) = try { dateFormat.parse(text) } catch (e: Exception) { null }

    companion object {
        /** A rut with its check digit, with or without dots: 12.345.678-5, 12345678-5 or 123456785. */
        fun isRut(text: String): Boolean {
            // Dots and dashes are dropped and a lower-case k becomes K, so 12.345.678-k and
            // 12345678K read the same.
            val clean = text.replace(".", "").replace("-", "").trim().uppercase(Locale.ROOT)
            // Seven or eight body digits plus one check character; anything else, including empty
            // text, fails before the sum.
            if (!clean.matches(Regex("\\d{7,8}[0-9K]"))) return false
            var sum = 0
            var factor = 2
            // Module 11: body digits from right to left are multiplied by 2, 3, 4, 5, 6, 7 and
            // then 2 again. For 12345678: 8*2+7*3+6*4+5*5+4*6+3*7+2*2+1*3 = 138.
            for (c in clean.dropLast(1).reversed()) {
                sum += (c - '0') * factor
                factor = if (factor == 7) 2 else factor + 1
            }
            // 138 % 11 = 6 gives r = 5, so the check digit is 5. A remainder of 0 gives r = 11,
            // written '0', and a remainder of 1 gives r = 10, written 'K'.
            val dv = when (val r = 11 - sum % 11) { 11 -> '0'; 10 -> 'K'; else -> '0' + r }
            return dv == clean.last()
        }

        /**
         * The keys must match those onCreate reads; this screen passes the values on unchanged to
         * the next step.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String
        ) = IngresoLMPaso2TutoresFragment().apply {
            arguments = Bundle().apply {
                putString("codigo", codigo)
                putString("descripcion", descripcion)
                putString("email", email)
                putString("rutEmpresa", rutEmpresa)
                putString("razonSocial", razonSocial)
            }
        }
    }
}
