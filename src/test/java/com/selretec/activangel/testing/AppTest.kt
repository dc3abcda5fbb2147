package com.selretec.activangel.testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.support.v4.content.FileProvider
import com.selretec.activangel.backend.BackendServer
import com.selretec.activangel.domain.repository.database.RealmDatabaseProviderModule
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.squareup.picasso.Picasso
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Base of the job tests, as the start (StartApp) runs the app: the manifest's ActiveAngelApplication
 * and its Dagger graph, the stand-in backend started (and pointed at by activangel.server.url)
 * before the Application is created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSoLoader::class], instrumentedPackages = ["com.facebook.soloader"])
abstract class AppTest {

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer()
            System.setProperty("activangel.server.url", backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    protected val application: Application get() = RuntimeEnvironment.getApplication()

    /** The app's database (the in-memory Realm stand-in of the app's configuration). */
    protected val database: RealmInstanceProvider by lazy { RealmInstanceProvider(RealmDatabaseProviderModule().provideRealmConfiguration()) }

    /** Bluetooth, location and permission on, and the BluetoothService bound (see ThermometerStandIn). */
    protected fun registerBluetoothService() = ThermometerStandIn.registerBluetoothService(application)

    protected fun <T : Activity> start(activity: Class<T>): T = Robolectric.buildActivity(activity).setup().get().also { idle() }

    /** Runs what the main looper holds, giving the background threads (Rx io, OkHttp) [millis] first. */
    protected fun idle(millis: Long = 100) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [condition] holds (background work done), failing after [seconds]. */
    protected fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) idle(50)
        assertTrue("condition not met in $seconds s", condition())
    }

    /** Rx timers (computation: sync schedule, alarm sampling, intervals) on a clock the test advances. */
    protected fun useTestClock(): TestScheduler = TestScheduler().also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }

    /**
     * The Application sets Picasso's singleton once per process, and the Realm stand-in keeps its
     * stores per process; each test gets a new Application and an empty database.
     */
    @After
    fun resetProcessState() {
        RxJavaPlugins.reset()
        (Class.forName("io.realm.Store").getDeclaredField("STORES").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots, and so the last test's cache directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
