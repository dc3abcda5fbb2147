/*
 * Turns a BLE advertisement into a BLEDeviceModel, or returns null when the advertiser is not a
 * supported thermometer. parseDeviceData takes each field from the AndroidScanRecord when one is
 * given, otherwise from the platform ScanRecord. It filters on device type, thermometer service
 * and name, then passes the service data through the two private decoders.
 */
package com.selretec.activangel.domain.bluetooth.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.os.ParcelUuid
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.orhanobut.logger.Logger
import java.nio.ByteBuffer
import java.util.Date
import kotlin.math.pow

object LEScanHelper {
    fun parseDeviceData(device: BluetoothDevice?, rssi: Int, androidScanRecord: AndroidScanRecord? = null,
                        scanRecord: ScanRecord? = null): BLEDeviceModel? {
        device ?: return null
        // Each field falls back on its own: androidScanRecord first, then scanRecord, then an
        // empty collection, so a record without UUIDs is rejected below.
        val serviceUUIDs = androidScanRecord?.serviceUuids ?: scanRecord?.serviceUuids ?: ArrayList<ParcelUuid>()

        if (device.type != BluetoothDevice.DEVICE_TYPE_LE) return null

        if (!serviceUUIDs.contains(ParcelUuid(BLECharacteristics.Services.THERMOMETER_SERVICE_UUID))) {
            return null
        }

        val deviceName = (androidScanRecord?.deviceName?.toUpperCase() ?: scanRecord?.deviceName?.toUpperCase()) ?: ""

        // The upper-cased name passes if it equals any supported name ignoring case, or starts
        // with the versioned prefix; a missing name becomes empty and must pass the same test.
        if (BLECharacteristics.Characteristics.SUPPORTED_MANUFACTURE_NAMES.none { it.equals(deviceName, true) } &&
            !deviceName.startsWith(BLECharacteristics.Characteristics.SUPPORTED_VERSIONED_MANUFACTURE_NAMES, true)) {
            return null
        }

        val serviceData = androidScanRecord?.serviceData ?: (scanRecord?.serviceData ?: HashMap<ParcelUuid, ByteArray>())
        // Both the battery and the thermometer service data entries must be present, otherwise the
        // advertisement is dropped.
        val batteryServiceData = serviceData[ParcelUuid(BLECharacteristics.Services.BATTERY_SERVICE_UUID)]
                ?: return null
        val thermometerServiceData = serviceData[ParcelUuid(BLECharacteristics.Services.THERMOMETER_SERVICE_UUID)]
                ?: return null


        // decode raw battery level and temperature
        val batteryLevel = decodeBatteryLevelRawData(batteryServiceData)
        val temperature = decodeTemperatureRawData(thermometerServiceData).toDouble()

        val scannedLEDevice = BLEDeviceModel(device.address, batteryLevel, temperature, deviceName, rssi, Date(), device)
        Logger.d("AANGEL LE Device Advertisement, Data: $scannedLEDevice")

        return scannedLEDevice
    }

    /**
     * Empty data gives 0; otherwise the first byte is widened as a signed Byte.
     */
    private fun decodeBatteryLevelRawData(rawData: ByteArray): Int = rawData.firstOrNull()?.toInt() ?: 0


    /**
     * Only the first four bytes are used, and fewer than four makes ByteBuffer.getInt throw
     * BufferUnderflowException.
     */
    private fun decodeTemperatureRawData(rawData: ByteArray): Float {
        var array = rawData
        if (array.size > 4) {
            val newArray = ByteArray(4)
            System.arraycopy(array, 0, newArray, 0, 4)
            array = newArray
        }

        // Reverse byte array
        for (i in 0 until array.size / 2) {
            val temp = array[i]
            array[i] = array[array.size - i - 1]
            array[array.size - i - 1] = temp
        }

        val rawValue = ByteBuffer.wrap(array).int
        // The top byte, shifted arithmetically, becomes a signed exponent, and the low 24 bits are
        // a mantissa sign-extended from bit 23. For example, bytes 72 01 00 FF become 0xFF000172,
        // which gives exponent -1, mantissa 370 and result 37.0.
        val exponent = rawValue and -0xffffff shr 24
        var valueMantissa = (rawValue and 0xffffff).toDouble()
        if (valueMantissa.toInt() and 0x800000 > 0) valueMantissa = (valueMantissa.toInt() or -0x1000000).toDouble()
        return (valueMantissa * 10.0.pow(exponent)).toFloat()
    }


}
