/*
 * Checks the alarm rule through the running dashboard. Two persons get one device each, one with a
 * fever threshold and one with a hypothermia threshold, before the activity starts. Then each
 * thermometer advertises one reading and the alarm check runs on the test clock. Only the fever
 * reading must produce a notification, keyed by the person's id hash. Once cancelled, it must not
 * return within the next minute. Database, clock, service registration and activity start come
 * from AppTest.
 */
package com.selretec.activangel.domain.manager.alarm

import android.app.Notification
import android.app.NotificationManager
import com.selretec.activangel.domain.manager.device.DeviceManager
import com.selretec.activangel.domain.manager.temperature.TemperatureManager
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.testing.ThermometerStandIn
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AlarmJobTest : AppTest() {

    /** Job 12: with the dashboard running, a reading beyond a person's threshold raises one notification, then snoozes. */
    @Test
    fun readingBeyondThresholdRaisesNotificationThroughTheRunningApp() {
        val clock = useTestClock()
        val preferences = SharedPreferencesStorage(application)
        // Celsius is chosen so the notification text shows the reading as sent, 39.5.
        preferences.setStringPreference(TemperatureManager.Constants.temperatureKey, TemperatureUnit.Celsius.code, true)
        val devices = DeviceRepository(database)
        val users = UserRepository(database)
        val manager = DeviceManager(application, users, devices, MeasurementRepository(database), preferences)
        // Creating two devices also creates one person for each, which the next lines look up by
        // device address.
        manager.createNewDevice("C0:00:00:00:00:41", false).blockingAwait()
        manager.createNewDevice("C0:00:00:00:00:42", false).blockingAwait()
        val fevered = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:41")!!.id)!!
        val cold = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:42")!!.id)!!
        // 39.5 exceeds the 38.0 fever threshold, so this person must be alarmed.
        users.update(fevered) { fevered.highFeverAlert!!.apply { threshold = 38.0; isEnabled = true } }
        // A hypothermia alarm fires only below 35.0, so 36.0 must stay silent.
        users.update(cold) { cold.hypothermiaAlert!!.apply { threshold = 35.0; isEnabled = true } }
        val service = registerBluetoothService()
        start(DashboardActivity::class.java)
        shadowOf(service.handler.looper).idle()

        ThermometerStandIn("C0:00:00:00:00:41", "AAngel").advertise(90, 39.5)
        ThermometerStandIn("C0:00:00:00:00:42", "AAngel").advertise(90, 36.0) // above its hypothermia threshold: no alarm
        idle(300)
        // Alarm checks run on the test clock, so the notification appears only once a minute has
        // passed.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        val notifications = application.getSystemService(NotificationManager::class.java)!!
        val alarm = shadowOf(notifications).getNotification(fevered.id.hashCode())
        assertTrue(alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("User 1 has a fever: 39.5"))
        assertNull(shadowOf(notifications).getNotification(cold.id.hashCode()))

        // After the cancel, one more minute must not bring the alarm back, because it is snoozed.
        notifications.cancel(fevered.id.hashCode())
        clock.advanceTimeBy(1, TimeUnit.MINUTES) // snoozed
        assertNull(shadowOf(notifications).getNotification(fevered.id.hashCode()))
    }
}
