/*
 * Maps one stored document file to its rut and request, with local and server file names, an
 * optional server URL and the extension.
 */
package app.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(value = arrayOf("id_request", "rut"), name = "id_document_request")]
)
data class DocumentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val rut: String,
    val fileNameLocal: String,
    @ColumnInfo(name = "id_request")
    val idRequest: String,
    val fileNameServer: String,
    val urlServer: String?,
    val extension: String
) {
    // The same fields under the names the licence photo step reads them.
    val fileName: String get() = fileNameLocal
    val serverFileName: String get() = fileNameServer
    val url: String? get() = urlServer
    // Reads urlServer, the same value that url returns, so it has no column of its own.
    val base64File: String? get() = urlServer
}
