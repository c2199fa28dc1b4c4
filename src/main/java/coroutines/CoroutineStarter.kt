/*
 * Launches a suspend function, or a continuation that wraps one, through its dispatcher so that it
 * can be cancelled before it runs. If starting fails, runSafely passes the failure to the
 * completion or caller.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // Builds the coroutine without a dispatcher. intercepted() then adds one, so
        // resumeCancellableWith dispatches the Unit resume and passes onCancellation along.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }

fun Continuation<Unit>.startCoroutineCancellable(caller: Continuation<*>) =
    runSafely(caller) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

// Resumes the completion with the failure and rethrows it to the caller.
private fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}
