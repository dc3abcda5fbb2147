/*
 * Shows a device's temperature history as a chart and keeps it current for the date filter the
 * user picks. initialize stores the device id and the saved filter, configures the chart, and then
 * starts three subscriptions: temperature-unit changes, the latest single measurement, and the
 * measurement series. The series first loads one snapshot, which updates the view and moves the
 * viewport. A second subscription then refreshes the chart at most once a minute. Each
 * subscription's Disposable is kept in a field and in disposeBag, so it can be removed before it
 * is registered again or when the refresh is stopped.
 */
package com.selretec.activangel.ui.stories.devices.details.charts

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor
import com.selretec.activangel.domain.manager.configuration.IConfigurationManager
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterUIModel
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartDateFormatter
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartIntervalConfiguration
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartTemperatureValueFormatter
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartType
import com.orhanobut.logger.Logger

import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ChartFragmentPresenter @Inject constructor(
        private val deviceInteractor: IDevicesInteractor,
        private val temperatureManager: ITemperatureManager,
        private val configurationManager: IConfigurationManager,
        private val schedulerProvider: ISchedulerProvider
) : BasePresenter<ChartFragmentContract.View>(), ChartFragmentContract.Presenter {

    /**
     * Set by updateFilter so the next chart update moves the viewport to the new range; cleared
     * after every update.
     */
    private var shouldChangeViewPort = false

    private var measurementsDisposable: Disposable? = null
    /**
     * The one-shot snapshot subscription; measurementsDisposable holds the per-minute refresh that
     * follows it.
     */
    private var measurementsDisposableFirst: Disposable? = null
    private var lastMeasurementDisposable: Disposable? = null

    /**
     * Both lateinit fields are read by every subscription and by configureChart, so initialize
     * must set them before anything is registered.
     */
    private lateinit var deviceId: String

    private lateinit var currentFilter: DateFilter

    override fun initialize(deviceId: String) {
        this.deviceId = deviceId

        val dateFilters = listOf(DateFilter.HOUR, DateFilter.HOUR12, DateFilter.DAY, DateFilter.WEEK, DateFilter.MONTH)
        currentFilter = configurationManager.loadLastDateFilter()

        view?.initializeFilter(dateFilters.map { DateFilterUIModel(it) }, currentFilter)

        configureChart()

        registerMetricTypeChanges()

        registerForLastMeasurement()

        registerMeasurementListener()
    }

    /**
     * The first emitted unit is skipped. Each later one rebuilds the formatters and resubscribes
     * both measurement streams, so values reach the view in the new unit.
     */
    private fun registerMetricTypeChanges() {
        temperatureManager.provideCurrentTemperatureUnitObservable()
                .skip(1)
                .subscribe {
                    configureChart()
                    registerForLastMeasurement()
                    registerMeasurementListener()
                }
                .also { disposeBag.add(it) }
    }

    private fun registerForLastMeasurement() {
        // Removes and forgets the previous subscription first, so calling this again leaves only
        // one last-measurement subscription tracked.
        lastMeasurementDisposable?.let {
            disposeBag.remove(it)
            lastMeasurementDisposable = null
        }

        lastMeasurementDisposable = deviceInteractor.loadCurrentUserLastMeasurement(deviceId)
                .map { ChartEntry(it) }
                .subscribe {
                    view?.updateCurrentTemperature(it, temperatureManager.provideCurrentTemperatureUnit(), it.time)
                }.also { disposeBag.add(it) }
    }

    /**
     * Undoes stopChartRefresh by re-registering both the series and the latest-measurement
     * subscriptions.
     */
    override fun resumeChartRefresh() {
        registerMeasurementListener()
        registerForLastMeasurement()
    }

    override fun stopChartRefresh() {
        stopChartDataListeners()

        lastMeasurementDisposable?.let {
            disposeBag.remove(it)
            lastMeasurementDisposable = null
        }
    }

    private fun stopChartDataListeners() {
        measurementsDisposable?.let {
            disposeBag.remove(it)
            measurementsDisposable = null
        }

        measurementsDisposableFirst?.let {
            disposeBag.remove(it)
            measurementsDisposableFirst = null
        }
    }

    /**
     * The captured variable holds the start time of the current bucket for the reduction below.
     */
    private fun registerMeasurementListener() {
        var lastMeasurementStartDate = Date()

        // Stops both series subscriptions before starting new ones, so a filter or unit change
        // never leaves an old-filter stream updating the view.
        stopChartDataListeners()

        measurementsDisposableFirst = deviceInteractor.loadCurrentUserMeasurements(deviceId, currentFilter)
                .take(1)
                .map {
                    // Thins the list to roughly one point per granularity window, and keeps the
                    // hottest reading in each window. Times are Date milliseconds. For example,
                    // with granularity 60000 and readings at 0s/20°, 20s/22°, 40s/21° and 70s/19°,
                    // the result is 20s/22° and 70s/19°.
                    val reducedOutput = mutableListOf<MeasurementModel>()

                    for (item in it) {
                        // The first item always opens a bucket.
                        if (reducedOutput.isEmpty()) {
                            reducedOutput.add(item)

                            lastMeasurementStartDate = item.time
                        } else {
                            val last = reducedOutput.last()

                            // A gap of at least granularity from the last kept point starts a new
                            // bucket.
                            if (Math.abs(last.time.time - item.time.time) >= currentFilter.granularity) {
                                reducedOutput.add(item)

                                lastMeasurementStartDate = item.time
                            } else {
                                // The bucket has lasted granularity since it began, even though
                                // the points are close together, so a new point is kept anyway.
                                if (item.time.time - lastMeasurementStartDate.time >= currentFilter.granularity) {
                                    lastMeasurementStartDate = item.time

                                    reducedOutput.add(item)
                                } else {
                                    // Inside the bucket, a warmer reading replaces the kept one,
                                    // so each bucket shows its peak.
                                    if (last.temperature < item.temperature) {
                                        reducedOutput.remove(last)
                                        reducedOutput.add(item)
                                    }
                                }
                            }
                        }

                        // Add last item, unless the loop already kept it
                        if (it.lastOrNull() == item && reducedOutput.last() != item) {
                            // Makes sure the newest reading is shown, even when the bucket logic
                            // dropped it.
                            reducedOutput.add(item)
                        }
                    }

                    reducedOutput
                }
                .map { it.map { ChartEntry(it) } }
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // Both are null for an empty list, and updateValues receives them that way.
                    val min = it.minWithOrNull(ChartEntryComparator())
                    val max = it.maxWithOrNull(ChartEntryComparator())

                    Logger.d("Items collected ${it.size}")

                    // Converts the filter's interval from seconds to milliseconds, for example
                    // 3600 becomes 3600000f.
                    val timeInterval = currentFilter.intervalDistanceInSeconds * 1000f
                    view?.updateValues(it, timeInterval, min, max, temperatureManager.provideCurrentTemperatureUnit(), true, it.lastOrNull()?.time)

                    // The snapshot always moves the viewport (it passes true above), so the
                    // pending flag is now used up.
                    shouldChangeViewPort = false

                    // The per-minute refresh starts only after the first snapshot has been drawn.
                    registerPeriodicalRefresh()

                    measurementsDisposableFirst?.dispose()
                }
                .also { disposeBag.add(it) }
    }

    /**
     * Uses the same reduction and view update as the snapshot in registerMeasurementListener.
     */
    private fun registerPeriodicalRefresh() {
        var lastMeasurementStartDate = Date()

        // skip(1) drops the first emission, the same data the snapshot already drew. sample then
        // sends only the most recent list at most once per minute.
        measurementsDisposable = deviceInteractor.loadCurrentUserMeasurements(deviceId, currentFilter)
                .skip(1)
                .sample(1, TimeUnit.MINUTES)
                .map {
                    val reducedOutput = mutableListOf<MeasurementModel>()

                    for (item in it) {
                        if (reducedOutput.isEmpty()) {
                            reducedOutput.add(item)

                            lastMeasurementStartDate = item.time
                        } else {
                            val last = reducedOutput.last()

                            if (Math.abs(last.time.time - item.time.time) >= currentFilter.granularity) {
                                reducedOutput.add(item)

                                lastMeasurementStartDate = item.time
                            } else {
                                if (item.time.time - lastMeasurementStartDate.time >= currentFilter.granularity) {
                                    lastMeasurementStartDate = item.time

                                    reducedOutput.add(item)
                                } else {
                                    if (last.temperature < item.temperature) {
                                        reducedOutput.remove(last)
                                        reducedOutput.add(item)
                                    }
                                }
                            }
                        }

                        // Add last item, unless the loop already kept it
                        if (it.lastOrNull() == item && reducedOutput.last() != item) {
                            reducedOutput.add(item)
                        }
                    }

                    reducedOutput
                }
                .map { it.map { ChartEntry(it) } }
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    val min = it.minWithOrNull(ChartEntryComparator())
                    val max = it.maxWithOrNull(ChartEntryComparator())

                    Logger.d("Items collected ${it.size}")

                    val timeInterval = currentFilter.intervalDistanceInSeconds * 1000f
                    // The viewport moves only if updateFilter has set the flag since the last
                    // update.
                    view?.updateValues(it, timeInterval, min, max, temperatureManager.provideCurrentTemperatureUnit(), shouldChangeViewPort, it.lastOrNull()?.time)

                    shouldChangeViewPort = false
                }
                .also { disposeBag.add(it) }
    }

    /**
     * Builds the chart's axis and value formatting from the current filter and unit. It must run
     * again whenever either of them changes.
     */
    private fun configureChart() {
        val chartType = ChartType(
                currentFilter.granularity,
                currentFilter.intervalDistanceInSeconds * 1000,
                false
        )

        val temperatureFormatter = ChartTemperatureValueFormatter(temperatureManager.provideCurrentTemperatureUnit())
        val dateFormatter = ChartDateFormatter(currentFilter.dateFormat)

        val configuration = ChartIntervalConfiguration(chartType, temperatureFormatter, dateFormatter,
                currentFilter.dateFormat, temperatureManager.provideCurrentTemperatureUnit())

        view?.configureChart(configuration)
    }

    /**
     * Saves the choice so initialize restores it next time. It then reformats the chart and
     * reloads the series. The latest-measurement subscription does not depend on the filter and
     * keeps running.
     */
    override fun updateFilter(dateFilter: DateFilter) {
        currentFilter = dateFilter
        configurationManager.updateDateFilter(dateFilter)

        configureChart()

        shouldChangeViewPort = true

        registerMeasurementListener()
    }

    /**
     * Only asks the temperature manager to switch units. The chart is redrawn through the
     * observable watched in registerMetricTypeChanges.
     */
    override fun currentTemperatureClicked() =
        temperatureManager.changeUnit()
}
