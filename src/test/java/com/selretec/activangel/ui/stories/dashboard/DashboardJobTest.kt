package com.selretec.activangel.ui.stories.dashboard

import android.bluetooth.BluetoothAdapter
import android.support.design.widget.TabLayout
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.utility.storage.SecureStageUtils
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.selretec.activangel.testing.ThermometerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DashboardJobTest : AppTest() {

    /** Job 1: the dashboard's tabs, the first sync pass, the Bluetooth check's dialog, then the service once all is on. */
    @Test
    fun startOpensTabsAndStartsBluetoothServiceOnceAllIsOn() {
        val clock = useTestClock()
        val service = ThermometerStandIn.registerBluetoothService(application)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idle()
        val tabs = controller.get().findViewById<TabLayout>(R.id.dashboardTabLayout)!!
        assertEquals(2, tabs.tabCount)
        assertEquals("USERS", tabs.getTabAt(1)!!.text.toString().toUpperCase())

        clock.advanceTimeBy(30, TimeUnit.SECONDS) // the sync schedule's first pass registers and logs in
        val authentication = AuthenticationStorage(SecureStageUtils(application), SharedPreferencesStorage(application))
        waitFor { authentication.getAuthToken() != null }

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(application.getString(R.string.bluetooth_option_disabled_title), dialog.titleView.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick() // Enable, checked again 750 ms later
        shadowOf(application.mainLooper).idleFor(Duration.ofMillis(800))

        val started = shadowOf(application).nextStartedService
        assertEquals(BluetoothService::class.java.name, started.component!!.className)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }
}
