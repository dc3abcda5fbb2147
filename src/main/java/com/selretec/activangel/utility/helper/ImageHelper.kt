/*
 * Wraps EasyImage. configure sets a folder name, picks one image at a time from the gallery and
 * makes no copies into the public gallery. openImagePicker shows the library's chooser for camera
 * or gallery.
 */
package com.selretec.activangel.utility.helper

import android.app.Activity
import android.content.Context

import com.selretec.activangel.R

import pl.aprilapps.easyphotopicker.EasyImage

object ImageHelper {
    fun configure(context: Context) {
        EasyImage.configuration(context)
                .setImagesFolderName("ActiveAngel")
                .setAllowMultiplePickInGallery(false)
                .setCopyTakenPhotosToPublicGalleryAppFolder(false)
                .setCopyPickedImagesToPublicGalleryAppFolder(false)
    }

    /**
     * Only launches the chooser; nothing comes back from this call.
     */
    fun openImagePicker(activity: Activity) {
        EasyImage.openChooserWithGallery(
                activity,
                activity.getString(R.string.user_photo_chooser_title),
                0)
    }
}
