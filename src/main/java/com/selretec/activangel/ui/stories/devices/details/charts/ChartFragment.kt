/*
 * Shows one device's temperature readings as a filled line chart, with a scrollable date filter,
 * and is driven by a presenter through the contract's view methods. initObjects styles the widgets
 * and then hands the deviceId argument to the presenter. The presenter calls
 * configureChart(configuration), which creates the single LineDataSet and the lineData that holds
 * it, and then calls updateValues or addChartValue to fill it. Because lineChart.clear() drops the
 * chart's data, lineData is kept and reattached later, so configureChart must have run before any
 * non-empty update. Chart times are epoch milliseconds minus ChartTimeCompensator.timeConverter,
 * and that offset is added back when a time is shown as text.
 */
package com.selretec.activangel.ui.stories.devices.details.charts

import android.view.View
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterAdapter
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterUIModel
import com.selretec.activangel.ui.reusable.filter.scroll.ScrollFilterView
import com.selretec.activangel.ui.stories.devices.details.charts.marker.ChartMarkerView
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartIntervalConfiguration
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartTimeCompensator
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotterknife.bindView

class ChartFragment : BaseFragment<ChartFragmentContract.View, ChartFragmentContract.Presenter>(), ChartFragmentContract.View {
    @Inject
    lateinit var dateFilterAdapter: DateFilterAdapter

    /**
     * Assigned only in configureChart(configuration) when the chart has no data, and reattached by
     * updateValues and addChartValue after a clear.
     */
    private lateinit var lineData: LineData

    /**
     * Stored through FragmentArgumentDelegate and set by newInstance.
     */
    private var deviceId: String by FragmentArgumentDelegate()

    /**
     * Makes the scroll filter's first dateFilterSelected callback a no-op, so only later
     * selections reach presenter.updateFilter.
     */
    private var firstFilterSet = true

    private val minMaxTemperatureTextView: TextView by bindView(R.id.chartMinMaxTemperatureTxt)

    private val lastTemperatureTextView: TextView by bindView(R.id.chartCurrentTemperatureTxt)

    private val lineChart: LineChart by bindView(R.id.chartLineTemperaturesChart)

    private val scrollFilter: ScrollFilterView by bindView(R.id.chartFilterView)

    private val lastDateText: TextView by bindView(R.id.deviceLastReadTime)

    override fun loadContentId(): Int = R.layout.fragment_chart

    /**
     * Formats only the time of day, not the date, using the default locale.
     */
    private val dateFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM)

    /**
     * The presenter is initialized last, so the filter listener, chart styling and click handler
     * are in place before it starts calling back into this view.
     */
    override fun initObjects() {
        initializeFilter()
        configureChart()
        initEventHandlers()
        presenter.initialize(deviceId)
    }

    /**
     * The value is shown with 2 decimals in the given unit, and the chart-scale time gets
     * timeConverter added back before formatting. Nothing is updated while the fragment has no
     * context.
     */
    override fun updateCurrentTemperature(entry: ChartEntry, temperatureUnit: TemperatureUnit, time: Float) {
        context?.let {
            lastTemperatureTextView.text = temperatureUnit.formatTemperature(it, entry.value.toDouble(), 2)
            lastDateText.text = it.getString(R.string.device_last_time_format, dateFormatter.format(time.toLong() + ChartTimeCompensator.timeConverter))
        }
    }

    override fun addChartValue(entry: ChartEntry) {
        // As in updateValues, a chart cleared for an empty list gets its LineData back first.
        if (lineChart.data == null) lineChart.data = lineData
        // The entry is appended to the existing set, and no redraw is requested here.
        val lineDataSet = lineChart.data.dataSets.firstOrNull() as? LineDataSet

        lineDataSet?.addEntry(entry.createRealEntry())
    }

    /**
     * The data set is built only when the chart has none. Later calls only swap the x granularity,
     * the axis formatters and the marker.
     */
    override fun configureChart(configuration: ChartIntervalConfiguration) {
        context?.let { context ->
            // If chart has no data defined
            if (lineChart.data == null) {
                val values = ArrayList<Entry>()

                // The label is empty and the line width is 0, so only the fill and any circles
                // show the data.
                val lineDataSet = LineDataSet(values, "")
                lineDataSet.setDrawIcons(false)
                lineDataSet.highLightColor = context.color(R.color.temperature_red)
                lineDataSet.lineWidth = 0f
                lineDataSet.setDrawValues(false)
                lineDataSet.circleRadius = 1f
                lineDataSet.setCircleColor(context.color(R.color.main_theme_darker))
                // Whether circles are drawn depends on the interval type.
                lineDataSet.setDrawCircles(configuration.type.isDrawCirclesEnabled)
                lineDataSet.setDrawCircleHole(false)
                lineDataSet.setDrawFilled(true)
                // The fill starts as the no-fever background, and updateValues replaces it once
                // min and max are known.
                lineDataSet.fillDrawable = context.drawable(R.drawable.graph_fill_background_nofever)
                lineDataSet.mode = LineDataSet.Mode.LINEAR

                lineData = LineData(lineDataSet)
                lineChart.data = lineData
            }

            lineChart.xAxis.let {
                it.granularity = configuration.type.dataGranularity
                it.valueFormatter = configuration.dateFormatter
            }

            lineChart.axisLeft.let {
                it.valueFormatter = configuration.temperatureFormatter
            }

            // A new marker is made on every call with the current date formatter and unit. Setting
            // chartView gives it the chart it draws in.
            ChartMarkerView(context, configuration.sourceDateFormatter, configuration.temperatureUnit)
                .apply { chartView = lineChart }
                .also { lineChart.marker = it }

            // The chart is redrawn only when the set already has points; otherwise drawing waits
            // for updateValues.
            if (lineChart.data.dataSets.first().entryCount > 0) {
                lineChart.invalidate()
            }
        }
    }

    /**
     * An empty list clears the chart, hides the min/max and last-time texts, and returns without
     * touching the axes. Otherwise the whole data set is replaced, both axes are rescaled, the
     * fill is chosen, and the view may be zoomed.
     */
    override fun updateValues(measurements: List<ChartEntry>, timeInterval: Float, minValue: ChartEntry?, maxValue: ChartEntry?, temperatureUnit: TemperatureUnit, shouldChangeViewPort: Boolean, lastTimeWithoutCompensation: Float?) {
        context?.let { context ->
            if (measurements.isEmpty()) {
                lineChart.clear()
                minMaxTemperatureTextView.visibility = View.GONE
                lastDateText.visibility = View.GONE
                return
            }

            lastTimeWithoutCompensation?.let { lastChartTime ->
                lastDateText.visibility = View.VISIBLE
                lastDateText.text = context.getString(R.string.device_last_time_format, dateFormatter.format(lastChartTime.toLong() + ChartTimeCompensator.timeConverter))
            } ?: run {
                lastDateText.visibility = View.GONE
            }

            // This reattaches the kept LineData after an earlier empty list cleared the chart.
            if (lineChart.data == null) lineChart.data = lineData

            // The min/max text is shown only when both extremes are known.
            if (minValue != null && maxValue != null) {
                minMaxTemperatureTextView.visibility = View.VISIBLE
                val minMaxText = getString(R.string.chart_temperature_minmax)

                minMaxTemperatureTextView.text = String.format(minMaxText,
                    temperatureUnit.formatTemperature(context, minValue.value.toDouble(), 2),
                    temperatureUnit.formatTemperature(context, maxValue.value.toDouble(), 2)
                )
            } else {
                minMaxTemperatureTextView.visibility = View.GONE
            }

            (lineChart.data.dataSets.firstOrNull() as? LineDataSet)?.also { lineDataSet ->
                lineDataSet.values = measurements.map { it.createRealEntry() }
            }

            // Setting the viewport on the x-axis, based on the points we have in the real data
            var newXAxisScaleWidth = 1f

            // The x-axis always ends at the current time and starts at least timeInterval earlier,
            // or earlier still if older points exist.
            lineChart.xAxis.also { xAxis ->
                xAxis.resetAxisMinimum()
                // Current time on the chart's x scale (epoch milliseconds minus timeConverter)
                val currentChartTime = (Date().time - ChartTimeCompensator.timeConverter).toFloat()
                // First time present in our data. If no data is present we use the current timestamp
                val firstChartTime = measurements.firstOrNull()?.time ?: currentChartTime
                // Cap the start so the axis covers at least the whole selected interval
                val axisStartTime = minOf(firstChartTime, currentChartTime - timeInterval)

                // For example, with currentChartTime 10,000,000, timeInterval 3,600,000 and a
                // first point at 8,000,000, the start is min(8,000,000, 6,400,000) = 6,400,000.
                xAxis.axisMinimum = axisStartTime
                xAxis.axisMaximum = currentChartTime

                // This is the axis span divided by the interval. In the example above it is
                // 3,600,000 / 3,600,000 = 1. With a first point at 5,000,000 it is 5,000,000 /
                // 3,600,000 ≈ 1.39, which the delayed zoom uses to fit the interval to the view.
                newXAxisScaleWidth = (xAxis.axisMaximum - xAxis.axisMinimum) / timeInterval
            }

            // Setup min and max for y-axis
            lineChart.axisLeft.also { axisLeft ->
                axisLeft.axisMinimum = minValue?.value ?: Constants.temperatureAxisMinValue
                // When either extreme is missing, the axis falls back to the 35.5–42.5 range.
                axisLeft.axisMaximum = maxValue?.value ?: Constants.temperatureAxisMaxValue

                // A spread under 5 degrees is widened by 5 on each side. For example, min 36.2 and
                // max 37.0 give an axis from 31.2 to 42.0.
                if (minValue != null && maxValue != null && abs(minValue.value - maxValue.value) < 5f) {
                    axisLeft.axisMinimum = axisLeft.axisMinimum - 5f
                    axisLeft.axisMaximum = axisLeft.axisMaximum + 5f
                }
            }

            // Setup colors base on regular or fever graph
            (lineChart.data.dataSets.firstOrNull() as? LineDataSet)?.let { dataSet ->
                dataSet.fillDrawable = if (minValue != null && maxValue != null) {
                    // Fever when the max point reaches 37; low with fever when the min point also drops to 34 or below
                    when {
                        // For example, min 33.8 with max 38.1 gives the low-with-fever fill, min
                        // 36.0 with max 38.1 gives graph_fill_background, and a max of 36.9 gives
                        // the no-fever fill.
                        maxValue.value >= Constants.highTemperature -> {
                            if (minValue.value <= 34) {
                                context.drawable(R.drawable.graph_fill_background_low_with_fever)
                            } else {
                                context.drawable(R.drawable.graph_fill_background)
                            }

                        }
                        else -> context.drawable(R.drawable.graph_fill_background_nofever)
                    }
                } else {
                    context.drawable(R.drawable.graph_fill_background_nofever)
                }
            }

            // Let the chart know it's data has changed
            lineChart.data.notifyDataChanged()
            // Both the data and the chart are notified, so the chart recomputes its bounds from
            // the replaced values.
            lineChart.notifyDataSetChanged()

            // With a delay refresh the x and y-axis with the newly selected viewport
            if (shouldChangeViewPort) {
                // The zoom is posted to run 150 ms later on the UI thread. The x factor is divided
                // by the current scaleX so the resulting total x scale equals newXAxisScaleWidth.
                // It centres on the last measurement's time (clamped at 0) and value, or on 0 when
                // there are no points.
                lineChart.postDelayed({
                    lineChart.zoom(
                        newXAxisScaleWidth * (1f / lineChart.scaleX),
                        0f,
                        measurements.lastOrNull()?.time?.coerceAtLeast(0f) ?: 0f,
                        measurements.lastOrNull()?.value ?: 0f,
                        lineChart.axisLeft.axisDependency
                    )
            }, 150)
            }
        }
    }

    /**
     * Chart refresh runs only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.resumeChartRefresh()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopChartRefresh()
    }

    /**
     * This one-time styling is separate from the presenter-driven configureChart(configuration).
     * It adds a red limit line at the fever threshold and sets the y-axis granularity to 0.01.
     */
    private fun configureChart() {
        context?.let { context ->
            lineChart.xAxis.also {
                it.position = XAxis.XAxisPosition.BOTTOM
                it.labelRotationAngle = 15f
                it.setDrawGridLines(false)
            }

            lineChart.axisLeft.also {
                it.granularity = 0.01f
                it.setDrawGridLines(true)

                // Draw horizontal line on fever at position 37
                LimitLine(Constants.highTemperature).also { limitLine ->
                    limitLine.lineWidth = 1.5f
                    limitLine.lineColor = context.color(R.color.temperature_red)
                }.also { limitLine ->
                    it.addLimitLine(limitLine)
                }
            }

            lineChart.axisRight.also {
                it.isEnabled = false
            }

            lineChart.legend.also {
                it.isEnabled = false
            }

            lineChart.description.also {
                it.isEnabled = false
            }

            lineChart.also {
                it.setScaleEnabled(true)
                // Auto-scaling is off, so the y-axis range set in updateValues stays fixed while
                // the user scrolls.
                it.setAutoScaleMinMaxEnabled(false)
                it.setPinchZoom(false)
                it.setDoubleTapToZoomEnabled(true)
            }

            // PAINT_INFO is the paint for the chart's no-data text.
            lineChart.getPaint(Chart.PAINT_INFO).also {
                it.color = context.color(R.color.main_theme_darker)
            }
        }
    }

    private fun initEventHandlers() {
        lastTemperatureTextView.setOnClickListener {
            presenter.currentTemperatureClicked()
        }
    }

    private fun initializeFilter() {
        scrollFilter.setupView(dateFilterAdapter)

        scrollFilter.selectedListener = (object : ScrollFilterView.OnDateFilterSelectedListener {
            override fun dateFilterSelected(dateFilter: DateFilter) {
                if (!firstFilterSet) {
                    presenter.updateFilter(dateFilter)
                }
                firstFilterSet = false
            }
        })
    }

    /**
     * Options are added to the adapter, and the list scrolls to the option whose code matches
     * currentFilter. indexOfFirst gives -1 when no option matches.
     */
    override fun initializeFilter(filterOptions: List<DateFilterUIModel>, currentFilter: DateFilter) {
        dateFilterAdapter.addItems(filterOptions)

        scrollFilter.scrollView.scrollToPosition(filterOptions.indexOfFirst {
            it.dateFilter.code == currentFilter.code
        })
    }

    companion object {
        /**
         * This factory is how deviceId gets set, and initObjects reads it.
         */
        fun newInstance(deviceId: String): ChartFragment {
            return ChartFragment().apply {
                this.deviceId = deviceId
            }
        }
    }

    /**
     * highTemperature serves as both the limit line and the fever threshold for the fill. The
     * other two values are the default y-axis bounds.
     */
    object Constants {
        const val highTemperature = 37f
        const val temperatureAxisMinValue = 35.5f
        const val temperatureAxisMaxValue = 42.5f
    }
}

/**
 * The time becomes the Entry's x value and the temperature its y value.
 */
internal fun ChartEntry.createRealEntry(): Entry = Entry(this.time, this.value)
