/*
 * Turns a Celsius reading into colored display text in Celsius or Fahrenheit. formatTemperature
 * first shifts the value by the chosen site's compensation. It may then round to one decimal and
 * converts only when the unit is Fahrenheit. Next it formats with the unit letter and colors the
 * whole text by the compensated Celsius value. The string codes map back to units through
 * typeFromValue.
 */
package com.selretec.activangel.domain.model.temperatures

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.selretec.activangel.R
import com.selretec.activangel.domain.model.settings.Compensation
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.string

import java.math.BigDecimal

enum class TemperatureUnit(var code: String) {
    Celsius(Constants.ENUM_CODE_CELSIUS),
    Fahrenheit(Constants.ENUM_CODE_FAHRENHEIT);

    companion object {
        private val map = TemperatureUnit.values().associateBy(TemperatureUnit::code)
        /**
         * Returns null for any code other than the two above.
         */
        fun typeFromValue(type: String) = map[type]
    }

    private val analyticsName: String
        get() {
            return when (this) {
                Celsius -> "C"
                Fahrenheit -> "F"
            }
        }

    private class Constants {
        companion object {
            const val ENUM_CODE_CELSIUS = "10"
            const val ENUM_CODE_FAHRENHEIT = "11"

            const val RED_TEMPERATURE_INDICATOR: Double = 38.0
        }
    }

    private fun formatter(fractionalCount: Int): String {
        return when (this) {
            // With fractionalCount 1 this yields "%.1f C", so 37.46 prints as "37.5 C".
            // String.format uses the default locale, so the decimal separator may be a comma.
            Celsius -> "%.${fractionalCount}f C"
            Fahrenheit -> "%.${fractionalCount}f F"
        }
    }

    fun localizedName(context: Context): String {
        return when (this) {
            Celsius -> context.string(R.string.celsius)
            Fahrenheit -> context.string(R.string.fahrenheit)
        }
    }

    fun formatTemperature(
        context: Context? = null,
        celsiusTemperature: Double,
        fractionalCount: Int = 1,
        isRounded: Boolean = false,
        compensation: Compensation = Compensation.defaultCompensation,
        isColorUpdateNeeded: Boolean = true
    ): Spannable {
        // Subtracts the site's shift toward the default site: with Oral the shift is -0.6, so 36.4
        // becomes 36.4 - (-0.6) = 37.0.
        val compensatedTemperature = celsiusTemperature.compensateTemperature(compensation)
        val roundedTemperature =
            if (isRounded) roundValueTo1Decimal(compensatedTemperature) else compensatedTemperature
        val displayValue = if (this == Fahrenheit)
            // Passing this as target picks the Celsius-to-Fahrenheit branch of convert.
            convert(roundedTemperature, this, isRounded)
        else
            roundedTemperature

        val formattedTemperature = String.format(formatter(fractionalCount), displayValue)
        val spannableTemperature = SpannableString(formattedTemperature)
        // The color is decided from the compensated Celsius value, before rounding or conversion,
        // so the 38.0 threshold holds in both units.
        if (isColorUpdateNeeded && context != null) {
            updateTextColor(context, spannableTemperature, compensatedTemperature)
        }
        return spannableTemperature
    }

    fun roundValueTo1Decimal(value: Double) =
        BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()

    /**
     * Only target picks the formula, not the receiver: Fahrenheit turns 37.0 into 98.6, and
     * Celsius turns 98.6 back into 37.0.
     */
    fun convert(temperature: Double, target: TemperatureUnit, isRounded: Boolean = false): Double {
        // Fahrenheit maps Celsius to Fahrenheit, Celsius maps back.
        val converted = when (target) {
            Fahrenheit -> temperature * 1.8 + 32
            Celsius -> (temperature - 32) / 1.8
        }
        return if (isRounded) roundValueTo1Decimal(converted) else converted
    }

    private fun updateTextColor(context: Context, spannable: Spannable, value: Double) {
        // The test is >=, so exactly 38.0 already counts as red.
        val color = if (value >= Constants.RED_TEMPERATURE_INDICATOR)
            R.color.temperature_red
        else
            R.color.temperature_normal
        // The span runs over the whole text, unit letter included.
        spannable.setSpan(ForegroundColorSpan(context.color(color)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun Double.compensateTemperature(compensation: Compensation) =
        this - compensation.calculateCompensationToDefault()
}
