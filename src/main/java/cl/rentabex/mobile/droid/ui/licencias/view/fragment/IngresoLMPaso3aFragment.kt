/*
 * Lets the member attach up to three salary settlement files, one per slot, to a licence being
 * entered, then moves on to step 3b. Each slot's state lives in Room under its own key, built in
 * onCreate from the base key plus the licence code. showSlots reads those rows and switches each
 * row between its upload button and its file info. Picking a file goes through pickFile, which
 * remembers the slot, and then onActivityResult, which uploads the file and stores the server's
 * answer under that slot's key. Deleting removes the server file first and the row after. Next is
 * enabled only when all three slots hold a file, while the skip row always advances.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.IngresoLmPaso3aBinding
import app.dao.DocumentEntity
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.showDocument
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R

/**
 * Step 3a of entering a licence, after the licence's photos (IngresoLMPaso2Fragment): the last
 * three salary settlements, each uploaded from a file chosen on the phone, shown, or deleted. They
 * are kept under SALARY_SETTLEMENT_n_<code>, the keys step 4 sends; the step can be skipped. Next is
 * step 3b, the additional documents.
 */
class IngresoLMPaso3aFragment : Fragment() {

    private val STEP_NUMBER = 3
    /**
     * Progress is 3*100/4 = 75.
     */
    private val TOTAL_STEPS = 4

    private var _binding: IngresoLmPaso3aBinding? = null
    private val binding get() = _binding!!

    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""
    /**
     * Received only to be forwarded to step 3b.
     */
    private var folio = ""

    /** The documents' keys, with the licence code appended in onCreate. */
    private val salaryKeys = mutableListOf("SALARY_SETTLEMENT_1", "SALARY_SETTLEMENT_2", "SALARY_SETTLEMENT_3")

    /** The slot the next chosen file goes to. */
    private var pendingSlot = 0

    private val viewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * The views of one settlement row. The hidden id, server, url and ext text views carry the
     * stored document's data, so the view and delete listeners can read it without another Room
     * lookup.
     */
    private class Slot(
        val upload: LinearLayout, val info: LinearLayout, val title: TextView, val file: TextView,
        val id: TextView, val server: TextView, val url: TextView, val ext: TextView,
        val view: ImageView, val delete: ImageView
    )

    /**
     * Built fresh from the binding on each call, so it is only usable while the view exists; index
     * i always pairs with salaryKeys[i].
     */
    private fun slots(): List<Slot> = with(binding) {
        listOf(
            Slot(layoutUploadSalary1, layoutInfoSalary1, tvSalary1Title, tvSalary1File, tvSalary1Id, tvSalary1Server, tvSalary1Url, tvSalary1Ext, btnSalary1View, btnDelSalary1),
            Slot(layoutUploadSalary2, layoutInfoSalary2, tvSalary2Title, tvSalary2File, tvSalary2Id, tvSalary2Server, tvSalary2Url, tvSalary2Ext, btnSalary2View, btnDelSalary2),
            Slot(layoutUploadSalary3, layoutInfoSalary3, tvSalary3Title, tvSalary3File, tvSalary3Id, tvSalary3Server, tvSalary3Url, tvSalary3Ext, btnSalary3View, btnDelSalary3)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            codigo = it.getString("codigo", "")
            descripcion = it.getString("descripcion", "")
            email = it.getString("email", "")
            rutEmpresa = it.getString("rutEmpresa", "")
            razonSocial = it.getString("razonSocial", "")
            folio = it.getString("folio", "")
        }
        // With code C the keys become SALARY_SETTLEMENT_1_C to SALARY_SETTLEMENT_3_C, so drafts
        // for different licence codes do not share slots.
        for (i in salaryKeys.indices) salaryKeys[i] = salaryKeys[i] + "_" + codigo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(getString(R.string.ingreso_licencia_medica))
        _binding = IngresoLmPaso3aBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.stepperModuleLmStep2) {
            stepText.text = String.format(getString(R.string.counter_steps), STEP_NUMBER, TOTAL_STEPS)
            titleText.text = getString(R.string.liquidacion_de_sueldo)
            subtitleText.text = getMedicalLeaveMotive(codigo, requireContext())
            detailText.text = getString(R.string.siguiente_paso_documentos_adicionales)
            progressBar.progress = STEP_NUMBER * 100 / TOTAL_STEPS
            backButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
            closeIcon.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        }
        slots().forEachIndexed { i, slot ->
            slot.title.text = getString(R.string.liquidacion_de_sueldo_with_number, (i + 1).toString())
            // Each listener captures the slot index, which pickFile and deleteDocument turn into
            // the matching key.
            slot.upload.setOnClickListener { pickFile(i) }
            slot.view.setOnClickListener {
                // Opens whatever showSlots last wrote into this row's hidden fields.
                showDocument(requireContext(), slot.url.text.toString(), slot.file.text.toString(), slot.ext.text.toString())
            }
            slot.delete.setOnClickListener { deleteDocument(i) }
        }
        binding.textSkipStep.text = getString(R.string.lic_omitir_paso)
        // Skipping calls next directly, so the step can be left with no settlements even while
        // btnNext stays disabled.
        binding.layoutSkipStep.setOnClickListener { next() }
        binding.imgSkipStep.setOnClickListener { next() }
        binding.btnNext.setOnClickListener { next() }
        // Runs last, after the listeners are set, and again after every upload or delete, so the
        // screen always mirrors Room.
        showSlots()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Each slot shows its stored file (from Room, so a draft survives leaving) or its upload row. */
    private fun showSlots() {
        val all = slots()
        for (i in all.indices) {
            val slot = all[i]
            // Only the first stored row of each key is shown.
            val doc = viewModel.getRequestDocs(salaryKeys[i], requireContext())?.firstOrNull()
            // The upload row and the info row are exclusive: a stored document hides the upload
            // button and fills the hidden fields, while no document leaves the fields empty.
            slot.upload.visibility = if (doc == null) View.VISIBLE else View.GONE
            slot.info.visibility = if (doc == null) View.GONE else View.VISIBLE
            slot.file.text = doc?.fileNameLocal ?: ""
            slot.id.text = doc?.id?.toString() ?: ""
            slot.server.text = doc?.fileNameServer ?: ""
            slot.url.text = doc?.urlServer ?: ""
            slot.ext.text = doc?.extension ?: ""
        }
        // Next needs a non-empty row list for all three keys; a null list from Room counts as
        // missing.
        binding.btnNext.isEnabled = all.indices.all { viewModel.getRequestDocs(salaryKeys[it], requireContext())?.isNotEmpty() == true }
    }

    private fun pickFile(slot: Int) {
        // Offline, the tap does nothing: neither the slot nor the picker is touched.
        if (!checkInternetConnection(requireContext())) return
        // Kept in a field because the picker's answer arrives in onActivityResult, which has no
        // other way to know the slot.
        pendingSlot = slot
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The broad type plus EXTRA_MIME_TYPES limits the choice to JPEG, PNG and PDF files.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
        }
        // Started from the fragment itself, so the result comes back to this fragment's
        // onActivityResult under PICK_FILE.
        startActivityForResult(intent, PICK_FILE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled pickers, other request codes and results without a URI are ignored.
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || uri == null) return
        // Without a display name the file is called documento, which has no dot, so its extension
        // is empty.
        val name = getFileName(requireContext(), uri) ?: "documento"
        // Takes the text after the last dot: liq.pdf gives pdf, and a name without a dot gives an
        // empty string.
        val extension = name.substringAfterLast('.', "")
        // The content is copied into a temporary cache file so it can be sent as a multipart part;
        // the file's suffix repeats the original extension.
        val file = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "doc", ".$extension")
        // Read once, before the upload starts, so the server's answer is filed under the slot that
        // was picked.
        val key = salaryKeys[pendingSlot]
        viewModel.uploadPendingDocs(viewModel.buildFilePart(file, name)).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    // Nothing is stored on failure, so the slot keeps its upload button and can be
                    // tried again.
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.inconvenientes_documento)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    // The row keeps the local name for display, the key as its request id, and the
                    // server's file name and url for viewing and deletion.
                    viewModel.insertRequest(
                        key,
                        DocumentEntity(0, SessionState.instance.extra, name, key, result.value.payload.fileName, result.value.payload.url, extension),
                        requireContext()
                    )
                    showSlots()
                }
            }
        }
    }

    private fun deleteDocument(slot: Int) {
        if (!checkInternetConnection(requireContext())) return
        // The server file name comes from the hidden field that showSlots filled for this slot.
        val server = slots()[slot].server.text.toString()
        viewModel.deleteFileServer(server).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.inconvenientes_documento)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    // The Room row is removed only after the server confirms, so a failed delete
                    // leaves the slot showing its file.
                    viewModel.deleteRequest(salaryKeys[slot], requireContext())
                    showSlots()
                }
            }
        }
    }

    private fun next() {
        // Offline, neither Next nor skip moves on.
        if (!checkInternetConnection(requireContext())) return
        (requireActivity() as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(
                R.id.mainfragment,
                IngresoLMPaso3bFragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, folio),
                getMedicalLeaveMotive(codigo, requireContext())
            )
            .addToBackStack("IngresoLMPaso3bFragment")
            .commit()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell this picker's result apart from others.
         */
        private const val PICK_FILE = 104

        /**
         * The keys must match those onCreate reads.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            folio: String
        ): IngresoLMPaso3aFragment {
            val fragment = IngresoLMPaso3aFragment()
            val args = Bundle()
            args.putString("codigo", codigo)
            args.putString("descripcion", descripcion)
            args.putString("email", email)
            args.putString("rutEmpresa", rutEmpresa)
            args.putString("razonSocial", razonSocial)
            args.putString("folio", folio)
            fragment.arguments = args
            return fragment
        }
    }
}
