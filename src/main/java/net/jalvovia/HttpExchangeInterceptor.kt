/*
 * Sends one request over the exchange from the chain and builds the response from it. The first
 * try block writes the request and, when allowed, its body, possibly waiting for a 100-continue
 * reply first. The second reads the response, skips one informational reply, attaches the body,
 * and checks the Connection header and the 204/205 length rule.
 */
package net.jalvovia

import ue.b0_2
import ue.d0_2
import ue.w_2
import ze.c_2
import okhttp3.internal.http2.ConnectionShutdownException
import java.io.IOException
import java.net.ProtocolException

/**
 * Writes the request to the server and reads its response.
 */
class HttpExchangeInterceptor(private val forWebSocket: Boolean) : w_2 {
    override fun a(chain: w_2.a_2): d0_2 {
        val realChain = chain as RealInterceptorChain
        // Taken before any I/O so both try blocks use the same exchange; the !! throws if the
        // chain carries none.
        val exchange = realChain.exchange()!! // Capture early
        val request: b0_2 = realChain.request()
        val requestBody = request.a()
        val sentRequestMillis = System.currentTimeMillis()
        // Becomes false after the first exchange.s() call, so that call is not repeated for the
        // same request.
        var invokeStartEvent = true
        var responseBuilder: d0_2.a_2? = null
        var sendRequestException: IOException? = null
        try {
            exchange.v(request)
            // A GET or HEAD request, or one without a body, skips body writing and goes to
            // exchange.o().
            val permitsRequestBody = HttpMethod.permitsRequestBody(request.g())
                    && requestBody != null
            if (permitsRequestBody) {
                // The comparison ignores case, so "100-Continue" also takes this branch; a
                // non-null builder from exchange.q(true) skips the body below.
                if ("100-continue".equals(
                        request.d("Expect"),
                        ignoreCase = true
                    )
                ) {
                    exchange.f()
                    responseBuilder = exchange.q(true)
                    exchange.s()
                    invokeStartEvent = false
                }
                if (responseBuilder != null) {
                    // A response arrived before the request body was sent; don't transmit it.
                    exchange.o()
                    if (!exchange.h().q()) {
                        // The connection is not multiplexed, so prevent it from being reused.
                        exchange.n()
                    }
                } else if (requestBody.e()) {
                    // Duplex body: the sink is left open for the body to write to later.
                    exchange.f()
                    val bufferedRequestBody = kf.l_2.a(exchange.c(request, true))
                    requestBody.g(bufferedRequestBody)
                } else {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    val bufferedRequestBody = kf.l_2.a(exchange.c(request, false))
                    requestBody.g(bufferedRequestBody)
                    // Closed here because, unlike the duplex branch, nothing writes to this sink
                    // afterward.
                    bufferedRequestBody.close()
                }
            } else {
                exchange.o()
            }
            // Skipped only for a duplex body, matching the branch above that leaves its sink open.
            if (requestBody == null || !requestBody.e()) {
                exchange.e()
            }
        } catch (e: IOException) {
            // A ConnectionShutdownException always propagates; any other IOException is kept only
            // when exchange.k() is true, so the response can still be read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.k()) {
                throw e
            }
            sendRequestException = e
        }
        try {
            if (responseBuilder == null) {
                // Only when the 100-continue branch produced no builder; a null from
                // exchange.q(false) throws here.
                responseBuilder = exchange.q(false)!!
                if (invokeStartEvent) {
                    exchange.s()
                    invokeStartEvent = false
                }
            }
            var response: d0_2 = responseBuilder.q(request)
                .h(exchange.h().m())
                .r(sentRequestMillis)
                .p(System.currentTimeMillis())
                .c()
            var code: Int = response.j()
            // Only one informational reply is skipped: after a 100 or 103 the headers are read
            // once more, and a second 100 would be returned as is.
            if (isInformationalResponse(code, exchange)) {
                responseBuilder = exchange.q(false)!!
                if (invokeStartEvent) {
                    exchange.s()
                }
                response = responseBuilder.q(request)
                    .h(exchange.h().m())
                    .r(sentRequestMillis)
                    .p(System.currentTimeMillis())
                    .c()
                code = response.j()
            }
            exchange.r(response)
            // Only a 101 on a web-socket interceptor takes the upgrade path; a 101 otherwise gets
            // its body from exchange.p(response).
            val responseBody = if (forWebSocket && code == 101) {
                // Connection is upgrading.
                ve.l_2.u(response)
            } else {
                response.b0()
                    .b(exchange.p(response))
                    .c()
            }
            // Either Connection lookup equal to "close", in any letter case, leads to
            // exchange.n().
            if ("close".equals(responseBody.m0().d("Connection"), ignoreCase = true)
                || "close".equals(responseBody.I("Connection"), ignoreCase = true)
            ) {
                exchange.n()
            }
            // A 204 whose body reports length 12 fails; a length of 0 or -1 passes.
            if ((code == 204 || code == 205)
                && responseBody.b().c() > 0
            ) {
                throw ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + responseBody
                        .b().c()
                )
            }
            return responseBody
        } catch (e: IOException) {
            // The first send failure is thrown with the read failure attached as suppressed, so
            // the earlier cause is kept.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }

    /**
     * Only 100 and 103 count; 101 is left for the upgrade check and 102 is treated as final.
     */
    private fun isInformationalResponse(
        code: Int,
        exchange: c_2,
    ): Boolean {
        return code == 100 ||
                code == 103
    }
}
