package model

/**
 * A document a licence still needs: the code of its pending management (dp01…dp08) and its
 * description, shown as the title of its upload group.
 */
data class PendingDocument(
    val code: String,
    val description: String
)
