/*
 * Contract for device operations in the domain layer. Streaming reads return Flowable and create
 * or delete return Completable. The single lookup and the preference update answer synchronously.
 */
package com.selretec.activangel.domain.interactor.devices

import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.filter.DateFilter
import io.reactivex.Completable
import io.reactivex.Flowable

interface IDevicesInteractor {

    /**
     * Callers that omit isRemote pass false; implementations inherit this default and cannot
     * declare their own.
     */
    fun listAllDevices(isRemote: Boolean = false): Flowable<List<DeviceModel>>

    /**
     * Synchronous lookup that may return null, so callers must handle a missing device.
     */
    fun loadDevice(id: String): DeviceModel?

    fun loadDeviceAsync(id: String): Flowable<DeviceModel>

    fun loadCurrentUser(deviceId: String): Flowable<UserModel>

    fun createDevice(model: DeviceModel): Completable

    fun updateDevicePreferences(deviceId: String, measurementInterval: Int): Boolean

    fun loadCurrentUserMeasurements(deviceId: String, filter: DateFilter): Flowable<List<MeasurementModel>>

    fun loadCurrentUserLastMeasurement(deviceId: String): Flowable<MeasurementModel>

    fun deleteDevice(id: String): Completable

}
