/*
 * Prepares picked images for upload. A content Uri can be copied into a temp file, and the image
 * can be run through the cropper, which is registered on the fragment's activity. When a crop
 * succeeds, the cropped file is checked against a 10 MB limit. If it is larger, it is downsampled
 * and rewritten in place as JPEG before the caller's upload function receives it.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.reflect.KFunction

fun isWithinSizeLimit(file: File?): Boolean {
    val maxByteSize = 1024f * 1024f * 10f    // 10 mb
    // A null file yields Long.MIN_VALUE, so null counts as within the limit. A missing file has
    // length 0 and also passes.
    val fileSize = file?.length() ?: Long.MIN_VALUE
    return fileSize <= maxByteSize
}

@Throws(IOException::class)
fun copyUriToTempFile(
    contentResolver: ContentResolver,
    uri: Uri,
    directory: File,
    prefix: String,
    suffix: String
): File {
    // createTempFile gives a unique name in the directory. If the resolver returns no stream, the
    // file is left empty.
    val temp = File.createTempFile(prefix, suffix, directory)
    FileOutputStream(temp).use { output ->
        contentResolver.openInputStream(uri)?.copyTo(output)
    }
    return temp
}

fun resizeImageFile(croppedFile: File?) {
    if(croppedFile == null || !croppedFile.exists()) { return }

    val options = BitmapFactory.Options()
    // to calculate image size first we need read only the image bounds
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(croppedFile.absolutePath, options)
    val maxByteSize = 1024f * 1024f * 10f    // 10 mb
    val nowSize = croppedFile.length()
    System.out.print("resizeImage: cropped file size = ${nowSize / 1024f / 1024} MB")
    // The sample size is the file size divided by 10 MB, rounded up. For example, 25 MB gives 3.
    // BitmapFactory rounds this down to a power of two, so the decode uses 2. Each side is halved,
    // which cuts the pixel count by four.
    val sampleSize = kotlin.math.ceil(nowSize * 1.0 / maxByteSize).toInt()
    System.out.print("resizeImage: sample size = $sampleSize")
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize
    options.inPurgeable = true
    // This decodes the full image with the sample size applied.
    val scaledBitmap = BitmapFactory.decodeFile(croppedFile.absolutePath, options)

    // Saving the bitmap
    croppedFile.saveBitmapToFile(scaledBitmap, Bitmap.CompressFormat.JPEG, 85)
}

fun launchImageCrop(uri: Uri?, fragment: Fragment, uploadFileFun: (File) -> Unit) {
    fragment.apply {
        // If the fragment has no activity, nothing is registered or launched.
        val cropLauncher = activity?.registerForActivityResult(CropImageContract()) { onCropResult(this, uploadFileFun, it) }
        cropLauncher?.launch(
            CropImageContractOptions(
                uri, CropImageOptions()
            )
        )
    }
}

private fun onCropResult(fragment: Fragment, uploadFileFun: (File) -> Unit, result: CropImageView.CropResult) {
    if (result.isSuccessful) {
        // get image if cropped successfully
        val uriFilePath = result.getUriFilePath(fragment.requireContext())
        val file = File(uriFilePath)
        // The file is resized in place, so the same File object that is uploaded holds the smaller
        // image.
        if(!isWithinSizeLimit(file)) {
            resizeImageFile(file)
        }
        uploadFileFun(file)
    } else {
        val cancelled = result is CropImage.CancelledResult
    }
}

fun showServiceError(error: String?, context: Context) {
    // A null error falls back to a default Spanish message.
    DialogHelper().createResolutionDialog(context, error ?: "Error de servicio").show()
}

fun File.saveBitmapToFile(bitmap: Bitmap,
                          format: Bitmap.CompressFormat,
                          quality: Int
)
{
    // FileOutputStream truncates the file, so the compressed bitmap replaces its old contents, and
    // use closes the stream.
    FileOutputStream(this).use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}

// Receiver forms the medical licence screens call.
@JvmName("isWithinSizeLimitOf")
fun File.isWithinSizeLimit(): Boolean = isWithinSizeLimit(this)

/**
 * Each receiver form compiles to a static method with the same parameter list as the function it
 * wraps, and JvmName keeps the two from clashing in the class file.
 */
@JvmName("resizeImageFileOf")
fun File.resizeImageFile() = resizeImageFile(this)

@JvmName("copyUriToTempFileOf")
fun ContentResolver.copyUriToTempFile(uri: Uri, directory: File, prefix: String, suffix: String): File =
    copyUriToTempFile(this, uri, directory, prefix, suffix)

@JvmName("launchImageCropOf")
fun Uri.launchImageCrop(fragment: Fragment, uploadFileFun: (File) -> Unit) = launchImageCrop(this, fragment, uploadFileFun)
