package app.util

/**
 * Internal constructors mean only this module can create these states.
 */
sealed class Result2<out T> {
    data class Success<T> internal constructor(val data: T) : Result2<T>() {
        val value: T = data
    }
    data class Failure internal constructor(val exception: Exception) : Result2<Nothing>() {
        val e: Exception get() = exception
        val message: String get() = exception.message ?: ""
    }
    class Loading<T> internal constructor() : Result2<T>()
}
