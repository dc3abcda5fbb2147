/*
 * Builds a ChartFragmentPresenter over a fresh Realm for each of five date filters, gives one
 * person eighteen readings in nine pairs, and records every list the presenter passes to
 * updateValues. The last list must hold the warmer reading of each pair, in order. IO work is made
 * synchronous and the main looper drained, so the presenter has finished before the check.
 */
package com.selretec.activangel.ui.stories.devices.details.charts

import android.app.Application
import android.os.Looper
import com.selretec.activangel.domain.interactor.devices.DevicesInteractor
import com.selretec.activangel.domain.manager.configuration.ConfigurationManager
import com.selretec.activangel.domain.manager.temperature.TemperatureManager
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.domain.provider.SchedulerProvider
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterUIModel
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartEntry
import com.selretec.activangel.ui.stories.devices.details.charts.model.ChartIntervalConfiguration
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.UUID

/**
 * The chart presenter thins a person's readings to the warmest one per granularity of the chosen
 * DateFilter, and ends on the newest reading exactly once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartReductionTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun readingsAreReducedToTheWarmestPerGranularity() {
        // Work scheduled on Schedulers.io() then runs at once on the calling thread;
        // resetSchedulers undoes this after the test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A random name gives each run an empty Realm of its own.
        val realm = RealmInstanceProvider(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
        val preferences = SharedPreferencesStorage(application)
        for (filter in listOf(DateFilter.HOUR, DateFilter.HOUR12, DateFilter.DAY, DateFilter.WEEK, DateFilter.MONTH)) {
            // The filter's code in the address gives each loop pass its own device in the shared
            // database.
            val device = DeviceDBModel(deviceAddress = "C0:00:00:00:00:0${filter.code}")
            val user = UserDBModel(name = filter.name).also { it.devices.add(device) }
            // For example a granularity of 60000 gives a step of 30000; start then lies 17 steps
            // and one second before now, so reading 17, the newest, is one second old.
            val step = (filter.granularity / 2).toLong()
            val start = Date().time - 17 * step - 1000
            // nine pairs half a granularity apart, the warmer one first or second in turn
            val readings = (0 until 18).map { i ->
                MeasurementDBModel(value = if (i % 2 == 1) 36.5 else if (i % 4 == 0) 36.0 else 37.0, time = Date(start + i * step), userId = user.id)
            }
            UserRepository(realm).insert(user.also { it.measurementDBS.addAll(readings) })

            val shown = mutableListOf<List<ChartEntry>>()
            val presenter = ChartFragmentPresenter(DevicesInteractor(DeviceRepository(realm), MeasurementRepository(realm), SchedulerProvider()),
                    TemperatureManager(application, preferences), ConfigurationManager(preferences), SchedulerProvider())
            // Only updateValues records anything; the other view callbacks are ignored.
            presenter.takeView(object : ChartFragmentContract.View {
                override fun configureChart(configuration: ChartIntervalConfiguration) {}
                override fun initializeFilter(filterOptions: List<DateFilterUIModel>, currentFilter: DateFilter) {}
                override fun addChartValue(entry: ChartEntry) {}
                override fun updateCurrentTemperature(entry: ChartEntry, temperatureUnit: TemperatureUnit, time: Float) {}
                override fun updateValues(measurements: List<ChartEntry>, timeInterval: Float, minValue: ChartEntry?, maxValue: ChartEntry?,
                                          temperatureUnit: TemperatureUnit, shouldChangeViewPort: Boolean, lastTimeWithoutCompensation: Float?) {
                    shown.add(measurements)
                }
            })
            // Written through a second ConfigurationManager over the same preferences before
            // initialize, so the presenter's own manager finds this filter when it loads.
            ConfigurationManager(preferences).updateDateFilter(filter)
            presenter.initialize(device.id)
            // Runs what the presenter queued on the main looper, so updateValues has been called
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()

            // Readings with odd i are 36.5, with i % 4 == 0 are 36.0, others 37.0, so pairs run
            // (36.0, 36.5), (37.0, 36.5) and so on, the warmer one alternately second and first;
            // the last pair's warmer one, 36.5 at i = 17, is the newest reading.
            val expected = readings.chunked(2).map { pair -> ChartEntry(MeasurementModel(pair.maxByOrNull { it.value }!!)) }
            // Only the final updateValues call is compared; the filter's name labels a failure.
            assertEquals(filter.name, expected, shown.last())
            // Ends this presenter before the next filter's person goes into the same database.
            presenter.viewDestroyedCompletely()
        }
    }

    /**
     * Restores RxJava's default scheduler handlers so the trampoline IO scheduler does not reach
     * other tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()
}
