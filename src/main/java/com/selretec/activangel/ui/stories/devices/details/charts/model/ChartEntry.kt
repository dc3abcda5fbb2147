/*
 * Holds one chart point. Its x is a measurement's epoch milliseconds minus timeConverter, as a
 * Float, and its y is the temperature. The formatters add the offset back.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartTimeCompensator.timeConverter

data class ChartEntry(
        val time: Float,
        val value: Float
) {
    constructor(model: MeasurementModel) : this(model.time.time.minus(timeConverter).toFloat(), model.temperature.toFloat())
}
