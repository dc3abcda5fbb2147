/*
 * Runs the whole app under Robolectric as a smoke run. The companion starts BackendServer once for
 * the class and publishes its URL as a system property before the test builds DashboardActivity,
 * and stops it after the last test. The test waits for background work and drains the main looper.
 * It then walks the window's view tree and that of each showing dialog, and draws the window into
 * a PNG.
 */
package com.selretec.activangel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selretec.activangel.backend.BackendServer
import com.selretec.activangel.testing.ShadowSoLoader
import com.selretec.activangel.testing.ThermometerStandIn
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app: DashboardActivity through the manifest's ActiveAngelApplication and its Dagger
 * graph, with the stand-in backend as the server. Prints the visible texts of the screen (and of
 * any dialog shown) and saves a screenshot to target/start-dashboard.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowSoLoader::class], instrumentedPackages = ["com.facebook.soloader"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private val backend = BackendServer()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The URL is set before any test builds the activity, so it is in place when the app's
            // objects are created.
            System.setProperty("activangel.server.url", backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}, server: ${System.getProperty("activangel.server.url")}")
        ThermometerStandIn.registerBluetoothService(application)

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The real sleep gives background threads, such as calls to the backend, time to finish.
        // idle() then runs what they posted to the main looper, so the printed screen shows their
        // results.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()

        println("Screen: ${activity.javaClass.simpleName}")
        val root = activity.window.decorView
        printTexts(root)
        // getShownDialogs also keeps dialogs that were since dismissed, so only those still
        // showing are printed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("Dialog:")
            printTexts(it.window!!.decorView)
        }

        // The bitmap takes the size the decor view got in layout, and NATIVE graphics mode makes
        // draw() produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-dashboard.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        // A view that is not shown, including one under a hidden ancestor, is skipped together
        // with its whole subtree.
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) println("  ${view.javaClass.simpleName}: ${view.text}")
        else if (view.contentDescription != null) println("  ${view.javaClass.simpleName} [${view.contentDescription}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
