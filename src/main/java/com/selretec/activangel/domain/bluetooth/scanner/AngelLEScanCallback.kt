/*
 * Handles results from the legacy BluetoothAdapter LE scan. It parses the raw advertising bytes
 * into an AndroidScanRecord and forwards the devices LEScanHelper can parse to the handler.
 */
package com.selretec.activangel.domain.bluetooth.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import com.selretec.activangel.domain.bluetooth.service.BluetoothService

class AngelLEScanCallback(var scanResultHandler: BluetoothService.ScanResultHandler? = null) :
    BluetoothAdapter.LeScanCallback {
    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanData: ByteArray?) {
        val androidScanRecord = AndroidScanRecord.parseFromBytes(scanData)
        val uuids = androidScanRecord.serviceUuids
        // Devices whose advertisement lists no service UUIDs are skipped before parsing.
        if (device != null && uuids != null) {
            val parsedDevice = LEScanHelper.parseDeviceData(
                device = device,
                rssi = rssi,
                androidScanRecord = androidScanRecord,
                scanRecord = null
            )
            // Nothing is forwarded when parsing returns null or no handler is set.
            parsedDevice?.let { scanResultHandler?.onDeviceFound(it) }
        }
    }
}
