/*
 * Exercises the thermometer path from radio bytes to stored data. One test feeds advertisements
 * from ThermometerStandIn through both LEScanHelper parsers. Another wires the real repositories,
 * managers and BluetoothService on a fresh in-memory Realm, then drives a search, an alarm and
 * GATT reads and writes in order. The last checks failure reporting when a link drops, and that
 * the service's handler thread ends with the service. The Rx scheduler hooks set in one test are
 * reset after each test.
 */
package com.selretec.activangel.domain.bluetooth

import android.app.Application
import android.app.NotificationManager
import android.bluetooth.le.ScanRecord
import android.os.Looper
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager
import com.selretec.activangel.domain.bluetooth.manager.DeviceSettingType
import com.selretec.activangel.domain.interactor.users.UsersInteractor
import com.selretec.activangel.domain.manager.alarm.AlarmManager
import com.selretec.activangel.domain.manager.device.DeviceManager
import com.selretec.activangel.domain.manager.temperature.TemperatureManager
import com.selretec.activangel.domain.network.services.user.UserService
import com.selretec.activangel.domain.provider.SchedulerProvider
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.utility.helper.NotificationHelper
import com.selretec.activangel.utility.helper.SoundHelper
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.realm.RealmConfiguration
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattReadMetadataCallback
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattWriteMetadataCallback
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics.Characteristics
import com.selretec.activangel.domain.bluetooth.scanner.AndroidScanRecord
import com.selretec.activangel.domain.bluetooth.scanner.LEScanHelper
import com.selretec.activangel.testing.ThermometerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothThermometerTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun scanHelperDecodesTheThermometersAdvertisement() {
        // through the parsed ScanRecord of M and later, and the pre-M path's own parser
        fun parse(name: String, raw: Boolean) = ThermometerStandIn("C0:00:00:00:00:01", name).let {
            // The same bytes, battery 87 and 37.4 degrees, go through both parsers, so both must
            // agree on every field.
            val bytes = it.advertisementBytes(87, 37.4)
            // raw=true uses AndroidScanRecord.parseFromBytes, the parser for systems older than M;
            // false uses the platform ScanRecord.
            if (raw) LEScanHelper.parseDeviceData(it.device, -50, androidScanRecord = AndroidScanRecord.parseFromBytes(bytes))
            else LEScanHelper.parseDeviceData(it.device, -50, scanRecord = ScanRecord.parseFromBytes(bytes))
        }
        for (raw in listOf(false, true)) {
            // "AAngel" and "aa-2" are both accepted and "Other" yields null, so the name decides
            // whether an advertisement counts as a thermometer.
            assertEquals(37.4, parse("AAngel", raw)!!.temperature, 0.001)
            assertEquals(87, parse("aa-2", raw)!!.batteryLevel)
            assertNull(parse("Other", raw))
        }
    }

    /**
     * The app's own manager, service and alarm rule on the in-memory Realm: a search stores the
     * thermometer with a new person, a later reading beyond the person's fever threshold raises
     * the alarm once (snoozed after), and the settings are read and written over GATT.
     */
    @Test
    fun searchStoresThermometerThenAlarmAndSettings() {
        // The TestScheduler replaces the computation scheduler, so timed Rx work there runs only
        // when the test advances the clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // IO work runs on the calling thread, so repository and network steps have finished when
        // each call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A random Realm name gives each run an empty database that no other test shares.
        val realm = RealmInstanceProvider(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
        val users = UserRepository(realm)
        val devices = DeviceRepository(realm)
        val measurements = MeasurementRepository(realm)
        val preferences = SharedPreferencesStorage(application)
        // Retrofit's builder requires a base URL; the service is only needed to construct
        // UsersInteractor.
        val userService = Retrofit.Builder().baseUrl("http://localhost/").build().create(UserService::class.java)
        val deviceManager = DeviceManager(application, users, devices, measurements, preferences)
        val alarmManager = AlarmManager(application, TemperatureManager(application, preferences),
                UsersInteractor(users, userService, application, devices, measurements),
                SoundHelper(application), NotificationHelper(application), SchedulerProvider())
        val manager = BluetoothCommunicationManager(application, deviceManager, NotificationHelper(application), alarmManager)
        val service = ThermometerStandIn.registerBluetoothService(application)
        val thermometer = ThermometerStandIn("C0:00:00:00:00:04", "AA-100")
        // Alarms are listened for and the service started before any reading. Idling the main
        // looper and the service's handler looper lets both finish their set-up first.
        alarmManager.startListeningForAlarms()
        manager.startBluetoothService()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(service.handler.looper).idle()

        // With storing enabled, the first advertisement from an unknown address creates its device
        // and a new person; the lookups below throw through !! if that did not happen.
        deviceManager.changeStoreDevicesCapability(true)
        thermometer.advertise(90, 37.0)
        val person = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:04")!!.id)!!
        assertEquals(37.0, person.measurementDBS.last().value, 0.001)
        // Connected devices are a map keyed by address; blockingFirst takes its current value.
        assertEquals(90, manager.provideConnectedDevices().blockingFirst()["C0:00:00:00:00:04"]!!.batteryLevel)

        // 38.0 is the fever threshold, so the later 39.5 reading lies beyond it while the first
        // 37.0 did not.
        users.update(person) { person.highFeverAlert!!.apply { threshold = 38.0; isEnabled = true } }
        Thread.sleep(5100) // the manager keeps one reading per device every 5 s
        thermometer.advertise(90, 39.5)
        // Advancing the test clock one minute runs the alarm check that raises the notification.
        // Its id is the person's id hash, which the asserts look up.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        val notificationManager = application.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(notificationManager)
        assertNotNull(notifications.getNotification(person.id.hashCode()))
        // After the notification is cancelled, another minute passes with no new one, which shows
        // the alarm is snoozed rather than raised again.
        notificationManager.cancel(person.id.hashCode())
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        assertNull(notifications.getNotification(person.id.hashCode()))

        var metadata: Map<UUID, String>? = null
        // The metadata is read right after the call, so the read must have completed by then;
        // otherwise the !! below throws.
        manager.readDeviceMetadata("C0:00:00:00:00:04") { isSuccess, response -> if (isSuccess) metadata = response }
        assertEquals("1.2.0", metadata!![Characteristics.FIRMWARE_VERSION_UUID])
        assertEquals("10", metadata!![Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID])
        var written = false
        // The interval 30 is written, and the thermometer ends up holding 30000, i.e. the value
        // scaled by 1000 before writing.
        manager.updateDeviceSettingValue(30, DeviceSettingType.MEASUREMENT_INTERVAL, "C0:00:00:00:00:04",
                object : BluetoothCommunicationManager.OnValueWriteListener {
                    override fun onValueWriteFinished(type: DeviceSettingType, isSuccess: Boolean) { written = isSuccess }
                })
        assertTrue(written)
        assertEquals(30000, thermometer.configurationValue(Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID))
    }

    /** A link lost after connecting, before a read or write ended, reports failure; the service's thread ends with it. */
    @Test
    fun lostLinkReportsFailure_andDestroyedServiceEndsItsThread() {
        val results = mutableListOf<Boolean>()
        // Both callbacks are fed the same sequence: connected, then a disconnect with a
        // non-success status before any read or write finished.
        val callbacks = listOf(AngelLEGattReadMetadataCallback { isSuccess, _ -> results += isSuccess },
                AngelLEGattWriteMetadataCallback(30, DeviceSettingType.MEASUREMENT_INTERVAL.characteristicType!!) { results += it })
        callbacks.forEach {
            it.onConnectionStateChange(null, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            it.onConnectionStateChange(null, 8, BluetoothProfile.STATE_DISCONNECTED)
        }
        // Each callback reports exactly one failure, in list order.
        assertEquals(listOf(false, false), results)

        // The handler's thread is captured before destroy(). join waits up to 5 s, so a thread
        // that keeps running fails the assert instead of hanging the test.
        val service = Robolectric.buildService(BluetoothService::class.java).create()
        val thread = service.get().handler.looper.thread
        service.destroy()
        thread.join(5000)
        assertFalse(thread.isAlive)
    }

    /**
     * Resetting RxJavaPlugins keeps the test clock and trampoline from leaking into later tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()
}
