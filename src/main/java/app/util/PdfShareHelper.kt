/*
 * Turns Base64-encoded PDF data into files in one of three ways: saving a copy to public
 * Downloads, opening it in a PDF viewer, or offering it through a share chooser. Every path builds
 * the file name from the session's app code, a dateFormat timestamp and a CertificateType suffix.
 * Saving first checks the write permission on pre-Q devices and free space, then writes to
 * app-specific storage before copying out. Viewing first checks that some app handles PDFs. A
 * failed check shows a dialog instead of going on.
 */
package app.util

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.session2.SessionState
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.files.NoStorageAvailableDialog
import cl.rentabex.mobile.droid.ui.files.PDFNotSupportDialog
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PdfShareHelper {
    /** Callers reach the helper through an instance. */
    val instance: PdfShareHelper get() = this

    /**
     * The formatted date goes straight into file names, so two calls in the same second with the
     * same type produce the same name.
     */
    val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss" , Locale("es", "CL"))
    private val mimeType = "application/pdf"
    /**
     * The view and share paths use this FileProvider authority. It must match a provider declared
     * for the app whose paths cover cacheDir, or getUriForFile throws IllegalArgumentException.
     */
    private var authority = "cla.rentabex.fileprovider"
    private val permissionRequestCode = 1

    /**
     * Asks only while the permission is denied. The request is asynchronous, so the caller cannot
     * use its outcome right away.
     */
    private fun requestPermission(permission: String, requestCode: Int,context: Context,activity: FragmentActivity) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    private fun hasPdfViewer(context: Context,activity: FragmentActivity): Boolean {
        // The URI only serves to match intent filters for the PDF type; no file is written at this
        // path here.
        val path: Uri = Uri.fromFile(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test.pdf"))
        val pdfIntent = Intent("android.intent.action.VIEW").apply {
            setDataAndType(path, mimeType)
        }
        // MATCH_DEFAULT_ONLY keeps just activities that accept an implicit VIEW intent, so an
        // empty list means no app could open the PDF.
        val res = context.packageManager.queryIntentActivities(pdfIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return if (res.size == 0) {
            PDFNotSupportDialog().show(activity.supportFragmentManager, "pdfNotSupport")
            false
        } else {
            true
        }
    }

    private fun hasEnoughStorage(path: String?,activity: FragmentActivity): Boolean {
        val stat = StatFs(path)
        val availableBlocks = stat.availableBlocksLong
        val blockSize = stat.blockSizeLong
        // Free bytes are available blocks times block size. For example, 300000 blocks of 4096
        // bytes give 1228800000 bytes; divided by 1048576 that is about 1171.9 MB, which passes
        // the 1024 MB threshold.
        val availableSize = availableBlocks * blockSize
        val megAvailable = availableSize / 1048576f
        return if (megAvailable >= 1024) true else {
            NoStorageAvailableDialog().show(activity.supportFragmentManager,"notStorageAvailable")
            false
        }
    }

    private fun copyToDownloads(context: Context, file: File) {
        // From Android Q public Downloads is written through MediaStore. Older versions write the
        // file path directly, which needs the permission checked in openBase64Pdf.
        val fos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openMediaStoreDownloadStream(context, file.name)
        } else {
            openLegacyDownloadStream(file.name)
        }

        // A null stream means the MediaStore insert returned no URI, and the copy is skipped.
        if (fos != null) {
            try {
                val fis = FileInputStream(file)
                fos.channel.transferFrom(fis.channel, 0, fis.channel.size())
                fis.close()
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openLegacyDownloadStream(name: String): FileOutputStream {
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
        val file = File(path, name)
        // mkdirs makes a directory named after the file, and the stream is opened for a same-named
        // file inside it.
        file.mkdirs()
        val file2 = File(file, name)
        return FileOutputStream(file2)
    }

    private fun openMediaStoreDownloadStream(context: Context, name: String): FileOutputStream? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.MediaColumns.DATE_ADDED, (System.currentTimeMillis() / 1000).toInt())
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS
        )
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        return uri?.let { resolver.openOutputStream(it) as FileOutputStream }
    }

    fun savePdf(
        context: Context?,
        pdfName: String,
        decodedString: ByteArray,
        fragmentActivity: FragmentActivity
    ) {
        // The bytes go first into the app-specific Downloads directory, which needs no storage
        // permission, and are then copied out.
        val path = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        if (hasEnoughStorage(path,fragmentActivity)) {
            val newFile = File(path, pdfName)
            // An existing file with the same name is deleted and recreated, so the new bytes
            // replace it.
            if (newFile.exists()) {
                newFile.delete()
                newFile.createNewFile()
            }else {
                newFile.createNewFile()
            }
            val fileOutputStream = FileOutputStream(newFile)
            fileOutputStream.use {
                it.write(decodedString)
            }
            copyToDownloads(context!!,newFile)
            context.startActivity(Intent("android.intent.action.VIEW_DOWNLOADS"))
        }
    }

    fun openBase64Pdf(data: String, isVisualize: Boolean,requireContext:Context,requireActivity: FragmentActivity,type: CertificateType){
        val date = dateFormat.format(Date())
        SidebarActivity.helper.setActive(false)
        // Example: type Cupon gives <appCode>_<dd-MM-yyyy HH:mm:ss>_CUPON.pdf.
        val randomFileName = "${SessionState.instance.appCode}_${date}${type.suffix}"
        val decodedString = Base64.decode(data, Base64.NO_WRAP)
        // When isVisualize is false a copy is saved to Downloads; when true the PDF is opened in a
        // viewer.
        if (!isVisualize) {
            // Before Android Q the save needs the permission, so without it only the request is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(requireContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionRequestCode,requireContext,requireActivity)
                return
            }
            try {
                savePdf(requireContext,randomFileName, decodedString,requireActivity)
            } catch (e: IOException) {
            }
        }else {
            if (hasPdfViewer(requireContext,requireActivity)) {
                try {
                    // The bytes are written twice, to the app's external files directory and to
                    // cacheDir. Only the cache copy is exposed through the FileProvider URI.
                    val newFile = File(requireContext.getExternalFilesDir(null), randomFileName)
                    if (newFile.exists()) newFile.delete()
                    newFile.createNewFile()
                    val fileOutputStream = FileOutputStream(newFile)
                    fileOutputStream.write(decodedString)
                    val tempFile = File(requireContext.cacheDir, randomFileName)
                    val path: Uri = FileProvider.getUriForFile(requireContext, authority, tempFile)
                    val fileOutputStreamCache = FileOutputStream(tempFile)
                    fileOutputStreamCache.write(decodedString)
                    val pdfOpenIntent = Intent("android.intent.action.VIEW").apply {
                        // The read grant lets the viewer open the content URI without a storage
                        // permission of its own.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(path, mimeType)
                    }
                    requireContext.startActivity(pdfOpenIntent)
                } catch (e: IOException) {
                }
            }
        }
    }

    fun sharePdf(archivo: String, context: Context?, type: CertificateType) {
        val decodedString = Base64.decode(archivo, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(decodedString)
        val date = dateFormat.format(Date())
        // A null context skips all file work and sharing.
        context?.let {
            val randomFileName = "${SessionState.instance.appCode}_${date}${type.suffix}"
            val tempFile = File(context.cacheDir, randomFileName)
            val path = FileProvider.getUriForFile(context, authority, tempFile)
            val fileOutputStreamCache = FileOutputStream(tempFile)
            fileOutputStreamCache.use {
                inputStream.copyTo(it)
            }
            val share = Intent(Intent.ACTION_SEND)
            share.setDataAndType(path, mimeType)
            share.putExtra(Intent.EXTRA_STREAM, path)
            try {
                context.startActivity(Intent.createChooser(share, "Share the file ..."))
            } catch (ex: ActivityNotFoundException) {
                DialogHelper().createUpsDialog(context, context.getString(R.string.no_share_pdf)).show()
            }
        }
    }

    /**
     * Each suffix is appended after the timestamp and supplies the .pdf extension of the file
     * name.
     */
    enum class CertificateType(val suffix: String) {
        General("_CERTIFICADO_FINES_GENERALES.pdf"),
        Educacion("_CERTIFICADO_EDUCACION.pdf"),
        Familiar("_CERTIFICADO_ASIGNACION_FAMILIAR.pdf"),
        Salud("_CERTIFICADO_SALUD.pdf"),
        Licencias("_PDF_LICENCIAS.pdf"),
        Cupon("_CUPON.pdf"),
    }

    enum class PdfAction {
        Download,
        View
    }

}
