/*
 * Checks the user, device and measurement repositories against one Realm per test. It covers which
 * people the grouped queries pick, how a device's link to its person appears and disappears, and
 * what deleting a person or a reading removes. It also covers when a change stream emits and the
 * order lists come back in. Data is made through the user helper, which inserts as it creates.
 * Results are then compared by identity with assertSame, so the objects handed to insert must be
 * the very objects the repositories return.
 */
package com.selretec.activangel.domain.repository

import com.selretec.activangel.domain.repository.database.RealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.AlertDBModel
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.devices.DeviceRepository
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository
import com.selretec.activangel.domain.repository.user.UserRepository
import com.selretec.activangel.shared.models.UserType
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.UUID

/**
 * The repositories on the in-memory Realm: the queries, links and change streams the jobs use.
 */
class RepositoriesTest {
    /**
     * JUnit makes a new instance of the class for each test, and the random name gives that
     * instance its own database, so no test sees another's rows; the three repositories share this
     * provider.
     */
    private val provider = RealmInstanceProvider(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
    private val users = UserRepository(provider)
    private val devices = DeviceRepository(provider)
    private val measurements = MeasurementRepository(provider)

    /**
     * Defaults to a Locale person that is not dirty and has two default alerts; it inserts the
     * model and returns that same object for identity checks.
     */
    private fun user(name: String, type: UserType = UserType.Locale, dirty: Boolean = false,
                     hypothermia: AlertDBModel? = AlertDBModel(), fever: AlertDBModel? = AlertDBModel()) =
            UserDBModel(name = name, userTypeKey = type.userTypeCode, isProfileDirty = dirty,
                    hypothermiaAlert = hypothermia, highFeverAlert = fever).also { users.insert(it) }

    @Test
    fun groupedAndLinkedUserQueries() {
        val cold = user("cold", hypothermia = AlertDBModel(threshold = 35.0, isEnabled = true))
        user("enabledWithoutThreshold", hypothermia = AlertDBModel(isEnabled = true))
        val hot = user("hot", fever = AlertDBModel(threshold = 39.0, isEnabled = true))
        user("noAlerts", hypothermia = null, fever = null)
        // Only people whose alert is enabled and has a threshold are expected, so cold and hot are
        // listed, while an enabled alert without a threshold and a person with no alerts are left
        // out.
        assertEquals(listOf(cold, hot), users.listAlertedUsers().blockingFirst().toList())

        val local = user("local", dirty = true)
        val online = user("online", type = UserType.MineOnline, dirty = true)
        user("followed", type = UserType.Followed, dirty = true)
        // All three are dirty, but the Followed one is not expected among the unsynced; passing an
        // id narrows the list to that person alone.
        assertEquals(listOf(local, online), users.listUnsyncedUsers().toList())
        assertEquals(listOf(online), users.listUnsyncedUsers(online.id).toList())

        val device = DeviceDBModel(deviceAddress = "AA:BB")
        online.devices.add(device)
        users.insert(online)
        assertSame(online, users.loadUserForDevice(device.id))
        assertSame(device, devices.loadDeviceByAddress("AA:BB"))
    }

    @Test
    fun upsertByPrimaryKeyUpdatesTheStoredObject() {
        val stored = user("before")
        // An insert with an id already stored updates that row instead of adding a second, so one
        // row remains and the first object now reads "after".
        users.insert(UserDBModel(id = stored.id, name = "after"))
        assertEquals(1, users.listAllItems().size)
        assertSame(stored, users.loadById(stored.id))
        assertEquals("after", stored.name)
    }

    @Test
    fun deviceBackLinkFollowsLinkingAndUnlinking() {
        val device = DeviceDBModel()
        devices.insert(device)
        assertNull(devices.loadAssociatedUserForDevice(device.id))

        val person = user("person")
        users.update(person) { person.devices.add(device) }
        assertSame(person, devices.loadAssociatedUserForDevice(device.id))

        users.update(person) { person.devices.clear() }
        assertTrue(device.users!!.isEmpty())
        // Clearing the person's list empties the device's back link too, so the lookup returns
        // null again.
        assertNull(devices.loadAssociatedUserForDevice(device.id))
    }

    @Test
    fun deletingAPersonRemovesItsAlertsAndReadingsAndUnlinksIt() {
        val device = DeviceDBModel()
        val person = UserDBModel(serverId = "server-1", devices = RealmList<DeviceDBModel>().apply { add(device) })
        users.insert(person)
        users.update(person) {
            person.measurementDBS.addAll(listOf(MeasurementDBModel(value = 36.6, userId = person.id),
                    MeasurementDBModel(value = 37.0, userId = person.id)))
        }
        val alert = person.hypothermiaAlert!!
        assertEquals(2, measurements.listMeasurements(person.id, Date(0)).size)

        // Deleting by server id is expected to remove the person and its readings and to leave its
        // alert no longer managed, while the device stays stored with an empty back link.
        users.delete(serverId = "server-1")

        assertNull(users.loadById(person.id))
        assertTrue(measurements.listAllItems().isEmpty())
        assertTrue(!alert.isManaged)
        assertSame(device, devices.loadById(device.id))
        assertTrue(device.users!!.isEmpty())
    }

    @Test
    fun deletingAReadingUnlinksItFromItsPerson() {
        val person = user("person")
        val reading = MeasurementDBModel(value = 36.6)
        users.update(person) { person.measurementDBS.add(reading) }
        // Deleting the reading through its own repository also drops it from the person's list.
        measurements.delete(reading)
        assertTrue(person.measurementDBS.isEmpty())
    }

    @Test
    fun changeStreamEmitsAtOnceAndAgainAfterEveryWrite() {
        val stream = devices.listAllItemsAsync().map { it.size }.test()
        stream.assertValues(0, 0) // as queried, then as loaded (an async query)

        val device = DeviceDBModel()
        devices.insert(device)
        stream.assertValues(0, 0, 1)

        // Flagging the device as deleted, without removing it, brings the count back to 0, so the
        // stream leaves out devices marked isDeleted.
        devices.update(device) { device.isDeleted = true }
        stream.assertValues(0, 0, 1, 0)
        stream.dispose()
    }

    @Test
    fun listItemsSortAndInsertAllKeepTheirOrder() {
        val person = user("person")
        val late = MeasurementDBModel(time = Date(2000), userId = person.id)
        val early = MeasurementDBModel(time = Date(1000), userId = person.id)
        measurements.insertAll(listOf(late, early), person.realm)
        users.update(person) { person.measurementDBS.addAll(listOf(late, early)) }

        // The ids are asked for as early then late, but the result comes back late, early, the
        // order they were inserted in.
        assertEquals(listOf(late, early), measurements.listItems(listOf(early.id, late.id)))
        assertEquals(listOf(early, late), person.measurementDBS.sort(MeasurementDBModel.cNameTime, Sort.ASCENDING).toList())
        // With the cut-off at Date(1000), early (time 1000) is left out and late (2000) kept, so
        // the bound is exclusive.
        assertEquals(listOf(late), measurements.listMeasurements(person.id, Date(1000)).toList())
    }
}
