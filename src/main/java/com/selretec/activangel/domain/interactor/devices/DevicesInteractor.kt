/*
 * Turns device, user and measurement records from the repositories into domain models, mostly as
 * Flowable streams. The stream methods look up a device by id, take its first user, and fall back
 * to a new UserDBModel when the device or user is missing, so later steps always get a value.
 * Deletion and preference changes load the device synchronously and change it inside the
 * repository's update block.
 */
package com.selretec.activangel.domain.interactor.devices

import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import com.selretec.activangel.domain.repository.devices.IDeviceRepository
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Sort

import javax.inject.Inject

class DevicesInteractor @Inject constructor(
    private val deviceRepository: IDeviceRepository,
    private val measurementRepository: IMeasurementRepository,
    private val schedulerProvider: ISchedulerProvider
) : IDevicesInteractor {

    override fun listAllDevices(isRemote: Boolean): Flowable<List<DeviceModel>> {
        return deviceRepository.listAllItemsAsync().map {
            it.map {  DeviceModel(it) }
        }
    }

    override fun createDevice(model: DeviceModel): Completable {
        return Completable.complete()
    }

    /**
     * The device is flagged isDeleted rather than removed. The update runs when this method is
     * called, not on subscription. An unknown id gives an error Completable instead of a thrown
     * exception.
     */
    override fun deleteDevice(id: String): Completable {
        val device = deviceRepository.loadById(id)
        return if (null!=device) {
            deviceRepository.update(device) {
                device.isDeleted = true
            }
            Completable.complete()
        } else {
            Completable.error(IllegalArgumentException("Device is not found with id: $id"))
        }
    }

    override fun loadDeviceAsync(id: String): Flowable<DeviceModel> {
        return deviceRepository.loadByIdAsync(id).map {
            val model = it.firstOrNull()
            // An empty lookup ends the stream with an error instead of emitting a model.
            if (model == null) throw Exception("Device is not found with id $id")

            DeviceModel(model)
        }
    }

    override fun loadDevice(id: String): DeviceModel? {
        return deviceRepository.loadById(id)?.let {
            DeviceModel(it)
        }
    }

    override fun loadCurrentUserMeasurements(deviceId: String, filter: DateFilter): Flowable<List<MeasurementModel>> {
        return deviceRepository.loadByIdAsync(deviceId)
            .map {
                val device = it.firstOrNull()
                // A missing device or an empty users list both fall through to the blank user
                // below.
                val user = device?.users?.firstOrNull()
                user ?: UserDBModel()
            }.map {
                // Measurements are listed for the user's id up to filter.dateUntil and then
                // reduced to their ids.
                measurementRepository.listMeasurements(
                    it.id,
                    filter.dateUntil
                )
            }.map { measurements ->
                measurements.map { it.id }
            }.observeOn(schedulerProvider.io())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .map {
                // Because of the observeOn above, this query runs on the io scheduler.
                // forceRefresh is requested only when ids exist.
                if (it.isNotEmpty()) {
                    measurementRepository.listItems(it, forceRefresh = true)
                } else {
                    // an id that matches nothing keeps the query valid when there are no measurements
                    measurementRepository.listItems(listOf(""))
                }
            }.map {
                it.map {
                    MeasurementModel(it)
                }
            }
    }

    override fun loadCurrentUserLastMeasurement(deviceId: String): Flowable<MeasurementModel> {
        return deviceRepository.loadByIdAsync(deviceId)
            .map {
                val device = it.firstOrNull()
                val user = device?.users?.firstOrNull()
                user ?: UserDBModel()
            }.map {
                // Sorting is applied only to managed Realm objects. The fallback user's list is
                // taken in stored order. Ascending time puts the newest last: times 10, 30, 20
                // sort to 10, 20, 30, so lastOrNull picks 30.
                if (it.isManaged) {
                    it.measurementDBS.sort(MeasurementDBModel.Properties.cNameTime, Sort.ASCENDING)
                } else {
                    it.measurementDBS
                }
            }.map {
                // An empty list yields a blank MeasurementDBModel, so the stream still emits.
                it.lastOrNull() ?: MeasurementDBModel()
            }
            .map {
                MeasurementModel(it)
            }
    }

    override fun loadCurrentUser(deviceId: String): Flowable<UserModel> {
        return deviceRepository.loadByIdAsync(deviceId)
            .map {
                val device = it.firstOrNull()
                val user = device?.users?.firstOrNull()
                user ?: UserDBModel()
            }
            .map {
                UserModel(it)
            }
    }

    /**
     * Returns false for an unknown device instead of raising an error. True means the update block
     * was handed to the repository.
     */
    override fun updateDevicePreferences(deviceId: String, measurementInterval: Int): Boolean {
        val device = deviceRepository.loadById(deviceId)
        return if (null!=device) {
            deviceRepository.update(device) {
                device.measurementInterval = measurementInterval
            }
            true
        } else {
            false
        }
    }
}
