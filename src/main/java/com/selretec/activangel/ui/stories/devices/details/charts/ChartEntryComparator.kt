package com.selretec.activangel.ui.stories.devices.details.charts

import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry

/**
 * Orders chart entries by their temperature value.
 */
class ChartEntryComparator : Comparator<ChartEntry> {
    override fun compare(first: ChartEntry, second: ChartEntry): Int = first.value.compareTo(second.value)
}
