@file:JvmName("ChartFragmentKt")

package com.selretec.activangel.ui.stories.devices.details.charts

import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry
import com.github.mikephil.charting.data.Entry

/**
 * MPAndroidChart point with time on the x axis and value on y.
 */
internal fun ChartEntry.createRealEntry(): Entry = Entry(this.time, this.value)
