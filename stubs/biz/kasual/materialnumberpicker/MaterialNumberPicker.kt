// Stands in for MaterialNumberPicker (biz.kasual:materialnumberpicker, not on Maven Central): its
// Builder, building the platform NumberPicker with the range, formatter, value and look it is given.
package biz.kasual.materialnumberpicker

import android.content.Context
import android.view.ViewGroup
import android.widget.NumberPicker

class MaterialNumberPicker(context: Context) : NumberPicker(context) {

    /** The platform picker draws its own divider; the colour asked for is kept here. */
    var separatorColor = 0

    class Builder(context: Context) {
        private val picker = MaterialNumberPicker(context)

        fun minValue(minValue: Int) = apply { picker.minValue = minValue }

        fun maxValue(maxValue: Int) = apply { picker.maxValue = maxValue }

        fun formatter(formatter: NumberPicker.Formatter) = apply { picker.setFormatter(formatter) }

        fun defaultValue(defaultValue: Int) = apply { picker.value = defaultValue }

        fun backgroundColor(color: Int) = apply { picker.setBackgroundColor(color) }

        fun separatorColor(color: Int) = apply { picker.separatorColor = color }

        fun textColor(color: Int) = apply { picker.textColor = color }

        /** The size in sp. */
        fun textSize(size: Float) = apply { picker.textSize = size * picker.resources.displayMetrics.scaledDensity }

        fun enableFocusability(focusable: Boolean) = apply {
            picker.descendantFocusability = if (focusable) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        fun wrapSelectorWheel(wrap: Boolean) = apply { picker.wrapSelectorWheel = wrap }

        fun build(): MaterialNumberPicker = picker
    }
}
