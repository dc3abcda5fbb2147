/*
 * Marker type for axis formatters that produce date labels.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.model

import com.github.mikephil.charting.formatter.IAxisValueFormatter

interface IChartDateValueFormatter : IAxisValueFormatter
