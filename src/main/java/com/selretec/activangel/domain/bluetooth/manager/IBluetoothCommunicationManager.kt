/*
 * Contract of the injected Bluetooth manager: requirement checks, starting the scanning service, a
 * stream of visible devices keyed by address, and one-off GATT reads and setting writes whose
 * results come back through listeners, including when the device is unknown.
 */
package com.selretec.activangel.domain.bluetooth.manager

import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattReadMetadataCallback
import io.reactivex.Observable

interface IBluetoothCommunicationManager {
    fun startBluetoothService()

    fun checkBleRequirements() : Boolean
    fun isBluetoothEnabled() : Boolean
    fun hasLocationPermissionsGranted() : Boolean
    fun isLocationServicesEnabled() : Boolean
    fun enableBluetooth()
    /**
     * Returns false without ever calling the listener when the service is not yet bound.
     */
    fun startImmediateSearch(searchFinishedListener: BluetoothCommunicationManager.OnBLESearchFinishedListener) : Boolean
    fun provideConnectedDevices(): Observable<HashMap<String, BLEDeviceModel>>
    fun updateDeviceSettingValue(value: Int, type: DeviceSettingType, deviceAddress : String, writeListener: BluetoothCommunicationManager.OnValueWriteListener)
    fun readDeviceMetadata(deviceAddress : String, readListener: AngelLEGattReadMetadataCallback.OnDeviceMetadataResponseListener)

}
