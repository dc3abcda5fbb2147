/*
 * Opens a demo thermometer's details screen and works its three tabs. The chart has a unit toggle
 * and a filter choice that outlasts the screen. The alarm tab has the fever alarm's switches,
 * threshold picker and sound. The settings tab is read from and written to the thermometer over
 * GATT, and includes a firmware update through the DFU service. Each test stores the device with
 * DeviceManager, builds the activity with the new device's id, and then checks both the views and
 * what reached the database or the thermometer.
 */
package com.selretec.activangel.ui.stories.devices.details

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.afollestad.materialdialogs.MaterialDialog
import android.widget.TextView
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragment
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragment
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundModel
import org.robolectric.shadows.ShadowDialog
import com.github.mikephil.charting.charts.LineChart
import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.device.DeviceManager
import com.selretec.activangel.domain.repository.database.RealmDatabaseProviderModule
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.ui.stories.devices.details.charts.marker.ChartMarkerView
import com.selretec.activangel.ui.reusable.filter.scroll.ScrollFilterView
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics.Characteristics
import com.selretec.activangel.domain.bluetooth.ota.OTAHelper
import java.io.File
import android.net.Uri
import com.selretec.activangel.domain.bluetooth.ota.DFUService
import no.nordicsemi.android.dfu.DfuBaseService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import android.bluetooth.BluetoothGattService
import java.util.UUID
import io.reactivex.plugins.RxJavaPlugins
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager
import android.support.v7.preference.ListPreference
import com.selretec.activangel.testing.ThermometerStandIn
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsHostFragment
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferencesFragment

/** Device details: the chart, alarm and settings tabs of a demo thermometer stored by the app's DeviceManager. */
class DeviceDetailsJobsTest : AppTest() {

    /**
     * Opens the app's own Realm configuration, so rows written here are the ones the activity
     * reads.
     */
    private val realm = RealmInstanceProvider(RealmDatabaseProviderModule().provideRealmConfiguration())

    /** A demo thermometer with its person and demo readings (0.0 to 42.0 °C, the newest 42.0 now), opened in device details. */
    private fun openDemoDevice(address: String, beforeOpening: () -> Unit = {}): DeviceDetailsHostActivity {
        val devices = DeviceRepository(realm)
        // blockingAwait holds the test until the Completable finishes, so the device, its person
        // and its readings exist before the screen is built.
        DeviceManager(application, UserRepository(realm), devices, MeasurementRepository(realm), SharedPreferencesStorage(application))
                .createNewDevice(address, true).blockingAwait()
        // Runs after the device is stored but before the screen is built, letting a test make the
        // thermometer heard first.
        beforeOpening()
        // The screen finds its device by the database id passed as the "deviceId" extra.
        val intent = Intent(application, DeviceDetailsHostActivity::class.java).putExtra("deviceId", devices.loadDeviceByAddress(address)!!.id)
        // 500 ms lets background loading of the readings finish before any assertion.
        return Robolectric.buildActivity(DeviceDetailsHostActivity::class.java, intent).setup().get().also { idle(500) }
    }

    @Test
    fun chartShowsReadingsWithUnitToggleAndKeptFilter() {
        val activity = openDemoDevice("D0:00:00:00:00:06")
        val current = activity.findViewById<TextView>(R.id.chartCurrentTemperatureTxt)!!
        val minMax = activity.findViewById<TextView>(R.id.chartMinMaxTemperatureTxt)!!
        val chart = activity.findViewById<LineChart>(R.id.chartLineTemperaturesChart)!!
        fun points() = chart.data.dataSets.first().entryCount
        // en-US starts in Fahrenheit; the last hour filter shows the 24 h of readings 500 s apart
        assertEquals("107.60 F", current.text.toString())
        assertEquals("Min 45.68 F / Max 107.60 F", minMax.text.toString())
        // 24 h is 86400 s, which at 500 s apart is 172.8 intervals, so 173 readings are drawn.
        assertEquals(173, points())
        assertEquals(listOf(37f), chart.axisLeft.limitLines.map { it.limit })
        assertTrue(chart.marker is ChartMarkerView)

        // A tap on the current value switches units, and both labels are redrawn in Celsius.
        current.performClick()
        idle()
        assertEquals("42.00 C", current.text.toString())
        assertEquals("Min 7.60 C / Max 42.00 C", minMax.text.toString())

        val filter = activity.findViewById<ScrollFilterView>(R.id.chartFilterView)!!
        filter.leftPaginatorButton.performClick() // already on the first filter: nothing changes
        // Two steps right from the first filter reach index 2, the DAY filter.
        filter.rightPaginatorButton.performClick()
        filter.rightPaginatorButton.performClick()
        idle(500)
        assertEquals(58, points()) // DAY: the warmest reading per 24 minutes
        // A second device opened afterwards starts on index 2 with 58 points, so the chosen filter
        // is kept between screens.
        val again = openDemoDevice("D0:00:00:00:00:07")
        assertEquals(2, again.findViewById<ScrollFilterView>(R.id.chartFilterView)!!.scrollView.currentItem)
        assertEquals(58, again.findViewById<LineChart>(R.id.chartLineTemperaturesChart)!!.data.dataSets.first().entryCount)
    }

    @Test
    fun alarmTabSetsFeverAlarmVibrateThresholdAndSound() {
        // A media player in a state that does not allow a call throws, as on a device.
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT) }
        val activity = openDemoDevice("D0:00:00:00:00:08")
        // Switching the bottom navigation to the alarm tab replaces the fragment in the host
        // frame.
        activity.findViewById<BottomNavigationView>(R.id.deviceDetailsHostBottomNavigationView)!!.selectedItemId = R.id.menuAlarm
        idle(500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.deviceDetailsHostFrame) as AlarmHostFragment
        // The host is expected to hold exactly two alarm fragments, hypothermia first and fever
        // second, destructured in that order.
        val (hypothermia, fever) = host.childFragmentManager.fragments.map { it as AlarmTemperatureFragment }
        fun text(id: Int) = fever.view!!.findViewById<TextView>(id)!!.text.toString()
        fun row(id: Int) = fever.view!!.findViewById<View>(id)!!
        assertEquals("Hypothermia", hypothermia.view!!.findViewById<TextView>(R.id.temperatureTypeNameTxt)!!.text.toString())
        assertEquals(listOf("Fever", "OFF", "OFF", "---"), listOf(text(R.id.temperatureTypeNameTxt), text(R.id.alarmStateText), text(R.id.vibrateStateText), text(R.id.thresholdText)))
        assertFalse(row(R.id.thresholdContainer).isClickable) // rows of an alarm that is off are dimmed and not clickable

        // Turning the alarm on makes its other rows clickable; vibrate is switched on next.
        row(R.id.alarmContainer).performClick()
        idle()
        row(R.id.vibrateContainer).performClick()
        idle()
        assertTrue(row(R.id.thresholdContainer).isClickable)
        row(R.id.thresholdContainer).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth first and returns the first NumberPicker found, or
        // null when there is none.
        fun picker(view: View): NumberPicker? = view as? NumberPicker ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { picker(group.getChildAt(it)) } }
        val numberPicker = picker(dialog.window!!.decorView)!!
        assertEquals(listOf(370, 420), listOf(numberPicker.minValue, numberPicker.maxValue)) // tenths of a degree
        // 385 tenths is 38.5 °C, which shows as 38.5 × 1.8 + 32 = 101.3 F and is stored as 38.5.
        numberPicker.value = 385
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("ON", "ON", "101.3 F"), listOf(text(R.id.alarmStateText), text(R.id.vibrateStateText), text(R.id.thresholdText)))

        // the device's notification sounds (Robolectric's media store has none): the sound row is hidden from API 26
        fever.soundAdapter.addItems(listOf(AlarmTemperatureSoundModel("content://media/internal/audio/media/7", "Chime"),
                AlarmTemperatureSoundModel("content://media/internal/audio/media/8", "Bell")))
        // The sound row opens a list dialog of the two items added above.
        row(R.id.soundContainer).performClick()
        idle()
        val sounds = (ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition finds none.
        sounds.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        sounds.layout(0, 0, 480, 800)
        // Play, then stop, a sound that could not be loaded.
        repeat(2) { sounds.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.soundPlayIndicator)!!.performClick() }
        // Picking the second item stores Bell's name and uri in the fever alert.
        sounds.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The alert is read back from the database to check that the settings from the views were
        // stored.
        val alert = UserRepository(realm).loadUserForDevice(DeviceRepository(realm).loadDeviceByAddress("D0:00:00:00:00:08")!!.id)!!.highFeverAlert!!
        assertEquals(listOf(true, true, 38.5, "Bell", "content://media/internal/audio/media/8"),
                listOf(alert.isEnabled, alert.isVibrateEnabled, alert.threshold, alert.soundName, alert.soundUri))
    }

    @Test
    fun settingsTabReadsAndWritesTheThermometer() {
        // The service is bound first so that settings can reach the thermometer.
        val service = registerBluetoothService()
        // First reached over a link that shows none of the thermometer's services, so its settings cannot be read.
        val unreadable = ThermometerStandIn("D0:00:00:00:00:09", "AA-109")
        // Connections to this address get a link offering only a service under a random UUID and
        // are then reported connected, so none of the thermometer's characteristics can be found.
        shadowOf(unreadable.device).setGattConnectionInterceptor {
            shadowOf(it).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
            shadowOf(it).notifyConnection("D0:00:00:00:00:09")
        }
        // Starting the dashboard and running the service's handler readies the service before the
        // thermometer is heard.
        start(DashboardActivity::class.java)
        shadowOf(service.handler.looper).idle()
        // The thermometer is heard after it is stored but before its screen opens, so the first
        // settings read fails.
        val activity = openDemoDevice("D0:00:00:00:00:09") { unreadable.advertise(90, 36.6) }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.deviceDetailsHostBottomNavigationView)!!
        navigation.selectedItemId = R.id.menuSettings
        idle(500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.deviceDetailsHostFrame) as SettingsHostFragment
        val preferences = host.childFragmentManager.findFragmentById(R.id.settingsContainer) as PreferencesFragment
        val id = DeviceRepository(realm).loadDeviceByAddress("D0:00:00:00:00:09")!!.id
        // Each device preference key ends with the device's database id, so each thermometer keeps
        // its own values.
        fun preference(key: String) = preferences.findPreference("$key.$id")!!
        val loader = host.view!!.findViewById<View>(R.id.settingsDeviceConnectionContainer)!!
        assertEquals(View.GONE, loader.visibility) // the failed read leaves no loader
        // read over GATT from the thermometer when it is next seen
        val thermometer = ThermometerStandIn("D0:00:00:00:00:09", "AA-109")
        // Heard again over a normal link, the thermometer is read and the summaries are filled.
        thermometer.advertise(90, 36.6)
        idle()
        assertEquals("Version 1.2.0", preference("preferenceFirmwareVersion").summary)
        assertEquals("Every 10 seconds", preference("preferenceDeviceMeasurementInterval").summary)
        assertTrue(preference("preferenceDevicePowerOff").isEnabled)

        (preference("preferenceDeviceMeasurementInterval") as ListPreference).value = "30"
        (preference("preferenceDevicePowerOff") as ListPreference).value = "5"
        (preference("preferenceSnoozeTime") as ListPreference).value = "10"
        // Each choice is written out. Interval "30" is sent as 30 × 1000 = 30000 ms and power off
        // "5" as 5 × 60 = 300 s. Snooze "10" is stored on the person as 10 × 60000 = 600000 ms.
        idle()
        assertEquals(30000, thermometer.configurationValue(Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID))
        assertEquals(listOf("Every 30 seconds", "After 5 minutes"), listOf(preference("preferenceDeviceMeasurementInterval").summary, preference("preferenceDevicePowerOff").summary))
        assertEquals(300, thermometer.configurationValue(Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID))
        assertEquals(600000L, UserRepository(realm).loadUserForDevice(id)!!.snoozeTimeInterval)

        // no firmware file to send: the update says so; with a file, Nordic's DFU service is started for the thermometer
        preference("preferenceFirmwareUpdate").performClick()
        // With no firmware file present, the click is expected to show a dialog saying so.
        idle()
        assertEquals("Firmware file not found", (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
        val firmware = File.createTempFile("firmware", ".hex")
        // OTAHelper is called directly with an empty temporary file; both callbacks are empty, and
        // the Disposable is kept to cancel the update later.
        val update = OTAHelper(application).updateDevice(thermometer.device, firmware).subscribe({}, {})
        // Reads started services until none is left and keeps the last one, which is expected to
        // be the DFU service.
        val dfu = generateSequence { shadowOf(application).nextStartedService }.last()
        assertEquals(DFUService::class.java.name, dfu.component!!.className)
        assertEquals(listOf("D0:00:00:00:00:09", Uri.fromFile(firmware)),
                listOf(dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS), dfu.getParcelableExtra<Uri>(DfuBaseService.EXTRA_FILE_URI)))
        // The screen closes mid-update: what the DFU service reports later reaches no one.
        val undelivered = mutableListOf<Throwable>()
        // Errors that RxJava cannot deliver to a disposed subscriber go to this handler, so the
        // list records any that the late broadcast causes.
        RxJavaPlugins.setErrorHandler { undelivered += it }
        // Disposing first means the error broadcast arrives with no subscriber, and the test
        // expects nothing to surface.
        update.dispose()
        LocalBroadcastManager.getInstance(application).sendBroadcast(Intent(DfuBaseService.BROADCAST_ERROR)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "D0:00:00:00:00:09").putExtra(DfuBaseService.EXTRA_DATA, 4096))
        idle()
        assertEquals(emptyList<Throwable>(), undelivered)

        // The thermometer drops out of range and comes back with new firmware: it is read again.
        val manager = host.presenter.javaClass.getDeclaredField("bluetoothCommunicationManager").apply { isAccessible = true }.get(host.presenter)
        (manager as BluetoothCommunicationManager).connectedDevicesRelay.set(hashMapOf())
        // The manager's connected-device map was emptied by reflection, so the thermometer counts
        // as gone; heard again with firmware 1.3.0, it is read afresh.
        ThermometerStandIn("D0:00:00:00:00:09", "AA-109", firmwareVersion = "1.3.0").advertise(90, 36.6)
        idle()
        assertEquals("Version 1.3.0", preference("preferenceFirmwareVersion").summary)

        (preferences.findPreference("com.selretec.aangel.temperatureunit") as ListPreference).value = "11"
        (preferences.findPreference("com.selretec.aangel.temperatureunit") as ListPreference).value = "10"
        // After the temperature-unit preference is set to "11" and then "10", the chart tab is
        // expected to show 42.00 C.
        navigation.selectedItemId = R.id.menuChart
        idle(500)
        assertEquals("42.00 C", activity.findViewById<TextView>(R.id.chartCurrentTemperatureTxt)!!.text.toString())
    }
}
