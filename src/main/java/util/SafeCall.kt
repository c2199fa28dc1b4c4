/*
 * Only Exception is caught, so an Error still propagates. default is evaluated by the caller
 * before block runs.
 */
package util

/**
 * Runs a lookup that may throw and hands back the given default instead of the exception.
 */
object SafeCall {

    fun <T> orDefault(block: () -> T, default: T): T {
        return try {
            block()
        } catch (e: Exception) {
            default
        }
    }
}
