/*
 * Drives sharing end to end on one demo thermometer. The person is first synced to the server,
 * then each of the share dialog's three buttons is pressed on the device details screen and the
 * intent it starts is inspected. share opens and checks the dialog, sentMail takes the next
 * chooser the application started and unwraps its mail, and attachments turns the mail's stream
 * URIs into cache files. The shared link is finally opened on fresh dashboards, once for a real
 * share and once for an unknown one.
 */
package com.selretec.activangel.ui.stories.devices.details

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.device.DeviceManager
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.shared.models.UserType
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 10: share the current reading and the history by e-mail, the share link, and follow a shared person from the link. */
class ShareJobTest : AppTest() {

    /**
     * The dialog's message is checked before the button is pressed, so a wrong dialog fails here
     * and not on the intent checks that follow.
     */
    private fun share(details: DeviceDetailsHostActivity, choice: DialogAction) {
        shadowOf(details).clickMenuItem(R.id.action_share)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(details.getString(R.string.stemp_share_message), dialog.contentView!!.text.toString())
        dialog.getActionButton(choice).performClick()
    }

    /** The mail the chooser was started with, once it is. */
    private fun sentMail(): Intent {
        // Polls until the application has recorded a started activity; peeking leaves the record
        // queued for the next line.
        waitFor(20) { shadowOf(application).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the record, so a later sentMail call waits for a new
        // chooser and cannot return this one again.
        val chooser = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Each URI is mapped to the cacheDir file named by its last path segment, so only attachments
     * written directly under cacheDir are found.
     */
    private fun attachments(mail: Intent) = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            .map { File(application.cacheDir, it.lastPathSegment!!) }

    @Test
    fun sharesCurrentReadingHistoryAndLink_andTheLinkFollowsThePerson() {
        val clock = useTestClock()
        registerBluetoothService()
        val devices = DeviceRepository(database)
        val users = UserRepository(database)
        // With the second argument true the person is named Demo 1, the name the mail text and the
        // followed person are checked against below.
        DeviceManager(application, users, devices, MeasurementRepository(database), SharedPreferencesStorage(application))
                .createNewDevice("D0:00:00:00:00:10", true).blockingAwait()
        // The dashboard's background sync, 30 s after the start, logs in and stores the person on the server.
        start(DashboardActivity::class.java)
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        // The share link comes from the server, so the details screen is opened only once the
        // person has a server id.
        waitFor { users.listAllItems().single().serverId != null }
        val intent = Intent(application, DeviceDetailsHostActivity::class.java)
                .putExtra("deviceId", devices.loadDeviceByAddress("D0:00:00:00:00:10")!!.id)
        val details = Robolectric.buildActivity(DeviceDetailsHostActivity::class.java, intent).setup().get()
        idle(500)
        assertTrue(shadowOf(details).optionsMenu.findItem(R.id.action_share).isVisible)

        share(details, DialogAction.POSITIVE)
        var mail = sentMail()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Demo 1 had a temperature of 107.6 F"))
        assertEquals(listOf("jpg"), attachments(mail).map { it.extension })
        assertTrue(attachments(mail).single().length() > 0)

        // NEUTRAL shares the history: a screenshot plus a CSV whose last row is the newest
        // reading, in Fahrenheit.
        share(details, DialogAction.NEUTRAL)
        mail = sentMail()
        val (screenshot, csv) = attachments(mail)
        assertEquals("jpg", screenshot.extension)
        assertEquals(173, csv.readLines().size) // the readings of the chart's filter, in the chosen unit
        assertTrue(csv.readLines().last().endsWith("\"107.6 F\""))

        // The link from the server, shared as text; opened, it follows the person.
        share(details, DialogAction.NEGATIVE)
        // This chooser is read from the details activity's own record of started activities, not
        // from the application's as the mails are.
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        val link = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("activangel://follow/"))
        // A new dashboard is launched with a VIEW intent on the link, as a tapped link would
        // launch it.
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        waitFor { users.listAllItems().any { it.userType == UserType.Followed } }
        val followed = users.listAllItems().single { it.userType == UserType.Followed }
        assertEquals("Demo 1", followed.name)
        assertEquals(1, followed.devices.size)

        // A link whose share is unknown to the server: its error is shown.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("activangel://follow/no-such-share"))).setup().get()
        // The safe cast keeps the poll going while the latest dialog is missing or not a
        // MaterialDialog.
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text == dashboard.getString(R.string.follow_failed_title) }
        assertEquals("Share not found", (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString())
    }
}
