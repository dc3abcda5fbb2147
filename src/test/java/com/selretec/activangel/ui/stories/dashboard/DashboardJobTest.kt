/*
 * Runs the dashboard as a user would. The first test opens it with Bluetooth off and advances the
 * Rx clock to trigger the first sync pass. It then accepts the Bluetooth dialog so the service
 * starts in the foreground. The second test searches for thermometers and makes a demo one. Work
 * queued on the Bluetooth service's handler looper is run by hand alongside the main looper.
 */
package com.selretec.activangel.ui.stories.dashboard

import android.bluetooth.BluetoothAdapter
import android.support.design.widget.TabLayout
import android.widget.Button
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.utility.storage.SecureStorageUtils
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.selretec.activangel.testing.ThermometerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DashboardJobTest : AppTest() {

    /** Job 1: the dashboard's tabs, the first sync pass, the Bluetooth check's dialog, then the service once all is on. */
    @Test
    fun startOpensTabsAndStartsBluetoothServiceOnceAllIsOn() {
        // The computation scheduler is replaced before the activity starts, so the sync timer
        // fires only when the test advances this clock.
        val clock = useTestClock()
        val service = ThermometerStandIn.registerBluetoothService(application)
        // With the adapter off, the dashboard's Bluetooth check is expected to show its disabled
        // dialog instead of starting the service.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idle()
        val tabs = controller.get().findViewById<TabLayout>(R.id.dashboardTabLayout)!!
        // Two tabs, the second titled Users in any letter case, since both sides are compared
        // upper-cased.
        assertEquals(2, tabs.tabCount)
        assertEquals("USERS", tabs.getTabAt(1)!!.text.toString().toUpperCase())

        clock.advanceTimeBy(30, TimeUnit.SECONDS) // the sync schedule's first pass registers and logs in
        val authentication = AuthenticationStorage(SecureStorageUtils(application), SharedPreferencesStorage(application))
        // The token is stored only after the pass has run on background threads, hence the
        // polling.
        waitFor { authentication.getAuthToken() != null }

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(application.getString(R.string.bluetooth_option_disabled_title), dialog.titleView.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick() // Enable, checked again 750 ms later
        // 800 ms covers the 750 ms recheck, after which everything is on and the service is
        // expected to be started.
        shadowOf(application.mainLooper).idleFor(Duration.ofMillis(800))

        val started = shadowOf(application).nextStartedService
        assertEquals(BluetoothService::class.java.name, started.component!!.className)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    /** Job 2: a search stores the thermometers it hears, each with a new person; a long press makes a demo thermometer. */
    @Test
    fun searchStoresThermometersWithPeopleAndLongPressMakesDemo() {
        val service = registerBluetoothService()
        val activity = start(DashboardActivity::class.java)
        val devices = DeviceRepository(database)
        val users = UserRepository(database)
        val action = activity.findViewById<Button>(R.id.dashboardActionButton)!!
        // Runs what the service has queued on its handler before anything is advertised.
        shadowOf(service.handler.looper).idle()
        ThermometerStandIn("C0:00:00:00:00:21", "AAngel").advertise(80, 36.6) // heard outside a search: not stored
        assertNull(devices.loadDeviceByAddress("C0:00:00:00:00:21"))

        // The click starts a search and shows the search dialog checked below.
        action.performClick()
        idle()
        shadowOf(service.handler.looper).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(application.getString(R.string.device_search), dialog.contentView!!.text.toString())
        ThermometerStandIn("C0:00:00:00:00:22", "AAngel").advertise(80, 36.6)
        ThermometerStandIn("C0:00:00:00:00:23", "AA-2").advertise(55, 37.2)
        val first = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:22")!!.id)!!
        val second = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:23")!!.id)!!
        // Each thermometer heard during the search gets a new person numbered in the order heard,
        // and the second one's 37.2 reading is stored as its latest measurement.
        assertEquals(listOf("User 1", "User 2"), listOf(first.name, second.name))
        assertEquals(37.2, second.measurementDBS.last().value, 0.001)
        shadowOf(application.mainLooper).idleFor(Duration.ofSeconds(11)) // the search ends with the scan period
        shadowOf(service.handler.looper).idle()
        idle()
        assertFalse(dialog.isShowing)

        action.performLongClick()
        // The long press creates a third person and its demo readings off the main thread; the
        // wait ends once all 211 readings are stored.
        waitFor { users.listAllItems(null).size == 3 && users.listAllItems(null).last()!!.measurementDBS.size == 211 }
        // The demo person's name carries its position, 3, after the two people from the search.
        assertEquals("Demo 3", users.listAllItems(null).last()!!.name)
    }
}
