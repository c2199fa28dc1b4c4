package app.util

object StringChecks {

    // This object is intended to centralize the String checking

    // Checking if the string is empty, whitespace not counted
    fun isBlank(string: String?): Boolean = !isNotBlank(string)

    // Checking if the string is not empty, whitespace not counted
    fun isNotBlank(string: String?): Boolean = string != null && string.isNotEmpty() && string.isNotBlank()

    /** isNotBlank under the name the PRN documents step calls it. */
    fun hasValue(string: String?): Boolean = isNotBlank(string)

    /**
     * Returns true when no strings are given, and false at the first empty or whitespace-only one.
     */
    fun allNotBlank(vararg strings: String): Boolean {
        for(s in strings) {
            if(isBlank(s)) return false
        }
        return true
    }
}
