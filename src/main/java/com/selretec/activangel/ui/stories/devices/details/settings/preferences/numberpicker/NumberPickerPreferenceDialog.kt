/*
 * Supplies the dialog content for a number-picker preference. When a context is available, it
 * builds a wheel picker limited to 10 through 50, with a white background, transparent separators
 * and the theme's darker main colour. Otherwise it defers to the base dialog view.
 */
package com.selretec.activangel.ui.stories.devices.details.settings.preferences.numberpicker

import android.content.Context
import android.graphics.Color
import android.support.v7.preference.PreferenceDialogFragmentCompat
import android.view.View

import biz.kasual.materialnumberpicker.MaterialNumberPicker

import com.selretec.activangel.R
import com.selretec.activangel.extensions.color

class NumberPickerPreferenceDialog : PreferenceDialogFragmentCompat() {

    override fun onCreateDialogView(context: Context?): View {
        val dialogView : View

        // A null context cannot build the picker, so the base class's view is used instead.
        if (context != null) {
            dialogView = MaterialNumberPicker.Builder(context)
                    .minValue(10)
                    .maxValue(50)
                    .backgroundColor(Color.WHITE)
                    .separatorColor(Color.TRANSPARENT)
                    .textColor(context.color(R.color.main_theme_darker))
                    .textSize(20f)
                    .enableFocusability(false)
                    .wrapSelectorWheel(true)
                    .build()

        } else {
            dialogView = super.onCreateDialogView(context)
        }

        return dialogView
    }

    override fun onDialogClosed(positiveResult: Boolean) {
    }
}
