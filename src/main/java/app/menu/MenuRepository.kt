/*
 * Keeps the link options in one process-wide mutable slot, which stays null until some caller
 * assigns a list.
 */
package app.menu

/**
 * The links of the appointment topics (by option id) when they are handed to the app; while there
 * are none, the screens use their bundled links.
 */
object MenuRepository {
    var options: List<MenuOption>? = null
}

/**
 * One link option: its id and its address.
 */
data class MenuOption(val id: Int, val url: String?)
