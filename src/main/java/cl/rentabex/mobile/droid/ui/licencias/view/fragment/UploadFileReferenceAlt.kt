/*
 * Wraps uploadFile of a single IngresoLMPrnPaso3aFragment instance as a one-argument (File) ->
 * Unit function.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UploadFileReferenceAlt(receiver: IngresoLMPrnPaso3aFragment) :
        FunctionReferenceImpl(1, receiver, IngresoLMPrnPaso3aFragment::class.java, "uploadFile", "uploadFile(Ljava/io/File;)V", 0),
        (File) -> Unit {
    /**
     * The receiver comes back untyped from the base class, so it is cast first.
     */
    override fun invoke(p1: File) = (receiver as IngresoLMPrnPaso3aFragment).uploadFile(p1)
}
