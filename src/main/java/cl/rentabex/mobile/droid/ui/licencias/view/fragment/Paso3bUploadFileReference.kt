/*
 * Binds one IngresoLMPrnPaso3bFragment's uploadFile, taking one argument, as a (File) -> Unit
 * callback.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

internal class Paso3bUploadFileReference(receiver: IngresoLMPrnPaso3bFragment) :
        FunctionReferenceImpl(1, receiver, IngresoLMPrnPaso3bFragment::class.java, "uploadFile", "uploadFile(Ljava/io/File;)V", 0),
        (File) -> Unit {
    /**
     * The base class keeps the receiver as Any, hence the cast before delegating.
     */
    override fun invoke(p1: File) = (receiver as IngresoLMPrnPaso3bFragment).uploadFile(p1)
}
