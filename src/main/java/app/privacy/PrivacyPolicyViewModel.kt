/*
 * Builds the content of a policy accordion screen and publishes it through LiveData. getConvenio
 * picks section id 1 from the static sample list and runs buildAccordion on the main thread.
 * buildAccordion sets a ContentState of resource-backed headers and texts, and getConvenio then
 * posts SectionSelected for that section. Observers read both through getState, and
 * SectionSelected ends up as the latest value.
 */
package app.privacy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.politicas.InformacionPoliticas
import app.politicas.PoliticaDetalle
import app.remote.api.ApiService
import rentabex.cla.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyPolicyViewModel(private val repository: ApiService) : ViewModel() {

    sealed class PolicyUiState {
        class ContentState(
            val headers: List<String>,
            val children: HashMap<String, List<PoliticaDetalle>>
        ) : PolicyUiState()

        /**
         * The section is private, so observers can tell only that a selection happened, not which
         * section it was.
         */
        class SectionSelected(private val section: InformacionPoliticas) : PolicyUiState()

        class LoadingState protected constructor() : PolicyUiState() {
            var isLoading = false
                private set
        }
    }

    /**
     * Single mutable holder for every state; getState hands out only the read-only LiveData view.
     */
    private val state = MutableLiveData<PolicyUiState>()

    fun getState(): LiveData<PolicyUiState> = state

    /**
     * Picks the sample section with id 1, builds its accordion content
     * and publishes the selected section.
     */
    fun getConvenio(requireContext: Context): Job = viewModelScope.launch {
        // buildAccordion writes state.value, which LiveData allows only on the main thread, so the
        // whole lookup runs on Main.
        withContext(Dispatchers.Main) {
            sampleSections()
                .find { it.id == 1 }
                ?.let { section ->
                    buildAccordion(requireContext, section)
                    // postValue queues this for a later main-thread pass, so it replaces the
                    // ContentState set just above instead of arriving before it.
                    state.postValue(PolicyUiState.SectionSelected(section))
                }
        }
    }

    companion object {
        // Static sample data; getConvenio only uses the section with id 1
        fun sampleSections(): List<InformacionPoliticas> = mutableListOf<InformacionPoliticas>().apply {
            add(InformacionPoliticas(1, mutableListOf<PoliticaDetalle>().apply {
                add(PoliticaDetalle(1, "Tipo a", "Texto 1"))
            }))
        }
    }

    /**
     * Only the null check on data.items decides the result: null yields an empty ContentState,
     * otherwise six headers each map to one PoliticaDetalle with ids 1 to 6 and text from the
     * matching string resource.
     */
    fun buildAccordion(requireContext: Context, data: InformacionPoliticas) {
        val headers = mutableListOf<String>()
        // Keyed by header text, so if two title resources resolve to the same string, the later
        // entry replaces the earlier one while headers keeps both.
        val children = HashMap<String, List<PoliticaDetalle>>()

        var title: String

        data.items?.let { items ->

            title = requireContext.getString(R.string.titulo_1_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(1, "text", requireContext.getString(R.string.texto_1_acordeon))
            )

            title = requireContext.getString(R.string.titulo_2_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(2, "text", requireContext.getString(R.string.texto_2_acordeon))
            )

            title = requireContext.getString(R.string.titulo_3_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(3, "text", requireContext.getString(R.string.texto_3_acordeon))
            )

            title = requireContext.getString(R.string.titulo_4_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(4, "text", requireContext.getString(R.string.texto_4_acordeon))
            )

            title = requireContext.getString(R.string.titulo_5_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(5, "text", requireContext.getString(R.string.texto_5_acordeon))
            )

            title = requireContext.getString(R.string.titulo_6_acordeon)
            headers.add(title)
            children[title] = listOf(
                PoliticaDetalle(6, "text", requireContext.getString(R.string.texto_6_acordeon))
            )
        }

        state.value = PolicyUiState.ContentState(headers, children)
    }
}
