/*
 * Holds one reading from one device (battery, temperature, signal strength, time), together with
 * its platform Bluetooth handle.
 */
package com.selretec.activangel.domain.bluetooth.model

import android.bluetooth.BluetoothDevice

import java.util.Date

data class BLEDeviceModel(
    val address: String,
    val batteryLevel: Int,
    val temperature: Double,
    val name: String,
    val rssi: Int,
    val measurementTime: Date,
    val device: BluetoothDevice
)
