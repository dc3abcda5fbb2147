/*
 * Handles results from the android.bluetooth.le scanner. Each result's parsed scan record is
 * turned into a BLEDeviceModel by LEScanHelper and, if parsing yields a device, passed to the
 * handler. Scan failures and batch results are only logged.
 */
package com.selretec.activangel.domain.bluetooth.scanner

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import com.orhanobut.logger.Logger

/**
 * The handler is mutable and nullable, and while it is null, found devices are dropped.
 */
class AngelLENewScanCallback(var scanResultHandler: BluetoothService.ScanResultHandler? = null) : ScanCallback() {

    override fun onScanFailed(errorCode: Int) {
        Logger.e("Scan failed $errorCode")
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        result?.let {
            // The parsed scan record is passed as scanRecord. The raw-byte path is left null.
            val device: BLEDeviceModel? = LEScanHelper.parseDeviceData(
                device = result.device,
                rssi = result.rssi,
                androidScanRecord = null,
                scanRecord = result.scanRecord
            )
            // Results that LEScanHelper cannot turn into a device are ignored.
            device?.let { scanResultHandler?.onDeviceFound(it) }
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        // Batch results are counted in the log but not parsed or forwarded.
        Logger.i("Batch scan record results " + results?.size)
    }
}
