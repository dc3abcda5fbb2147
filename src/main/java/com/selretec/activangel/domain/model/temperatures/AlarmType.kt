/*
 * Defines the alarm kinds and the per-kind values a temperature picker and display need. Step
 * count and minimum come from the bounds in Constants. Analytics name, image and localized name
 * are chosen per kind. None yields 0 or null everywhere except the image, which falls back to the
 * fever drawable.
 */
package com.selretec.activangel.domain.model.temperatures

import android.content.Context

import com.selretec.activangel.R

enum class AlarmType {
    None,
    Fever,
    Hypothermia;

    // Ten steps per degree between the minimum and maximum temperature.
    fun getValuesCount(): Int {
        return when (this) {
            // Fever gives (42 - 37) * 10 = 50 steps and Hypothermia (36 - 30) * 10 = 60. A maximum
            // not above its minimum would give zero or a negative count.
            Fever -> ((Constants.MAXIMUM_TEMPERATURE_FEVER - Constants.MINIMUM_TEMPERATURE_FEVER) * 10).toInt()
            Hypothermia -> ((Constants.MAXIMUM_TEMPERATURE_HYPOTHERMIA -
                    Constants.MINIMUM_TEMPERATURE_HYPOTHERMIA) * 10).toInt()
            None -> 0
        }
    }

    fun getMinValue(): Int {
        return when (this) {
            // toInt truncates toward zero, so a minimum bound with a fractional part would lose it
            // here while getValuesCount still counts it.
            Fever -> Constants.MINIMUM_TEMPERATURE_FEVER.toInt()
            Hypothermia -> Constants.MINIMUM_TEMPERATURE_HYPOTHERMIA.toInt()
            else -> 0
        }
    }

    fun getAnalyticsName(): String? {
        return when (this) {
            Fever -> "FEVER"
            Hypothermia -> "HYPOTHERMIA"
            else -> null
        }
    }

    fun getImageResource(): Int {
        // Every kind other than Hypothermia, None included, gets the fever image.
        return when (this) {
            Hypothermia -> R.drawable.alarm_hypothermia
            else -> R.drawable.alarm_fever
        }
    }

    fun provideName(context: Context): String? {
        return when (this) {
            Fever -> context.getString(R.string.alarm_fever)
            Hypothermia -> context.getString(R.string.alarm_hypothermia)
            else -> null
        }
    }

    /**
     * Both getValuesCount and getMinValue read these bounds, so a change to one bound shifts the
     * step count and the minimum together.
     */
    class Constants {
        companion object {
            const val MAXIMUM_TEMPERATURE_FEVER = 42.0
            const val MINIMUM_TEMPERATURE_FEVER = 37.0
            const val MAXIMUM_TEMPERATURE_HYPOTHERMIA = 36.0
            const val MINIMUM_TEMPERATURE_HYPOTHERMIA = 30.0
        }
    }
}
