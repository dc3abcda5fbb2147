/*
 * Bundles what one chart interval needs: its ChartType, the temperature and date axis formatters,
 * a DateFormat for source dates, and the temperature unit.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

import com.selretec.activangel.domain.model.temperatures.TemperatureUnit

import java.text.DateFormat

data class ChartIntervalConfiguration(
        val type: ChartType,
        val temperatureFormatter: IChartTemperatureValueFormatter,
        val dateFormatter: IChartDateValueFormatter,
        val sourceDateFormatter: DateFormat,
        val temperatureUnit: TemperatureUnit
)
