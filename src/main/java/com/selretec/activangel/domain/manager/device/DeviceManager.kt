/*
 * Keeps the local database in step with temperature readings from Bluetooth devices, and creates a
 * device together with its own generated user. Both createNewDevice and addNewMeasurement rely on
 * createNewDeviceSync, which names the user from a counter in shared preferences and inserts the
 * device and user through the repositories. addNewMeasurement filters each reading by range, by a
 * per-device 5-second throttle and by a 50-second rule on recent values. Only then does it write
 * to the user's measurements and record battery, RSSI and receive time on the device. The
 * shouldStoreNewDevices flag, set through changeStoreDevicesCapability, decides whether readings
 * from unknown addresses create new devices.
 */
package com.selretec.activangel.domain.manager.device

import android.content.Context

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.repository.database.models.AlertDBModel
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.devices.IDeviceRepository
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository
import com.selretec.activangel.domain.repository.user.IUserRepository
import com.selretec.activangel.shared.models.UserType
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import com.orhanobut.logger.Logger

import io.reactivex.Completable

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceManager @Inject constructor(
        @ApplicationContext val context: Context,
        private val userRepository: IUserRepository,
        private val deviceRepository: IDeviceRepository,
        private val measurementRepository: IMeasurementRepository,
        private val preferencesStorage: SharedPreferencesStorage
) : IDeviceManager {
    /**
     * Flag which indicates that manager is in scan mode and should store new devices
     */
    private var shouldStoreNewDevices: Boolean = false

    /**
     * Manager is scanning for new devices so it should add them to the database
     */
    override fun changeStoreDevicesCapability(shouldStoreNewDevices: Boolean){
        this.shouldStoreNewDevices = shouldStoreNewDevices
    }

    /**
     * Use paired device to create new user
     */
    override fun createNewDevice(macAddress: String, isDemoUser: Boolean): Completable {
        return Completable.create { emitter ->
            val newDeviceDB = createNewDeviceSync(macAddress, isDemoUser)
            // Demo data goes only to the first user linked to the reloaded device, and only if the
            // reload found the device.
            if(isDemoUser && newDeviceDB != null) {
                newDeviceDB.users?.firstOrNull()?.let { user ->
                    userRepository.update(user) {
                        user.lastMeasurementSyncDate = Date(0)
                        // Adds 211 synthetic readings, in chronological order, to the user's
                        // measurements.
                        user.measurementDBS.addAll(generateDemoTemperatures(user.id))
                        user.isMeasurementsDirty = true
                        user.devices.firstOrNull()?.lastUserChangeDate = Date()
                    }
                }
            }

            // The stream completes once the synchronous work ends; an exception thrown inside
            // create reaches subscribers as onError instead.
            emitter.onComplete()
        }
    }

    private fun createNewDeviceSync(macAddress: String, isDemoUser: Boolean = false): DeviceDBModel? {
        // The counter is read and incremented here but saved only after both inserts succeed.
        // Example: a stored value of 3 yields the suffix 4 and then persists 4.
        var lastUserId = preferencesStorage.getIntPreference(Constants.lastGeneratedUserId, 0) + 1
        val nickname = if(isDemoUser) context.getString(R.string.user_name_default_demo) + "$lastUserId"
                       else context.getString(R.string.user_name_default_default)  + "$lastUserId"
        val newUserDB = UserDBModel(hypothermiaAlert = AlertDBModel(), highFeverAlert = AlertDBModel())
        newUserDB.name = nickname

        if(isDemoUser){
            newUserDB.userTypeKey = UserType.Locale.userTypeCode
            newUserDB.isProfileDirty = true
        }else{
            newUserDB.userTypeKey = UserType.Locale.userTypeCode
            newUserDB.isProfileDirty = true
        }

        val deviceDB = DeviceDBModel()
        deviceDB.deviceAddress = macAddress

        // The device is inserted first, so the user's devices list links to an already stored
        // record.
        deviceRepository.insert(deviceDB)
        newUserDB.devices.add(deviceDB)

        userRepository.insert(newUserDB)
        preferencesStorage.setIntPreference(Constants.lastGeneratedUserId, lastUserId)

        // The device is reloaded by id so callers receive the stored copy; the result may be null.
        return deviceRepository.loadById(deviceDB.id)
    }

    private fun generateDemoTemperatures(userId: String): List<MeasurementDBModel> {
        val result: MutableList<MeasurementDBModel> = ArrayList()

        val time = System.currentTimeMillis()

        var stepsBack = 0
        val demoValues: MutableList<Double> = ArrayList()
        // Builds 211 values from 0.0 to 42.0 in steps of 0.2.
        for(i in 0..420 step 2){
            demoValues.add(i.toDouble() / 10)
        }

        for(demoValue in demoValues.reversed()){
            // Reversed, 42.0 gets the current time and each earlier value sits 500 s further back,
            // so 0.0 ends up 105,000,000 ms (about 29 h) ago.
            result.add(MeasurementDBModel(value = demoValue, time = Date(time - stepsBack * 500000), userId = userId))

            stepsBack++
        }

        // Reversed back into ascending order, oldest first.
        return result.reversed()
    }

    /**
     * Creating new measurement
     */
    override fun addNewMeasurement(model: BLEDeviceModel) {
        // Readings outside -100..100 are dropped before any database access.
        if (model.temperature < -100 || model.temperature > 100) {
            return
        }

        var deviceDB = deviceRepository.loadDeviceByAddress(model.address)
        // An unknown address creates a device only while scanning mode is on; otherwise the
        // reading is ignored.
        if (deviceDB == null && shouldStoreNewDevices) {
            deviceDB = createNewDeviceSync(model.address)
        }

        deviceDB ?: return

        // throttling measurement by the interval
        val throttleInterval = TimeUnit.SECONDS.toMillis(5)
        // Example: if data last arrived at t and now is t+3000 ms, the reading is dropped.
        if (System.currentTimeMillis() - deviceDB.dateOfLastDataReceived.time < throttleInterval) {
            return
        }

        val user = deviceDB.users?.firstOrNull()
        if (user != null) {
            val newMeasurement = MeasurementDBModel(value = model.temperature, time = model.measurementTime)
            userRepository.update(user) {
                // More than two stored readings are needed, so the index size-2 used below is
                // valid.
                if(user.measurementDBS.size > 2){
                    val lastMeasurement = user.measurementDBS.lastOrNull()
                    val preLastMeasurement = user.measurementDBS[user.measurementDBS.size - 2]

                    if(lastMeasurement != null && preLastMeasurement != null){
                        // A rise replaces the last reading if the pre-last one is under 50 s old.
                        // An equal or lower value is discarded while the last reading is under 50
                        // s old.
                        if(model.temperature > lastMeasurement.value){
                            if(System.currentTimeMillis() - preLastMeasurement.time.time < 50000){
                                user.measurementDBS.remove(lastMeasurement)
                                lastMeasurement.deleteFromRealm()

                                Logger.t("MEASUREMENT").d("Measurement removed because new has bigger temperature")
                            }
                        }else{
                            if(System.currentTimeMillis() - lastMeasurement.time.time < 50000){
                                Logger.t("MEASUREMENT").d("Measurement is lower than the previous but time data is not old enough, drop value")
                                // Leaves only the update block; the device update below still
                                // runs.
                                return@update
                            }
                        }
                    }
                }

                Logger.t("MEASUREMENT").d("Measurement added ${newMeasurement.value}")
                user.realm?.insert(newMeasurement)
                user.isMeasurementsDirty = true

                newMeasurement.userId = user.id
                user.measurementDBS.add(newMeasurement)
            }
        }
        // Runs for every reading that passes the throttle, even without a user or when the value
        // was dropped. It sets the receive time that the throttle check compares against.
        deviceRepository.update(deviceDB) {
            deviceDB.batteryLevel = (model.batteryLevel)
            deviceDB.dateOfLastDataReceived = model.measurementTime
            deviceDB.lastRssi = model.rssi
        }
    }

    private class Constants {
        companion object {
            /**
             * Shared preferences key under which the last generated user number is kept.
             */
            const val lastGeneratedUserId = "com.selretec.activeangel.lastGeneratedUserId"
        }
    }
}
