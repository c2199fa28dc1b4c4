package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.util.copyUriToTempFile
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showServiceError
import java.io.File

// The file helpers of app.util in the forms the parental documents step calls them.

/** Crops the image, then hands the cropped file on (launchImageCrop). */
fun Uri.compressImage(fragment: Fragment, onFile: (File) -> Unit) = launchImageCrop(this, fragment, onFile)

/** Copies the picked content into a temporary file of the directory (copyUriToTempFile). */
fun ContentResolver.copyToCacheFile(uri: Uri, directory: File, prefix: String, suffix: String): File =
    copyUriToTempFile(this, uri, directory, prefix, suffix)

/** Whether the file is within the upload size limit (isWithinSizeLimit). */
fun File.hasValidSize(): Boolean = isWithinSizeLimit(this)

/** Shrinks an image file in place (resizeImageFile). */
fun File.reduceFileSize() = resizeImageFile(this)

/** Tells the message to the member (showServiceError). */
fun String.showToast(context: Context) = showServiceError(this, context)
