/*
 * Recolours the image's current drawable, if any.
 */
package com.selretec.activangel.extensions

import android.widget.ImageView

fun ImageView.updateDrawableColorFilter(color: Int) {
    drawable?.let {
        this.setImageDrawable(
                it.updateDrawableColorFilter(color)
        )
    }
}
