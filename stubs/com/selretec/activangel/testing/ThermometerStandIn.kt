package com.selretec.activangel.testing

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.os.SystemClock
import android.provider.Settings
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Stands in for the app's Bluetooth LE thermometer (a device), through Robolectric's
 * Bluetooth shadows. It advertises its name, the 0x1809 thermometer service, battery level as
 * 0x180F service data and the temperature as an IEEE-11073 FLOAT in 0x1809 service data to the
 * scans running on the default adapter, and answers GATT connections: service discovery, reads of
 * device information (0x180A: firmware 2A26, manufacturer 2A29, model 2A24) and reads and writes
 * of the configuration characteristics (A0510401..03, uint32 little-endian raw values).
 */
class ThermometerStandIn(address: String,
                         private val name: String,
                         firmwareVersion: String = "1.2.0",
                         manufacturerName: String = "Selretec",
                         modelNumber: String = "AA-1",
                         advertisingInterval: Int = 1600,
                         measurementInterval: Int = 10000,
                         powerOffDelay: Int = 3600) {

    private val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private val informationService = service(BLECharacteristics.Services.INFORMATION_SERVICE_UUID,
            BLECharacteristics.Characteristics.FIRMWARE_VERSION_UUID to firmwareVersion.toByteArray(),
            BLECharacteristics.Characteristics.MANUFACTURER_NAME_UUID to manufacturerName.toByteArray(),
            BLECharacteristics.Characteristics.MODEL_NUMBER_UUID to modelNumber.toByteArray())

    private val configurationService = service(BLECharacteristics.Services.DEVICE_CONFIGURATION_SERVICE_UUID,
            BLECharacteristics.Characteristics.ADVERTISING_INTERVAL_UUID to uint32(advertisingInterval),
            BLECharacteristics.Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID to uint32(measurementInterval),
            BLECharacteristics.Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID to uint32(powerOffDelay))

    val device: BluetoothDevice = adapter.getRemoteDevice(address).also {
        shadowOf(it).setName(name)
        shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_LE)
        shadowOf(it).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(informationService)
            shadowOf(gatt).addDiscoverableService(configurationService)
            shadowOf(gatt).notifyConnection(address)
        }
    }

    /** Raw uint32 value the thermometer holds for a configuration characteristic. */
    fun configurationValue(characteristic: UUID): Int =
            configurationService.getCharacteristic(characteristic).getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0)

    /** AD structures: flags, 0x1809 UUID, complete name, battery and temperature service data. */
    fun advertisementBytes(batteryLevel: Int, temperature: Double): ByteArray {
        val nameBytes = name.toByteArray()
        val mantissa = (temperature * 10).roundToInt()
        return byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x09, 0x18, (nameBytes.size + 1).toByte(), 0x09) + nameBytes +
                byteArrayOf(4, 0x16, 0x0F, 0x18, batteryLevel.toByte(),
                        7, 0x16, 0x09, 0x18, mantissa.toByte(), (mantissa shr 8).toByte(), (mantissa shr 16).toByte(), -1)
    }

    /** One advertisement, received by every scan running on the default adapter whose filters match it. */
    fun advertise(batteryLevel: Int, temperature: Double, rssi: Int = -60) {
        val result = ScanResult(device, ScanRecord.parseFromBytes(advertisementBytes(batteryLevel, temperature)),
                rssi, SystemClock.elapsedRealtimeNanos())
        shadowOf(adapter.bluetoothLeScanner).activeScans
                .filter { scan -> scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) } }
                .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun service(uuid: UUID, vararg characteristics: Pair<UUID, ByteArray>) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { (characteristicUuid, bytes) ->
                    addCharacteristic(BluetoothGattCharacteristic(characteristicUuid,
                            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
                            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
                            .apply { value = bytes })
                }
            }

    private fun uint32(value: Int) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()

    companion object {
        /**
         * Bluetooth on, location services on and fine location granted, then BluetoothService
         * created and its binder registered with the shadow application, since Robolectric binds
         * no service by itself.
         */
        fun registerBluetoothService(application: Application): BluetoothService {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            Settings.Secure.putInt(application.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val service = Robolectric.buildService(BluetoothService::class.java).create().get()
            shadowOf(application).setComponentNameAndServiceForBindService(
                    ComponentName(application, BluetoothService::class.java), service.onBind(null))
            return service
        }
    }
}
