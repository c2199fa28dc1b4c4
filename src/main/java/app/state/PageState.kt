/*
 * Holds the current page number in one process-wide singleton, starting at zero.
 */
package app.state

object PageState {

    var currentPage = 0

    /**
     * A distinct JVM name is needed because the property setter already compiles to
     * setCurrentPage.
     */
    @JvmName("updateCurrentPage")
    fun setCurrentPage(page: Int) {
        currentPage = page
    }

}
