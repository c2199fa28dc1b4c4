/*
 * A code and description pair. docType and docNumber only read those two fields back, so equality
 * and copy depend on code and description alone.
 */
package model

/**
 * A document a licence still needs: the code of its pending management (dp01…dp08) and its
 * description, shown as the title of its upload group.
 */
data class PendingDocument(
    val code: String,
    val description: String
) {
    // The same under the names the pending documents step reads them.
    val docType: String get() = code
    val docNumber: String get() = description
}
