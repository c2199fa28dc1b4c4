/*
 * Selects the requests in a RutReason payload whose first sub-form value matches the API's numero
 * and returns them as a flat list. getRequestsByRut filters the requests, wraps each match in a
 * one-element PayloadDetails, wraps them again, then hands them to groupDetails, which gathers
 * them into chunks of five. The chunks are flattened back at the end, so the result keeps the
 * filtered order. The repository keeps no state between calls besides the injected API.
 */
package app.license

import cl.rentabex.mobile.droid.data.apigee.model.licencias.PayloadDetails
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PayloadRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi

class LicenseDetailsRepository(private val detalleLicenciaApi: LicenciaDetalleApi) {

    fun reset() {}

    // Groups the entries in chunks of five and flushes the open chunk at the last index;
    // entries after index 24 stay in the open chunk until then.
    private fun groupDetails(data: List<PayloadDetails>, newList: MutableList<PayloadDetails>) {
        var chunk = mutableListOf<PayloadRequest>()
        var i = 0
        data.forEach {
            it.detailPayload[0].idSolicitud
            when (i) {
                4 -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                9 -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                14 -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                19 -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                24 -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                // Checked after the fixed indices, so a last index of 4, 9, 14, 19 or 24 is
                // flushed by those branches instead; e.g. seven entries flush at index 4 (five
                // items) and at index 6 (two items), leaving no entry behind.
                data.indices.last -> {
                    chunk.add(it.detailPayload[0])
                    newList.add(PayloadDetails(chunk))
                    chunk = mutableListOf()
                }
                else -> chunk.add(it.detailPayload[0])
            }
            i++
        }
    }

    fun getRequestsByRut(data: RequestRutReason): List<PayloadRequest> {
        val newList = mutableListOf<PayloadDetails>()
        var detail = mutableListOf<PayloadRequest>()
        val newP = mutableListOf<PayloadDetails>()
        var vetaList = mutableListOf<PayloadRequest>()
        val order = mutableListOf<PayloadDetails>()

        data.payloadRequest.forEach {
            it.idSolicitud
            // A null subFormValues makes the left side null, which never equals the string, so
            // such requests are dropped; numero is compared by its toString form.
            if (it.subFormValues?.get(0)?.value == detalleLicenciaApi.numero.toString()) {
                detail.add(it)
                newList.add(PayloadDetails(detail))
                detail = mutableListOf()
            }
        }

        newList.forEach {
            // Every wrapper built above holds exactly one request, so this check passes for each
            // and index 0 is always present.
            if (it.detailPayload.isNotEmpty()) {
                vetaList.add(it.detailPayload[0])
                newP.add(PayloadDetails(vetaList))
                vetaList = mutableListOf()
            }
        }

        groupDetails(newP, order)
        val cotizaciones = mutableListOf<PayloadRequest>()

        order.forEach {
            cotizaciones.addAll(it.detailPayload)
        }
        return cotizaciones
    }
}
