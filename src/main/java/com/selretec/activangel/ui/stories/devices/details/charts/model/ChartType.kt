/*
 * Groups the granularity, time interval and circle-drawing setting for one chart kind.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

data class ChartType(
        val dataGranularity: Float,
        val timeInterval: Float,
        val isDrawCirclesEnabled: Boolean
)
