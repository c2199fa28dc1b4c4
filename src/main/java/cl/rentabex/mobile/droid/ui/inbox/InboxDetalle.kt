package cl.rentabex.mobile.droid.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.ContentInboxDetalleBinding
import app.inbox.InboxViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.ErrorDialog
import app.util.Navigator
import app.util.Result2
import app.util.checkInternetConnection
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R

/**
 * One inbox message, opened from the inbox list or from a push notification. "APP" actions open
 * the in-app screen their value names; any other action with a value opens it in the browser.
 * Delete removes the message on the server and goes back. The values travel in the arguments, so a
 * detail that the system recreates has them.
 */
class InboxDetalle() : Fragment() {

    constructor(
        fm: FragmentManager,
        titulo: String?,
        mensaje: String?,
        codigo: String?,
        fecha: String?,
        action: String?,
        actionValue: String?,
        messageId: String?,
        leido: Boolean
    ) : this() {
        arguments = bundleOf("titulo" to titulo, "mensaje" to mensaje, "codigo" to codigo, "fecha" to fecha, "action" to action, "actionValue" to actionValue, "messageId" to messageId, "leido" to leido)
    }
    // A FragmentManager can't travel in the arguments: fm is the one the detail was added to (the
    // Activity's, which every caller passes), so a recreated detail still goes back on delete.
    private val fm get() = parentFragmentManager
    private val titulo get() = requireArguments().getString("titulo")
    private val mensaje get() = requireArguments().getString("mensaje")
    private val action get() = requireArguments().getString("action")
    private val actionValue get() = requireArguments().getString("actionValue")
    private val messageId get() = requireArguments().getString("messageId")

    private lateinit var binding: ContentInboxDetalleBinding

    private val viewModel: InboxViewModel by viewModels {
        InboxViewModel.InboxViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentInboxDetalleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTituloMensaje.text = titulo
        binding.textTextoMensaje.text = mensaje
        if (!actionValue.isNullOrEmpty()) {
            binding.linkBtn.visibility = View.VISIBLE
            binding.linkBtn.setOnClickListener { openAction(actionValue) }
        }
        binding.deleteBtn.visibility = if (messageId.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.deleteBtn.setOnClickListener { deleteMessage(messageId!!) }
    }

    private fun openAction(value: String) {
        if (action == "APP") {
            Navigator.openDestiny(context, value)
        } else {
            Navigator.openInBrowser(context, value)
        }
    }

    private fun deleteMessage(id: String) {
        if (!requireContext().checkInternetConnection()) return
        viewModel.deleteMessage(id).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_generico)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    fm.popBackStack()
                }
            }
        }
    }
}
