/*
 * Wraps uploadFile of a single IngresoLMPrnPaso3bFragment instance as a one-argument (File) ->
 * Unit function.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

internal class Paso3bUploadFileReferenceAlt(receiver: IngresoLMPrnPaso3bFragment) :
        FunctionReferenceImpl(1, receiver, IngresoLMPrnPaso3bFragment::class.java, "uploadFile", "uploadFile(Ljava/io/File;)V", 0),
        (File) -> Unit {
    /**
     * The receiver comes back untyped from the base class, so it is cast first.
     */
    override fun invoke(p1: File) = (receiver as IngresoLMPrnPaso3bFragment).uploadFile(p1)
}
