package savingscontract

/**
 * The screen that listens to the savings accounts list; the presenter hands it on to the list
 * adapter.
 */
interface AccountListener
