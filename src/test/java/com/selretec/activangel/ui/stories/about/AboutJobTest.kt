/*
 * Drives the About screen: it reads the version label, clicks each link and checks the intent it
 * starts, and confirms that the disclaimer closes on OK. It then pages through the tutorial, whose
 * start button returns to the dashboard. Each click is checked through the next intent Robolectric
 * recorded as started, so the helper below is called exactly once per click.
 */
package com.selretec.activangel.ui.stories.about

import android.content.Intent
import android.content.pm.PackageInfo
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.testing.AppTest
import com.selretec.activangel.ui.stories.about.disclaimer.DisclaimerActivity
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** About: version, website and social links, disclaimer, and the set-up tutorial back to the dashboard. */
class AboutJobTest : AppTest() {

    @Test
    fun aboutLinksDisclaimerAndTutorial() {
        val about = start(AboutActivity::class.java)
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        // The label is the package's versionName followed by its versionCode in parentheses, for
        // example name 1.0 and code 3 read "1.0(3)".
        assertEquals("${info.versionName}(${info.versionCode})", about.findViewById<TextView>(R.id.versionCodeText)!!.text.toString())
        // Clicks the view and takes the next recorded started intent, which removes it from the
        // shadow's queue before the next click.
        fun opened(id: Int): Intent {
            about.findViewById<View>(id)!!.performClick()
            return shadowOf(about).nextStartedActivity
        }
        assertEquals("https://activangel.example/", opened(R.id.aboutGetStempButtonContainer).dataString)
        assertEquals("https://activangel.example/", opened(R.id.aboutSocialWeb).dataString)
        // no Facebook or Instagram app installed: their pages open in the browser; the Twitter app opens its profile
        assertEquals("https://www.facebook.com/activangel", opened(R.id.aboutSocialFacebook).dataString)
        assertEquals("https://www.instagram.com/activangel", opened(R.id.aboutSocialInstagram).dataString)
        shadowOf(application.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        assertEquals("twitter://user?screen_name=activangel", opened(R.id.aboutSocialTwitter).dataString)

        assertEquals(DisclaimerActivity::class.java.name, opened(R.id.aboutDisclaimerButton).component!!.className)
        val disclaimer = start(DisclaimerActivity::class.java)
        disclaimer.findViewById<View>(R.id.disclaimerOkBtn)!!.performClick()
        assertTrue(disclaimer.isFinishing)

        assertEquals(TutorialHostActivity::class.java.name, opened(R.id.aboutSetupButton).component!!.className)
        val tutorial = start(TutorialHostActivity::class.java)
        val pager = tutorial.findViewById<ViewPager>(R.id.tutorialHostPager)!!
        val toolbar = tutorial.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(7, pager.adapter!!.count)
        // Each page is selected and the looper run before reading the toolbar, so each title is
        // the one set for that page.
        val titles = (0 until 7).map { pager.currentItem = it; idle(); toolbar.title.toString() }
        assertEquals(listOf("Welcome", "Charging", "Adhesive", "Applying", "App set-up", "User set-up", "Removing"), titles)
        tutorial.findViewById<View>(R.id.startBtn)!!.performClick()
        val dashboard = shadowOf(tutorial).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        // Masking the flags checks that the dashboard intent carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(dashboard.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
