/*
 * Contract for toggling storage of unknown devices, recording BLE measurements and creating
 * devices; callers omitting isDemoUser get a non-demo device.
 */
package com.selretec.activangel.domain.manager.device

import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel

import io.reactivex.Completable

interface IDeviceManager {
    fun changeStoreDevicesCapability(shouldStoreNewDevices: Boolean)
    fun addNewMeasurement(model: BLEDeviceModel)
    fun createNewDevice(macAddress: String, isDemoUser: Boolean = false): Completable
}
