package com.selretec.activangel.ui.stories.users

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivity
import com.selretec.activangel.ui.stories.users.list.UsersListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 4 (users list), 5 (create or edit a person) and 9 (the User tab of device details). */
class UsersJobsTest : AppTest() {

    private lateinit var dashboard: DashboardActivity

    /** The dashboard with two demo thermometers (each with its person), on its Users tab. */
    private fun usersTab(): RecyclerView {
        registerBluetoothService()
        dashboard = start(DashboardActivity::class.java)
        val action = dashboard.findViewById<Button>(R.id.dashboardActionButton)!!
        val list = dashboard.supportFragmentManager.fragments.filterIsInstance<UsersListFragment>().single()
                .view!!.findViewById<RecyclerView>(R.id.listView)!!
        for (rows in 1..2) {
            action.performLongClick()
            waitFor { list.childCount == rows }
        }
        dashboard.findViewById<ViewPager>(R.id.dashboardViewPager)!!.currentItem = 1
        return list
    }

    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.name)!!.text.toString() + ", " + it.findViewById<TextView>(R.id.age)!!.text }

    private fun dialogButton(action: DialogAction) = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(action).performClick()

    @Test
    fun usersListShowsPeople_rowOpensTheDeviceOrSaysThereIsNone_menuEditsAndDeletesAfterConfirmation() {
        val list = usersTab()
        // A third person, with no thermometer, from the Users tab's action button.
        dashboard.findViewById<Button>(R.id.dashboardActionButton)!!.performClick()
        val editor = Robolectric.buildActivity(UserDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        editor.findViewById<TextView>(R.id.profileCreateUserName)!!.text = "Carl"
        shadowOf(editor).clickMenuItem(R.id.action_save)
        waitFor { list.childCount == 3 }
        assertEquals(listOf("Demo 1, 0 years", "Demo 2, 0 years", "Carl, 0 years"), rowTexts(list))
        val indicators = (0..2).map { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.indicatorImage)!!.drawable).createdFromResId }
        assertEquals(listOf(R.drawable.icon_connection_indicator_connected, R.drawable.icon_connection_indicator_connected,
                R.drawable.icon_connection_indicator_not_connected), indicators)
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
        dialogButton(DialogAction.POSITIVE)
        assertEquals(UserDetailsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        list.getChildAt(0).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        dialogButton(DialogAction.NEGATIVE)
        dialogButton(DialogAction.NEGATIVE)
        idle()
        assertEquals(3, list.childCount)
        list.getChildAt(0).findViewById<ImageView>(R.id.moreInfoButton)!!.performClick()
        dialogButton(DialogAction.NEGATIVE)
        dialogButton(DialogAction.POSITIVE)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Demo 2, 0 years", "Carl, 0 years"), rowTexts(list))
    }
}
