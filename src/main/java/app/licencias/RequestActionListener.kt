package app.licencias

import app.dao.DocumentEntity
import app.util.DialogHelper

/**
 * Submit, cancel and update all report back through the same dialog instance.
 */
interface RequestActionListener {

    fun onSubmit(dialog: DialogHelper)

    fun onCancel(dialog: DialogHelper)

    /**
     * Update also carries the DocumentEntity that the dialog acted on.
     */
    fun onUpdate(dialog: DialogHelper, item: DocumentEntity)
}
