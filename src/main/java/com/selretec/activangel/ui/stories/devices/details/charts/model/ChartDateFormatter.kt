/*
 * Turns an x-axis value back into a date label by adding timeConverter to the shifted
 * milliseconds, then formatting the result with the injected DateFormat.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartTimeCompensator.timeConverter
import com.github.mikephil.charting.components.AxisBase

import java.text.DateFormat
import java.util.Date

class ChartDateFormatter(private val dateFormat: DateFormat) : IChartDateValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return dateFormat.format(Date(value.toLong() + timeConverter))
    }

}
