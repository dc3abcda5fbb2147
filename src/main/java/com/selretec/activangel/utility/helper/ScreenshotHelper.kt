/*
 * Captures the activity's content view into a bitmap and saves it as a JPEG in a new temp file in
 * the cache directory. It returns that file, or null when the write fails.
 */
package com.selretec.activangel.utility.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import com.orhanobut.logger.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object ScreenshotHelper {
    fun generateScreenshotFromCurrentScreen(activity: Activity): File? {
        var image: File? = null
        val window = activity.window
        val view = window.decorView.findViewById<View>(android.R.id.content)
        val bitmap = takeScreenShot(view)
        // createTempFile sits outside the try, so an IOException from it reaches the caller
        // instead of giving null.
        val path = File.createTempFile(
                UUID.randomUUID().toString(), ".jpg",
                activity.cacheDir)
        if (bitmap != null) {
            try {
                val fileOutputStream = FileOutputStream(path)
                try {
                    // 85 is the JPEG quality on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream)
                    fileOutputStream.flush()
                } finally {
                    // Closed also when writing fails.
                    fileOutputStream.close()
                }
                // Set only after writing and closing succeed, so any IOException leaves null to
                // return.
                image = path
            } catch (error: IOException) {
                Logger.e("File save failed")
            }
        } else {
            Logger.e("Image is null")
        }
        return image
    }

    private fun takeScreenShot(view: View): Bitmap {
        // A view not yet laid out has width or height 0, and createBitmap then throws.
        val bitmap = Bitmap.createBitmap(view.width,
                view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.draw(c)
        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = false
        return bitmap
    }
}
