package com.selretec.activangel.ui.stories.devices.details.charts.model

/**
 * ChartEntry and every date formatter must use this same offset, or shown dates shift.
 */
object ChartTimeCompensator {
    /** Charts library works with floats... subtract this offset to convert timestamps to smaller values */
    const val timeConverter: Long = 1513728000000L
}
