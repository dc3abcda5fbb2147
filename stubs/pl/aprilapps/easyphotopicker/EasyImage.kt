// Stands in for EasyImage 1.3.x (com.github.jkwiecien:EasyImage, not on Maven Central): the
// configuration calls, the chooser between the camera and the gallery, and the result handed back
// as files to a DefaultCallback.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object EasyImage {

    enum class ImageSource { GALLERY, CAMERA }

    private const val REQ_SOURCE_CHOOSER = 3460
    private const val KEY_FOLDER = "folder_name"
    private const val KEY_ALLOW_MULTIPLE = "allow_multiple"
    private const val KEY_COPY_TAKEN = "copy_taken_photos"
    private const val KEY_COPY_PICKED = "copy_picked_images"
    private const val KEY_PHOTO = "last_photo"
    private const val KEY_TYPE = "last_type"

    private fun preferences(context: Context) = context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE)

    /** The settings are kept in the app's preferences, so they hold for every later chooser. */
    class Configuration internal constructor(private val context: Context) {
        private fun put(key: String, value: Any) = apply {
            preferences(context).edit().apply { if (value is String) putString(key, value) else putBoolean(key, value as Boolean) }.apply()
        }

        fun setImagesFolderName(folderName: String) = put(KEY_FOLDER, folderName)

        fun setAllowMultiplePickInGallery(allowMultiple: Boolean) = put(KEY_ALLOW_MULTIPLE, allowMultiple)

        fun setCopyTakenPhotosToPublicGalleryAppFolder(copy: Boolean) = put(KEY_COPY_TAKEN, copy)

        fun setCopyPickedImagesToPublicGalleryAppFolder(copy: Boolean) = put(KEY_COPY_PICKED, copy)
    }

    fun configuration(context: Context) = Configuration(context.applicationContext)

    private fun folder(context: Context) =
        File(context.cacheDir, preferences(context).getString(KEY_FOLDER, "EasyImage")!!).apply { mkdirs() }

    /** Sends the chooser that offers the gallery and the camera; the photo is taken into the app's cache. */
    fun openChooserWithGallery(activity: Activity, chooserTitle: String, type: Int) {
        val photo = File(folder(activity), "${UUID.randomUUID()}.jpg")
        preferences(activity).edit().putString(KEY_PHOTO, photo.path).putInt(KEY_TYPE, type).apply()
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, preferences(activity).getBoolean(KEY_ALLOW_MULTIPLE, false))
        val chooser = Intent.createChooser(gallery, chooserTitle).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        activity.startActivityForResult(chooser, REQ_SOURCE_CHOOSER)
    }

    /**
     * Hands the chooser's result to the callback: the picked images copied to files in the app's
     * cache, or the photo taken. Other request codes and a cancelled chooser are left alone.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: DefaultCallback) {
        if (requestCode != REQ_SOURCE_CHOOSER || resultCode != Activity.RESULT_OK) return
        val type = preferences(activity).getInt(KEY_TYPE, 0)
        val clip = data?.clipData
        val picked = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        if (picked.isEmpty()) {
            val photo = File(preferences(activity).getString(KEY_PHOTO, "")!!)
            if (photo.length() > 0) callbacks.onImagesPicked(listOf(photo), ImageSource.CAMERA, type)
            else callbacks.onImagePickerError(IOException("No photo in $photo"), ImageSource.CAMERA, type)
            return
        }
        try {
            callbacks.onImagesPicked(picked.map { copyToFile(activity, it) }, ImageSource.GALLERY, type)
        } catch (e: IOException) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type)
        }
    }

    private fun copyToFile(context: Context, uri: Uri): File {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val file = File(folder(context), "${UUID.randomUUID()}.$extension")
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Can't open $uri")
        input.use { FileOutputStream(file).use { output -> it.copyTo(output) } }
        return file
    }
}

abstract class DefaultCallback {
    abstract fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource?, type: Int)

    open fun onImagePickerError(e: Exception, source: EasyImage.ImageSource?, type: Int) {}
}
