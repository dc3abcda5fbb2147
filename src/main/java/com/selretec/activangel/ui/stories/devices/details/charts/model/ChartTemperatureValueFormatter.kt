/*
 * Labels the temperature axis in the chosen unit. formatTemperature gets a null Context and no
 * precision argument, unlike the marker, which passes a Context and 2.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

import android.annotation.SuppressLint
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.github.mikephil.charting.components.AxisBase

class ChartTemperatureValueFormatter(private val temperatureUnit: TemperatureUnit) : IChartTemperatureValueFormatter {

    @SuppressLint("DefaultLocale")
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return temperatureUnit.formatTemperature(null, value.toDouble()).toString()
    }
}
