/*
 * Writes one integer setting to a device over GATT and reports whether it worked. On CONNECTED it
 * discovers services. It then looks up the service and characteristic named by characteristicType,
 * scales newData by its compensation, and writes the result as an unsigned 32-bit value. The write
 * callback closes the link and reports the GATT status. gattConnectionState is set to
 * DISCONNECTING before each disconnect this callback starts, so the following DISCONNECTED event
 * does not report failure again.
 */
package com.selretec.activangel.domain.bluetooth.scanner

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile

import com.selretec.activangel.domain.bluetooth.characteristics.AAngelCharacteristics
import com.orhanobut.logger.Logger

class AngelLEGattWriteMetadataCallback(
    private val newData: Int,
    private val characteristicType: AAngelCharacteristics,
    private val metadataResponseListener: OnDeviceMetadataWriteListener
) :
    BluetoothGattCallback() {

    /**
     * Starts at 0, which matches no BluetoothProfile state. Only STATE_DISCONNECTING changes
     * behaviour, by suppressing the failure report on disconnect.
     */
    private var gattConnectionState = 0

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                gattConnectionState = BluetoothProfile.STATE_CONNECTED
                Logger.t(Constants.GATT_TAG).d("Gatt connected. Trying to discover services")
                gatt?.discoverServices()
            }
            BluetoothProfile.STATE_CONNECTING -> {
                gattConnectionState = BluetoothProfile.STATE_CONNECTING
                Logger.t(Constants.GATT_TAG).d("Gatt is connecting")

            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                // A drop before reaching CONNECTED, or while discovering or writing, reports
                // failure here. The disconnect this callback asks for has already reported.
                if (gattConnectionState != BluetoothProfile.STATE_DISCONNECTING) metadataResponseListener.onDeviceMetadataRequested(
                    false
                )
                gattConnectionState = BluetoothProfile.STATE_DISCONNECTED
                Logger.t(Constants.GATT_TAG).d("Gatt disconnected")
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        when {
            gatt == null -> {
                metadataResponseListener.onDeviceMetadataRequested(false)
            }
            status != BluetoothGatt.GATT_SUCCESS -> {
                metadataResponseListener.onDeviceMetadataRequested(false)
                gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
                gatt.disconnect()
            }
            else -> {
                Logger.t(Constants.GATT_TAG).d("Gatt discovered, collecting services...")
                // A missing service or a missing characteristic both take the run branch below and
                // report failure.
                gatt.getService(characteristicType.getService())?.getCharacteristic(characteristicType.getCharacteristic())
                    ?.let { char ->
                        val convertedValue = (newData * characteristicType.getCompensation())
                        Logger.t(Constants.GATT_TAG)
                            .d("Characteristic new value write started $convertedValue")
                        // FORMAT_UINT32 stores four bytes at offset 0, least significant byte
                        // first.
                        char.setValue(
                            convertedValue.toInt(),
                            BluetoothGattCharacteristic.FORMAT_UINT32,
                            0
                        )
                        // The outcome arrives in onCharacteristicWrite, where the link is closed.
                        gatt.writeCharacteristic(char)
                    }
                    ?: run {
                        Logger.t(Constants.GATT_TAG).e("Characteristic not found")
                        gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
                        gatt.disconnect()
                        metadataResponseListener.onDeviceMetadataRequested(false)
                    }
            }
        }

    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        Logger.d("Characteristic written $characteristic")
        // Any write result, success or not, ends the session. The state is marked first so the
        // disconnect event stays silent, and the listener gets true only for GATT_SUCCESS.
        gattConnectionState = BluetoothProfile.STATE_DISCONNECTING
        gatt?.disconnect()
        metadataResponseListener.onDeviceMetadataRequested(status == BluetoothGatt.GATT_SUCCESS)
    }

    fun interface OnDeviceMetadataWriteListener {
        fun onDeviceMetadataRequested(isSuccess: Boolean)
    }

    private class Constants {
        companion object {
            const val GATT_TAG = "GATT"
        }
    }
}
