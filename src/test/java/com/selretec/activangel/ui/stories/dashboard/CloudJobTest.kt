package com.selretec.activangel.ui.stories.dashboard

import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.ImageButton
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.TimeUnit

/** Native graphics, as in the start: the photo is compressed the way the running app does it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudJobTest : AppTest() {

    /** Job 11: a sync pass uploads the people and a photo; the cloud button turns sync off only once confirmed, and it stays off. */
    @Test
    fun syncUploadsPeopleAndCloudToggleNeedsConfirmation() {
        val clock = useTestClock()
        registerBluetoothService()
        val activity = start(DashboardActivity::class.java)
        val users = UserRepository(database)
        activity.findViewById<Button>(R.id.dashboardActionButton)!!.performLongClick()
        activity.findViewById<Button>(R.id.dashboardActionButton)!!.performLongClick()
        waitFor { users.listAllItems(null).size == 2 }
        val photo = File(application.filesDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val person = users.listAllItems(null).first()!!
        users.update(person) { person.profileImage = Uri.fromFile(photo).toString(); person.isProfileImageDirty = true }

        clock.advanceTimeBy(30, TimeUnit.SECONDS) // the first pass registers, logs in and uploads
        waitFor(20) { users.listAllItems(null).all { it!!.serverId != null } && !person.isProfileImageDirty }
        val uploaded = backend.image(person.serverId!!)!!
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), uploaded.take(2)) // the JPEG the app compressed

        val cloud = activity.findViewById<ImageButton>(R.id.dashboardCloudButton)!!
        assertTrue(cloud.isSelected)
        cloud.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick()
        idle()
        assertTrue(cloud.isSelected) // cancelled: sync stays on

        cloud.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(application.getString(R.string.cloud_change_message_off), dialog.contentView!!.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertFalse(cloud.isSelected)
        assertFalse(start(DashboardActivity::class.java).findViewById<ImageButton>(R.id.dashboardCloudButton)!!.isSelected)
    }
}
