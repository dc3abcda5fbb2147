/*
 * Tints drawables and picks a battery icon for a charge level.
 */
package com.selretec.activangel.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import com.selretec.activangel.R

fun Drawable.updateDrawableColorFilter(color: Int) =
        this.mutate().apply {
            this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

fun Int.batteryIndicatorImage(context: Context) =
        context.drawable(
                when {
                    // Each threshold is strict: 91 gives icon 4, 90 gives icon 3, and 6 or less
                    // gives icon 0.
                    this > 90 -> R.drawable.icon_battery_4
                    this > 62 -> R.drawable.icon_battery_3
                    this > 34 -> R.drawable.icon_battery_2
                    this > 6 -> R.drawable.icon_battery_1
                    else -> R.drawable.icon_battery_0
                }
        )
