/*
 * A three-outcome callback that view models call when a load ends, passing a category only on
 * error.
 */
package app.presenter

/**
 * What the savings view models report back once a load ends: results to show, nothing to show, or
 * an error for the given category.
 */
interface StatusPresenter {
    fun showResults()
    fun showEmpty()
    fun showError(category: String)
}
