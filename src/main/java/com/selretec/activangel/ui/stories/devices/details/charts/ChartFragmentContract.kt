/*
 * Contract between a device chart screen and its presenter. The presenter is set up with a device
 * id and takes the user's actions: pausing and resuming refresh, changing the date filter and
 * clicking the current temperature. The view receives the interval configuration, the filter
 * options, and chart data delivered either one entry at a time or as a whole list.
 */
package com.selretec.activangel.ui.stories.devices.details.charts

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterUIModel
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartIntervalConfiguration

interface ChartFragmentContract {
    interface View : IBaseView {
        fun configureChart(configuration: ChartIntervalConfiguration)
        fun initializeFilter(
            filterOptions: List<DateFilterUIModel>,
            currentFilter: DateFilter
        )

        fun addChartValue(entry: ChartEntry)
        /**
         * The min and max entries are nullable, as is lastTimeWithoutCompensation, and
         * shouldChangeViewPort tells the view whether to move the viewport.
         */
        fun updateValues(
            measurements: List<ChartEntry>,
            timeInterval: Float,
            minValue: ChartEntry?,
            maxValue: ChartEntry?,
            temperatureUnit: TemperatureUnit,
            shouldChangeViewPort: Boolean,
            lastTimeWithoutCompensation: Float?
        )

        fun updateCurrentTemperature(entry: ChartEntry, temperatureUnit: TemperatureUnit, time: Float)
    }

    interface Presenter : IBasePresenter<View> {
        fun initialize(deviceId: String)
        /**
         * Paired with resumeChartRefresh below.
         */
        fun stopChartRefresh()
        fun resumeChartRefresh()
        fun updateFilter(dateFilter: DateFilter)
        fun currentTemperatureClicked()
    }
}
