package app.licencias

import app.dao.DocumentEntity
import app.util.ErrorDialog

/**
 * Submit, cancel and update all report back through the same dialog instance.
 */
interface RequestActionListener {

    fun onSubmit(dialog: ErrorDialog)

    fun onCancel(dialog: ErrorDialog)

    /**
     * Update also carries the DocumentEntity that the dialog acted on.
     */
    fun onUpdate(dialog: ErrorDialog, item: DocumentEntity)
}
