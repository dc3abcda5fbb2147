/*
 * Reads a fixed set of device metadata over GATT, one characteristic at a time, and reports the
 * result once through a listener. When the link reaches CONNECTED, services are discovered. The
 * discovered characteristics are indexed by service, and up to six known ones are queued. Each
 * read callback stores a decoded value and starts the next read. When the queue is empty, the
 * collected map is reported as success and the link is closed. Failures report false with an empty
 * map. gattConnectionState records whether this callback started the disconnect, so the later
 * DISCONNECTED event does not report a second time.
 */
package com.selretec.activangel.domain.bluetooth.scanner

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile

import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.orhanobut.logger.Logger

import java.util.UUID

class AngelLEGattReadMetadataCallback(private val metadataResponseListener: OnDeviceMetadataResponseListener) :
    BluetoothGattCallback() {
    /**
     * Starts at 0, which is no BluetoothProfile state. It is set to STATE_DISCONNECTING when this
     * callback has reported and closes the link itself, so any other disconnect reports failure.
     */
    private var gattConnectionState = 0
    /**
     * Maps service UUID to characteristic UUID to characteristic. It is filled in
     * onServicesDiscovered and only used there to pick what to queue.
     */
    private var uuidServices = HashMap<UUID, HashMap<UUID, BluetoothGattCharacteristic>>()
    /**
     * Queue of characteristics still to read, consumed from the front. The order is firmware
     * version, manufacturer, model, advertising interval, temperature interval, then power-off
     * interval, skipping any the device lacks.
     */
    private var nonReadCharacteristics = arrayListOf<BluetoothGattCharacteristic>()
    /**
     * Decoded values keyed by characteristic UUID. This same map is handed to the listener on
     * success, so a failed or null read leaves no entry for that UUID.
     */
    private val readCharacteristicData = HashMap<UUID, String>()

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        when {
            // With no gatt handle there is nothing to read next or disconnect, so it only reports
            // failure.
            gatt == null -> {
                metadataResponseListener.onDeviceMetadataRequested(false, hashMapOf())
            }
            status != BluetoothGatt.GATT_SUCCESS -> {
                // A failed read is skipped rather than aborting: no value is stored and the chain
                // moves on to the next queued characteristic.
                readNextCharacteristics(gatt)
            }
            else -> {
                // A null characteristic stores nothing, but the read chain still continues below.
                characteristic?.let { char ->
                    when (char.uuid) {
                        BLECharacteristics.Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID -> {
                            // Takes an unsigned 32-bit value at offset 0, divides it by the
                            // conversion factor and truncates it toward zero. For example, raw
                            // 7500 with a factor of 1000 gives 7.5, which is stored as "7".
                            val value = (char.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0).toDouble() /
                                    BLECharacteristics.Conversions.POWER_OFF.valueConversion).toInt()
                            readCharacteristicData[char.uuid] = value.toString()
                            Logger.t(Constants.GATT_TAG).d("Power off characteristics read: $value")
                        }
                        BLECharacteristics.Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID -> {
                            val value = (char.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0).toDouble() /
                                    BLECharacteristics.Conversions.MEASUREMENT.valueConversion).toInt()
                            readCharacteristicData[char.uuid] = value.toString()
                            Logger.t(Constants.GATT_TAG).d("Temperature interval characteristics read: $value")
                        }
                        BLECharacteristics.Characteristics.ADVERTISING_INTERVAL_UUID -> {
                            val value = (char.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0).toDouble() /
                                    BLECharacteristics.Conversions.ADVERTISING.valueConversion).toInt()
                            readCharacteristicData[char.uuid] = value.toString()
                            Logger.t(Constants.GATT_TAG).d("Advertising interval characteristics read: $value")
                        }
                        else -> {
                            // Firmware version, manufacturer name and model number are stored as
                            // the string decoded from offset 0.
                            readCharacteristicData[char.uuid] =
                                    char.getStringValue(0)
                        }
                    }
                }
                // Reads are chained from this callback because BluetoothGatt runs one operation at
                // a time, and the next read can only start after the previous one finishes.
                readNextCharacteristics(gatt)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        when {
            gatt == null -> {
                metadataResponseListener.onDeviceMetadataRequested(false, hashMapOf())
            }
            status != BluetoothGatt.GATT_SUCCESS -> {
                metadataResponseListener.onDeviceMetadataRequested(false, hashMapOf())
                // The state is set before disconnecting so the DISCONNECTED event that follows
                // skips its own failure report.
                gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
                gatt.disconnect()
            }
            else -> {
                Logger.t(Constants.GATT_TAG).d("Gatt discovered, collecting services...")
                // Every discovered service and characteristic is indexed, but only the six UUIDs
                // picked below are read.
                gatt.services.forEach { service ->
                    uuidServices[service.uuid] = hashMapOf()
                    service.characteristics.forEach { char ->
                        uuidServices[service.uuid]?.put(char.uuid, char)
                    }
                }

                // Read characteristic one by one and disconnect after reading all data
                uuidServices[BLECharacteristics.Services.INFORMATION_SERVICE_UUID]?.let {
                    it[BLECharacteristics.Characteristics.FIRMWARE_VERSION_UUID]?.let { nonReadCharacteristics.add(it) }
                    it[BLECharacteristics.Characteristics.MANUFACTURER_NAME_UUID]?.let { nonReadCharacteristics.add(it) }
                    it[BLECharacteristics.Characteristics.MODEL_NUMBER_UUID]?.let { nonReadCharacteristics.add(it) }
                }

                uuidServices[BLECharacteristics.Services.DEVICE_CONFIGURATION_SERVICE_UUID]?.let {
                    it[BLECharacteristics.Characteristics.ADVERTISING_INTERVAL_UUID]?.let { nonReadCharacteristics.add(it) }
                    it[BLECharacteristics.Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID]?.let { nonReadCharacteristics.add(it) }
                    it[BLECharacteristics.Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID]?.let { nonReadCharacteristics.add(it) }
                }

                // If none of the wanted characteristics exist, this reports failure instead of
                // success with an empty map.
                if (nonReadCharacteristics.isNotEmpty()) {
                    Logger.t(Constants.GATT_TAG)
                        .d("Gatt characteristics are being parsed... - Found characteristics: ${nonReadCharacteristics.size}")
                    readNextCharacteristics(gatt)
                } else {
                    metadataResponseListener.onDeviceMetadataRequested(false, hashMapOf())
                    gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
                    gatt.disconnect()
                }
            }
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                gattConnectionState = BluetoothProfile.STATE_CONNECTED
                Logger.t(Constants.GATT_TAG).d("Gatt connected. Trying to discover services")
                // Service discovery starts the rest of the chain, and onServicesDiscovered
                // follows.
                gatt?.discoverServices()
            }
            BluetoothProfile.STATE_CONNECTING -> {
                gattConnectionState = BluetoothProfile.STATE_CONNECTING
                Logger.t(Constants.GATT_TAG).d("Gatt is connecting")

            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                // A drop before reaching CONNECTED, or while discovering or reading, reports
                // failure here. The disconnect this callback asks for has already reported.
                if (gattConnectionState != BluetoothProfile.STATE_DISCONNECTING) metadataResponseListener.onDeviceMetadataRequested(
                    false,
                    hashMapOf()
                )
                gattConnectionState = BluetoothProfile.STATE_DISCONNECTED
                Logger.t(Constants.GATT_TAG).d("Gatt disconnected")
            }
        }
    }

    /**
     * Pops the front of the queue and starts its read. Once the queue is empty, it reports success
     * with everything collected so far, marks the disconnect as self-initiated, and closes the
     * link.
     */
    private fun readNextCharacteristics(gatt: BluetoothGatt) {
        if (nonReadCharacteristics.isNotEmpty()) {
            gatt.readCharacteristic(nonReadCharacteristics.removeAt(0))
        } else {
            metadataResponseListener.onDeviceMetadataRequested(true, readCharacteristicData)
            gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
            gatt.disconnect()
        }
    }

    /**
     * Called with false and an empty map on failure, or with true and the readCharacteristicData
     * map on success.
     */
    fun interface OnDeviceMetadataResponseListener {
        fun onDeviceMetadataRequested(
            isSuccess: Boolean,
            metadataResponse: HashMap<UUID, String>
        )
    }

    private class Constants {
        companion object {
            const val GATT_TAG = "GATT"
        }
    }
}
