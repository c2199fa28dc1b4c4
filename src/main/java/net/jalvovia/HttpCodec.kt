/*
 * Declares one HTTP request and response pair as operations an implementation provides. Methods
 * create the request body and write, flush and finish the request. Others read response headers,
 * open the body, fetch trailers, report content length or cancel. readResponseHeaders may return
 * null.
 */
package net.jalvovia

import kf.v_2
import kf.x_2
import ue.b0_2
import ue.d0_2
import ue.f0_2
import ue.u_2
import ze.h_2
import java.io.IOException
import java.net.ProtocolException

/** Transmits a single HTTP request and a response pair.  */
interface HttpCodec {

    val session: CodecSession

    @Throws(ProtocolException::class)
    fun createRequestBody(request: b0_2, contentLength: Long): v_2

    @Throws(IOException::class)
    fun writeRequestHeaders(request: b0_2)

    @Throws(IOException::class)
    fun flushRequest()

    @Throws(IOException::class)
    fun finishRequest()

    /**
     * @param expectContinue true to read response headers with `Expect: 100-Continue`.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): d0_2.a_2?

    fun openResponseBody(response: d0_2): x_2

    fun trailers(): u_2

    fun reportedContentLength(response: d0_2): Long

    fun cancel()

    /**
     * Callbacks that return the response, signal finish or cancel, and report a failure together
     * with its connection.
     */
    interface CodecSession {
        fun getResponse(): f0_2
        fun onFinished()
        fun cancel()
        fun onFailure(connection: h_2, e: IOException)
    }
}
