/*
 * Shows a popup above a highlighted chart point with its temperature and sample date. The entry's
 * x is a timestamp shifted down by timeConverter, as built in ChartEntry, so the offset is added
 * back before the date is formatted.
 */
package com.selretec.activangel.ui.stories.devices.details.charts.marker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.selretec.activangel.R
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartTimeCompensator.timeConverter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.DateFormat
import java.util.Date

import kotterknife.bindView

@SuppressLint("ViewConstructor")
class ChartMarkerView(context: Context,
                      private val dateFormat: DateFormat,
                      private val temperatureUnit: TemperatureUnit) : MarkerView(context, R.layout.chart_marker) {

    private val temperatureTextView: TextView  by bindView(R.id.markerTemperatureTxt)
    private val dateTextView: TextView  by bindView(R.id.markerSampleDateTxt)

    /**
     * A null entry leaves both texts unchanged and also skips super.refreshContent, so the marker
     * keeps its previous content and layout.
     */
    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        if (entry != null) {
            temperatureTextView.text = temperatureUnit.formatTemperature(context, entry.y.toDouble(), 2)
            // Example: an x of 3600000 formats as the instant one hour after timeConverter.
            dateTextView.text = dateFormat.format(Date(entry.x.toLong() + timeConverter))

            // This runs after both texts are set, so the superclass lays out the marker with the
            // new content.
            super.refreshContent(entry, highlight)
        }
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so it sits centred above
     * the touched point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-width / 2f, (-height).toFloat())
    }
}
