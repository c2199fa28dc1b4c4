package app.licencias

import app.dao.DocumentEntity
import app.util.ErrorDialog

/**
 * Submit, cancel and update all report back through the same dialog instance.
 */
interface RequestActionListener {

    fun onSubmit(dialog: ErrorDialog) = onTakePhotoSelected(dialog)

    fun onCancel(dialog: ErrorDialog) = onPickFileSelected(dialog)

    /**
     * Update also carries the DocumentEntity that the dialog acted on.
     */
    fun onUpdate(dialog: ErrorDialog, item: DocumentEntity) = onDeleteDocumentConfirmed(dialog, item)

    // The same three events (take a photo, pick a file, delete confirmed) under the names some
    // screens implement them.
    fun onTakePhotoSelected(dialog: ErrorDialog) {}

    fun onPickFileSelected(dialog: ErrorDialog) {}

    fun onDeleteDocumentConfirmed(dialog: ErrorDialog, doc: DocumentEntity) {}
}
