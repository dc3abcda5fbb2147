/*
 * Contract for flashing a firmware file onto a Bluetooth device, reporting progress as an
 * Observable.
 */
package com.selretec.activangel.domain.bluetooth.ota

import android.bluetooth.BluetoothDevice

import io.reactivex.Observable

import java.io.File

interface IOTAHelper {

    fun updateDevice(device: BluetoothDevice, firmwareFile: File) : Observable<OTAHelper.OTAUpdate>

}
