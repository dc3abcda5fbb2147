/*
 * Lists the measurement sites, each with an integer code that typeFromValue maps back to its site,
 * and gives each site a label. calculateCompensationToDefault derives a site's shift from the
 * per-site offsets in compensationValue, measured against the default site AxillaryOrForehead.
 */
package com.selretec.activangel.domain.model.settings

import android.content.Context

import com.selretec.activangel.R

enum class Compensation(val value: Int) {
    Oral(1000),
    RectalOrEar(1001),
    AxillaryOrForehead(1002);

    companion object {
        val defaultCompensation = AxillaryOrForehead
        private val map = values().associateBy(Compensation::value)
        /**
         * Returns null for any code not listed above.
         */
        fun typeFromValue(type: Int) = map[type]
    }

    fun compensationText(context: Context): String {
        return when (this) {
            Oral -> context.getString(R.string.preference_calibrate_compensation_oral)
            RectalOrEar -> context.getString(R.string.preference_calibrate_compensation_rectal)
            // The default site gets an empty label.
            AxillaryOrForehead -> ""
        }
    }

    /**
     * Default offset minus own offset, e.g. Oral gives -0.6 - 0.0 = -0.6, RectalOrEar gives -0.6 -
     * 0.6 = -1.2, and the default site gives 0.0.
     */
    fun calculateCompensationToDefault() = defaultCompensation.compensationValue - compensationValue

    // Offset of each measurement site relative to oral temperature.
    private val compensationValue: Double
        get() {
            return when (this) {
                RectalOrEar -> 0.6
                AxillaryOrForehead -> -0.6
                else -> 0.0
            }
        }
}
