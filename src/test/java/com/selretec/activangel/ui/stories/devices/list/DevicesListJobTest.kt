/*
 * Runs the devices list on the dashboard with Fahrenheit chosen and three thermometers: ordinary
 * ones at 31 and 33 and a demo one at 32, with the person of 33 then marked Followed. row and text
 * idle the app before reading a bound row, and menu opens a row's more-info dialog. The test then
 * walks the row menu's deletions, an unfollow the server refuses, and a swipe refresh whose
 * timeout passes while the screen is paused.
 */
package com.selretec.activangel.ui.stories.devices.list

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.device.DeviceManager
import com.selretec.activangel.domain.manager.temperature.TemperatureManager
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.shared.models.UserType
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.testing.ThermometerStandIn
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.support.v4.widget.SwipeRefreshLayout
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The tall screen lets all three rows be laid out, since findViewHolderForAdapterPosition gives no
 * holder for a row that is not.
 */
@Config(qualifiers = "w360dp-h1200dp")
class DevicesListJobTest : AppTest() {

    /** Job 3: live rows in the chosen unit, a row opens details, the row menu unfollows (cancelled), deletes, deletes with the person. */
    @Test
    fun devicesListShowsLiveRowsOpensDetailsAndDeletes() {
        val clock = useTestClock()
        val preferences = SharedPreferencesStorage(application)
        // Stored before the dashboard starts, so rows are formatted in Fahrenheit from the first.
        preferences.setStringPreference(TemperatureManager.Constants.temperatureKey, TemperatureUnit.Fahrenheit.code, true)
        val devices = DeviceRepository(database)
        val users = UserRepository(database)
        val manager = DeviceManager(application, users, devices, MeasurementRepository(database), preferences)
        manager.createNewDevice("C0:00:00:00:00:31", false).blockingAwait()
        manager.createNewDevice("C0:00:00:00:00:32", true).blockingAwait()
        manager.createNewDevice("C0:00:00:00:00:33", false).blockingAwait()
        val followed = users.loadUserForDevice(devices.loadDeviceByAddress("C0:00:00:00:00:33")!!.id)!!
        users.update(followed) { followed.userTypeKey = UserType.Followed.userTypeCode }
        val service = registerBluetoothService()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val activity = dashboard.get()
        idle()
        // Runs what is queued on the bluetooth service's own looper too, not only the main one.
        shadowOf(service.handler.looper).idle()
        ThermometerStandIn("C0:00:00:00:00:31", "AAngel").advertise(20, 37.4)
        val list = activity.supportFragmentManager.fragments.filterIsInstance<DevicesListFragment>().single().view!!
                .findViewById<RecyclerView>(R.id.listView)!!
        // Idling first lets pending adapter changes bind before the holder is looked up; the !!
        // fails if the row is not laid out.
        fun row(position: Int): View { idle(); return list.findViewHolderForAdapterPosition(position)!!.itemView }
        fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!.text.toString()

        // The advertised 37.4 is 99.32 in Fahrenheit (37.4 × 9 / 5 + 32), shown as 99.3, so this
        // waits for the live reading to reach row 0.
        waitFor { list.adapter!!.itemCount == 3 && text(0, R.id.temperature).contains("99.3") }
        assertEquals(listOf("User 1", "Demo 2", "User 3"), (0..2).map { text(it, R.id.name) })
        assertTrue(text(1, R.id.temperature).contains("107.6"))
        assertEquals("20%", text(0, R.id.batteryText))
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.batteryText)!!.visibility)

        row(1).performClick()
        assertEquals(DeviceDetailsHostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        fun menu(position: Int): MaterialDialog {
            row(position).findViewById<View>(R.id.moreInfoButton)!!.performClick()
            return ShadowDialog.getLatestDialog() as MaterialDialog
        }
        menu(2).apply { assertEquals("Unfollow", titleView.text.toString()) }.getActionButton(DialogAction.NEGATIVE).performClick()
        // Row 0 is User 1: POSITIVE removes the device and keeps the person; NEUTRAL on the new
        // row 0, Demo 2, removes device and person, which is why User 1 and User 3 remain.
        menu(0).getActionButton(DialogAction.POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        menu(0).getActionButton(DialogAction.NEUTRAL).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("User 1", "User 3"), users.listAllItems(null).map { it.name })

        // Unfollowing fails on the server (this phone never signed in): the row goes, the app goes on.
        val unhandled = mutableListOf<Throwable>()
        // RxJava hands errors no subscriber handled to this handler, so an empty list at the end
        // shows the failure was handled.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        // A server id is what sends the unfollow to the server.
        users.update(followed) { followed.serverId = "followed-3" }
        menu(0).getActionButton(DialogAction.POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 0 }
        // Extra idle time lets the failed call finish before the unhandled errors are checked.
        idle(1000)
        assertEquals(emptyList<Throwable>(), unhandled)

        // A swipe's spinner stops after 5 s, also when the screen was left and opened again meanwhile.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DevicesListFragment>().single()
        val swipe = fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        swipe.isRefreshing = true
        // The spinner is set by hand because the handler is called directly, not by a swipe
        // gesture.
        fragment.onSwipeRefreshed()
        dashboard.pause()
        // The 5 s pass on the test clock while paused, so the stop must still reach the view after
        // resume.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        dashboard.resume()
        idle()
        assertFalse(swipe.isRefreshing)
    }
}
