/*
 * Three tests of the people screens share one setup: usersTab starts the dashboard, long-presses
 * its action button twice, waiting for each new row, then turns the pager to the Users tab and
 * returns its list. rowTexts and indicators read the rows, comparing connection icons by the
 * resource they were created from, and dialogButton presses a button of the latest MaterialDialog.
 * Editors and device details are built from the intents the dashboard records as started.
 */
package com.selretec.activangel.ui.stories.users

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivity
import com.selretec.activangel.ui.stories.users.list.UsersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 4 (users list), 5 (create or edit a person) and 9 (the User tab of device details). */
class UsersJobsTest : AppTest() {

    /**
     * Set by usersTab, so each test calls usersTab before touching it.
     */
    private lateinit var dashboard: DashboardActivity

    /** The dashboard with two demo thermometers (each with its person), on its Users tab. */
    private fun usersTab(): RecyclerView {
        registerBluetoothService()
        dashboard = start(DashboardActivity::class.java)
        val action = dashboard.findViewById<Button>(R.id.dashboardActionButton)!!
        val list = dashboard.supportFragmentManager.fragments.filterIsInstance<UsersListFragment>().single()
                .view!!.findViewById<RecyclerView>(R.id.listView)!!
        // Each press is followed by a wait for its row, so the second press comes only after the
        // first person is listed.
        for (rows in 1..2) {
            action.performLongClick()
            waitFor { list.childCount == rows }
        }
        // The list was looked up before the page switch, so its fragment already exists without
        // this tab being shown.
        dashboard.findViewById<ViewPager>(R.id.dashboardViewPager)!!.currentItem = 1
        return list
    }

    /**
     * Reads the rows attached to the RecyclerView, in child order, as "name, age".
     */
    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.name)!!.text.toString() + ", " + it.findViewById<TextView>(R.id.age)!!.text }

    private val connected = R.drawable.icon_connection_indicator_connected
    private val notConnected = R.drawable.icon_connection_indicator_not_connected

    private fun indicators(list: RecyclerView) = (0 until list.childCount)
            .map { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.indicatorImage)!!.drawable).createdFromResId }

    /**
     * Acts on the newest dialog, so once a dialog opens another the buttons go to the second.
     */
    private fun dialogButton(action: DialogAction) = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(action).performClick()

    @Test
    fun usersListShowsPeople_rowOpensTheDeviceOrSaysThereIsNone_menuEditsAndDeletesAfterConfirmation() {
        val list = usersTab()
        // A third person, with no thermometer, from the Users tab's action button.
        dashboard.findViewById<Button>(R.id.dashboardActionButton)!!.performClick()
        // Robolectric only records the started intent, so the editor is built from it by hand.
        val editor = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        editor.findViewById<TextView>(R.id.profileCreateUserName)!!.text = "Carl"
        shadowOf(editor).clickMenuItem(R.id.action_save)
        waitFor { list.childCount == 3 }
        assertEquals(listOf("Demo 1, 0 years", "Demo 2, 0 years", "Carl, 0 years"), rowTexts(list))
        assertEquals(listOf(connected, connected, notConnected), indicators(list))
        assertEquals(false, list.getChildAt(0).findViewById<ImageView>(R.id.stempAlarmImage)!!.isShown)

        // A row with a thermometer opens its details; one without says there is none.
        list.getChildAt(1).performClick()
        assertEquals(DeviceDetailsHostActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        list.getChildAt(2).performClick()
        idle()
        assertEquals(dashboard.getString(R.string.user_details_device_notfound_title),
                (ShadowDialog.getLatestDialog() as MaterialDialog).titleView.text)

        // The row menu: Edit opens the editor on that person; Delete asks first, Cancel keeps the row.
        list.getChildAt(2).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        // In the row menu POSITIVE is Edit and NEGATIVE is Delete.
        dialogButton(DialogAction.POSITIVE)
        assertEquals(UserDetailsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        list.getChildAt(0).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        // The first NEGATIVE picks Delete, the second cancels the confirmation that follows.
        dialogButton(DialogAction.NEGATIVE)
        dialogButton(DialogAction.NEGATIVE)
        idle()
        assertEquals(3, list.childCount)
        list.getChildAt(0).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        dialogButton(DialogAction.NEGATIVE)
        // This time the confirmation's POSITIVE deletes Demo 1, the person of row 0.
        dialogButton(DialogAction.POSITIVE)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Demo 2, 0 years", "Carl, 0 years"), rowTexts(list))
    }

    @Test
    fun personEditorSavesNameBirthDatePhotoAndSharing_andShowsThemForEditing() {
        val list = usersTab()
        dashboard.findViewById<Button>(R.id.dashboardActionButton)!!.performClick()
        val creating = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        creating.get().findViewById<TextView>(R.id.profileCreateUserName)!!.text = "Anna"
        creating.get().findViewById<TextView>(R.id.profileCreateUserBirth)!!.performClick()
        idle()
        // The screen is rotated while the date picker is open; the date picked then still arrives.
        var editor = creating.recreate().get()
        idle()
        // The first of January seven years back has always passed this year, so the age comes out
        // as exactly 7 on any day the test runs.
        val birth = Calendar.getInstance().apply { set(get(Calendar.YEAR) - 7, Calendar.JANUARY, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(birth.get(Calendar.YEAR), Calendar.JANUARY, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        // The expected text uses the default locale's short date format, checked in both editors.
        val birthText = DateFormat.getDateInstance(DateFormat.SHORT).format(birth.time)
        assertEquals(birthText, editor.findViewById<TextView>(R.id.profileCreateUserBirth)!!.text.toString())
        // The photo chooser; the gallery gives a picture.
        editor.findViewById<ImageView>(R.id.profileImage)!!.performClick()
        // The photo chooser was started for a result; its intent is reused to answer it.
        val chooser = shadowOf(editor).nextStartedActivityForResult
        val picture = Uri.parse("content://gallery/picture/1")
        // The content resolver serves three bytes for this gallery URI, the picture the editor
        // receives.
        shadowOf(application.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picture))
        // Turns sharing on; it shows as selected when the person is edited again.
        editor.findViewById<Button>(R.id.profileUserCloudBtn)!!.performClick()
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertTrue(editor.isFinishing)
        waitFor { list.childCount == 3 }
        assertEquals("Anna, 7 years", rowTexts(list)[2])

        // Edit opens the editor on her: title, name, birth date and sharing as saved, and the picked photo kept.
        list.getChildAt(2).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        dialogButton(DialogAction.POSITIVE)
        val editIntent = shadowOf(dashboard).nextStartedActivity
        editor = Robolectric.buildActivity(UserDetailsActivity::class.java, editIntent).setup().get()
        idle()
        assertEquals(editor.getString(R.string.user_edit), editor.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertEquals("Anna", editor.findViewById<TextView>(R.id.profileCreateUserName)!!.text.toString())
        assertEquals(birthText, editor.findViewById<TextView>(R.id.profileCreateUserBirth)!!.text.toString())
        assertTrue(editor.findViewById<Button>(R.id.profileUserCloudBtn)!!.isSelected)
        val users = UserRepository(database)
        val stored = users.loadById(editIntent.getStringExtra("userId")!!) as UserDBModel
        // The stored profile image is a file URI whose file holds the gallery's three bytes, so
        // the picture was copied into a file.
        assertEquals(listOf<Byte>(1, 2, 3), File(Uri.parse(stored.profileImage).path!!).readBytes().toList())

        // A person deleted meanwhile: Save just closes the editor.
        users.delete(stored)
        // A fresh editor on the same intent now names a person no longer in the database.
        editor = Robolectric.buildActivity(UserDetailsActivity::class.java, editIntent).setup().get()
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun userTabOfDeviceDetailsLinksAPersonToTheThermometer() {
        val list = usersTab()
        // Carl has no device, so the User tab lists the two demo people and him.
        UserRepository(database).insert(UserDBModel(name = "Carl"))
        waitFor { list.childCount == 3 }
        list.getChildAt(0).performClick()
        val deviceIntent = shadowOf(dashboard).nextStartedActivity
        val details = Robolectric.buildActivity(DeviceDetailsHostActivity::class.java, deviceIntent).setup().get()
        idle(500)
        // Selecting this bottom navigation item shows the User tab, a UsersListFragment of its
        // own.
        details.findViewById<BottomNavigationView>(R.id.deviceDetailsHostBottomNavigationView)!!.selectedItemId = R.id.menuUser
        idle()
        val userTab = details.supportFragmentManager.fragments.filterIsInstance<UsersListFragment>().single()
                .view!!.findViewById<RecyclerView>(R.id.listView)!!
        waitFor { userTab.childCount == 3 }
        val other = R.drawable.icon_connection_indicator_other
        // Seen from Demo 1's thermometer: Demo 1 is connected to it, Demo 2 has another one and is
        // dimmed to half alpha, and Carl has none.
        assertEquals(listOf(connected, other, notConnected), indicators(userTab))
        assertEquals(listOf(1f, 0.5f, 1f), (0..2).map { userTab.getChildAt(it).alpha })

        // Carl is linked to Demo 1's thermometer, which Demo 1 then no longer has.
        userTab.getChildAt(2).performClick()
        waitFor { indicators(userTab) == listOf(notConnected, other, connected) }
        assertEquals("Carl", UserRepository(database).loadUserForDevice(deviceIntent.getStringExtra("deviceId")!!)!!.name)
        // The dashboard's list follows: Demo 1 now has no thermometer, Demo 2 and Carl have one
        // each.
        assertEquals(listOf(notConnected, connected, connected), indicators(list))
    }
}
