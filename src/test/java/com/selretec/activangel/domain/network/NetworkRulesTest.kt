/*
 * Runs UserService, UserManager, UsersInteractor and SyncManager against BackendServer, built by
 * hand the way the network module builds them. Every Rx step runs on the calling thread, so each
 * blocking call returns after all its work. A dynamic proxy in front of UserService counts
 * listUsers calls. Each test gets a new server and a Realm of its own, and the server URL property
 * is cleared after each test.
 */
package com.selretec.activangel.domain.network

import android.app.Application
import com.selretec.activangel.backend.BackendServer
import com.selretec.activangel.di.module.NetworkModule
import com.selretec.activangel.domain.interactor.auth.AuthInteractor
import com.selretec.activangel.domain.interactor.users.UsersInteractor
import com.selretec.activangel.domain.manager.sync.SyncManager
import com.selretec.activangel.domain.manager.user.UserManager
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.network.model.dto.MeasurementItemDTO
import com.selretec.activangel.domain.network.interceptor.AuthenticationRequestInterceptor
import com.selretec.activangel.domain.network.interceptor.ResponseCheckerInterceptor
import com.selretec.activangel.domain.network.model.NetworkErrorTranslator
import com.selretec.activangel.domain.network.model.exception.RetrofitException
import com.selretec.activangel.domain.network.services.ServiceGenerator
import com.selretec.activangel.domain.network.services.user.UserService
import com.selretec.activangel.domain.network.services.user.dto.CreateUpdateUserRequestDTO
import com.selretec.activangel.domain.network.utility.ApplicationDateSerializer
import com.selretec.activangel.domain.network.utility.RXErrorHandlingCallAdapterFactory
import com.selretec.activangel.domain.network.utility.parser.NetworkErrorCheckerParser
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.utility.helper.DeviceHelper
import com.selretec.activangel.utility.storage.SecureStorageUtils
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import io.reactivex.schedulers.Schedulers
import io.realm.RealmConfiguration
import java.util.Date
import java.util.TimeZone
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The network rules, against the stand-in backend: registration and login on first run, a server
 * error shown as its message, an expired token refreshed once before the call is retried, and a
 * sync pass's uploads, downloads and server-side deletes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {

    /**
     * A new BackendServer per test instance starts in setUp and stops in tearDown, so no test sees
     * another's accounts or data.
     */
    private val backend = BackendServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var storage: AuthenticationStorage
    private lateinit var userManager: UserManager
    private lateinit var userService: UserService
    private lateinit var users: UserRepository
    private lateinit var usersInteractor: UsersInteractor
    private lateinit var syncManager: SyncManager
    private var listCalls = 0

    @Before
    fun setUp() {
        // The URL is set before any network object is built.
        System.setProperty("activangel.server.url", backend.start())
        // Trampoline schedulers for ui, computation and io make every chain synchronous, so
        // blockingFirst and blockingAwait return only after all steps ran.
        val schedulers = object : ISchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        storage = AuthenticationStorage(SecureStorageUtils(context), SharedPreferencesStorage(context))
        val authInteractor = AuthInteractor(storage, DeviceHelper(context))
        val module = NetworkModule()
        val moshi = module.provideMoshi(ApplicationDateSerializer())
        val parser = NetworkErrorCheckerParser(moshi)
        val client = module.provideOkHttpClient(module.provideHttpLogger(),
                AuthenticationRequestInterceptor(storage), ResponseCheckerInterceptor(parser))
        val generator = ServiceGenerator(client, moshi, authInteractor,
                RXErrorHandlingCallAdapterFactory(parser, authInteractor, schedulers))
        val service = generator.createService(UserService::class.java)
        // The proxy counts listUsers calls and forwards every call unchanged. A method without
        // parameters gets null args, hence the empty array.
        userService = Proxy.newProxyInstance(UserService::class.java.classLoader, arrayOf(UserService::class.java)) { _, method, args ->
            if (method.name == "listUsers") listCalls++
            method.invoke(service, *(args ?: emptyArray()))
        } as UserService
        userManager = UserManager(authInteractor, schedulers, storage)
        // A random Realm name gives each test its own empty database.
        val realmProvider = RealmInstanceProvider(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
        users = UserRepository(realmProvider)
        val measurements = MeasurementRepository(realmProvider)
        usersInteractor = UsersInteractor(users, userService, context, DeviceRepository(realmProvider), measurements)
        syncManager = SyncManager(schedulers, SharedPreferencesStorage(context), usersInteractor, userManager, measurements, users)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("activangel.server.url")
    }

    @Test
    fun firstRunRegistersAndLogsIn_andServerErrorsReachTheUserAsTheirMessage() {
        // On first run this registers an account and logs in, leaving a selected user and a token.
        userManager.checkUserAuthentication().blockingFirst()
        assertTrue(storage.hasSelectedUser())
        assertTrue(storage.getAuthToken() != null)

        // runCatching keeps the failure as a value so its type and translated message can be
        // checked.
        val error = runCatching { userService.follow("no-such-share").blockingFirst() }.exceptionOrNull()
        assertTrue(error is RetrofitException)
        assertEquals("Share not found", NetworkErrorTranslator(context).translateError(error!!))

        // The password is stored encrypted, and logs in again once the refresh token is refused.
        val password = storage.getUserPassword()!!
        // The raw preference differs from the returned password, so what is stored is not the
        // plain password.
        assertNotEquals(password, SharedPreferencesStorage(context).getStringPreference("com.activeAngel.selectedUserPswd"))
        // With the refresh token refused and the access tokens expired, listUsers succeeds only by
        // logging in again with the stored password, which must stay unchanged.
        storage.setRefreshToken("refused")
        backend.expireAccessTokens()
        userService.listUsers().blockingFirst()
        assertEquals(password, storage.getUserPassword())
    }

    @Test
    fun serverTimesWithMillisecondsAndZAreReadAsUtc() {
        val deviceZone = TimeZone.getDefault()
        // A non-UTC default zone shows the trailing Z is honoured; 1 s plus 500 ms after the epoch
        // is 1500 ms. The finally block restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        try {
            assertEquals(1_500L, ApplicationDateSerializer().fromJson("\"1970-01-01T00:00:01.500Z\"")!!.time)
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetriedOnce() {
        userManager.checkUserAuthentication().blockingFirst()
        // The person created here is what the retried listUsers call must return.
        val person = userService.create(CreateUpdateUserRequestDTO("Anna", Date(0))).blockingFirst()
        val expiredToken = storage.getAuthToken()

        backend.expireAccessTokens()
        val persons = userService.listUsers().blockingFirst()
        assertEquals(listOf(person.id), persons.map { it.id })
        // A successful retry must have replaced the expired token.
        assertNotEquals(expiredToken, storage.getAuthToken())

        // Without stored credentials the refresh fails, and the call fails once, with no loop.
        backend.expireAccessTokens()
        storage.resetCredentials()
        // After resetCredentials the refresh cannot succeed, so the call ends in a
        // RetrofitException.
        val error = runCatching { userService.listUsers().blockingFirst() }.exceptionOrNull()
        assertTrue(error is RetrofitException)
    }

    @Test
    fun syncPassUploadsDownloadsAndAppliesServerSideDeletes() {
        val now = System.currentTimeMillis()
        // The empty id is replaced when the person is stored. The server id stays unset until a
        // sync pass uploads the person.
        usersInteractor.createUser(UserModel(id = "", name = "Anna", dob = Date(0))).blockingAwait()
        val person = users.listAllItems().single()
        // The reading is 600 000 ms, ten minutes, old.
        users.update(person) { person.measurementDBS.add(MeasurementDBModel(value = 37.5, time = Date(now - 600_000), userId = person.id)) }

        syncManager.forceSync()
        // The first pass gives the person a server id and uploads the one reading.
        val serverId = person.serverId!!
        assertEquals(listOf(37.5), userService.loadMeasurements(serverId, "0").blockingFirst().map { it.value })

        // A reading another phone of the account uploaded is downloaded by the next pass.
        userService.uploadMeasurements(serverId, listOf(MeasurementItemDTO(36.6, Date(now + 60_000)))).blockingFirst()
        syncManager.forceSync()
        assertEquals(listOf(37.5, 36.6), person.measurementDBS.map { it.value })

        // A person deleted on the server is removed from the phone.
        userService.delete(serverId).blockingFirst()
        syncManager.forceSync()
        // After the server-side delete, the next pass removes the person from the local database.
        assertNull(users.loadById(person.id))
    }

    @Test
    fun syncPassRunsEachStepOnce_soEachReadingIsUploadedOnce() {
        val now = System.currentTimeMillis()
        listOf("Anna", "Ben", "Carl").forEach { usersInteractor.createUser(UserModel(id = "", name = it, dob = Date(0))).blockingAwait() }
        // Sorting by name fixes which persons the destructuring takes: Anna and Ben; Carl has no
        // readings.
        val (anna, ben) = users.listAllItems().sortedBy { it!!.name }
        users.update(anna!!) { anna.measurementDBS.add(MeasurementDBModel(value = 37.5, time = Date(now - 600_000), userId = anna.id)) }
        users.update(ben!!) {
            ben.measurementDBS.add(MeasurementDBModel(value = 36.0, time = Date(now - 600_000), userId = ben.id))
            ben.measurementDBS.add(MeasurementDBModel(value = 38.0, time = Date(now - 300_000), userId = ben.id))
        }

        syncManager.forceSync()
        // One pass lists the server's persons exactly once, whatever the number of persons.
        assertEquals(1, listCalls)
        assertEquals(listOf(37.5), userService.loadMeasurements(anna.serverId!!, "0").blockingFirst().map { it.value })
        // Each reading appears once on the server, in the order it was taken.
        assertEquals(listOf(36.0, 38.0), userService.loadMeasurements(ben.serverId!!, "0").blockingFirst().map { it.value })
    }
}
