/*
 * Runs a repeating BLE scan cycle for thermometer advertisements inside a bound service. onCreate
 * starts a background HandlerThread whose Handler drives the cycle, so initialize must come after
 * onCreate. initialize stores the periods and the ScanResultHandler, then restarts the cycle. In
 * the cycle, startStopScheduler starts a scan and schedules stopStartScheduler, which stops it and
 * schedules the first again. onDestroy and onTaskRemoved end the cycle.
 */
package com.selretec.activangel.domain.bluetooth.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.ParcelUuid
import android.os.Process
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.bluetooth.scanner.AngelLENewScanCallback
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEScanCallback
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit

class BluetoothService : Service() {

    interface ScanResultHandler {
        fun onDeviceFound(device: BLEDeviceModel)
        fun onScanFinished()
    }

    interface ServiceTaskRemoveHandler {
        fun onServiceRemoved()
    }

    var onServiceRemoveHandler: ServiceTaskRemoveHandler? = null
    inner class LocalBinder : Binder() {
        fun getService(): BluetoothService = this@BluetoothService
    }

    private val binder = LocalBinder()

    /**
     * Two callbacks exist because the scan API depends on the platform level; initialize gives
     * both the same ScanResultHandler.
     */
    private var oldLeScanCallback = AngelLEScanCallback()
    private var newLeScanCallback = AngelLENewScanCallback()

    private lateinit var serviceLooper: Looper

    internal lateinit var handler: Handler
    /**
     * Both periods are in milliseconds and are read each time a runnable reschedules, so a change
     * takes effect on the next step.
     */
    internal var scanningPeriod: Long = 0
    internal var rescanningPeriod: Long = 0

    private var scanResultHandler: ScanResultHandler? = null

    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null

    override fun onCreate() {
        super.onCreate()
        HandlerThread("BluetoothServiceThread", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
            serviceLooper = looper
            handler = Handler(serviceLooper)
        }

    }

    /**
     * With the defaults, a scan runs 10 000 ms and pauses 30 000 ms, so each scan starts 40 000 ms
     * after the previous one. Returns false when no BluetoothManager or adapter is available,
     * though the periods and handler are already stored by then.
     */
    fun initialize(scanningPeriod: Long = TimeUnit.SECONDS.toMillis(10),
                   rescanningPeriod: Long = TimeUnit.SECONDS.toMillis(30),
                   scanResultHandler: ScanResultHandler): Boolean {
        this.scanningPeriod = scanningPeriod
        this.rescanningPeriod = rescanningPeriod
        newLeScanCallback.scanResultHandler = scanResultHandler
        oldLeScanCallback.scanResultHandler = scanResultHandler
        this.scanResultHandler = scanResultHandler
        if (bluetoothManager == null) {
            bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return false
        }

        bluetoothAdapter = bluetoothManager!!.adapter ?: return false
        // Stopping first removes any pending runnables, so repeated calls keep a single start/stop
        // chain instead of posting a second one.
        stopScanner()
        startScheduledScanning()
        return true
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("BLE service start command")

        // START_NOT_STICKY means the system does not recreate the service after killing it;
        // clients reach it by binding through LocalBinder.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    internal fun startScanning() {
        val scanFilter = ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(BLECharacteristics.Services.THERMOMETER_SERVICE_UUID))
                .build()
        val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .build()
        // From API 23 the BluetoothLeScanner filters on the thermometer service UUID in balanced
        // mode; older levels call startLeScan with no filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothAdapter?.bluetoothLeScanner?.startScan(arrayListOf(scanFilter), scanSettings, newLeScanCallback)

        } else {
            bluetoothAdapter?.startLeScan(oldLeScanCallback)
        }
    }

    internal fun stopScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(newLeScanCallback)
        } else {
            bluetoothAdapter?.stopLeScan(oldLeScanCallback)
        }
        // onScanFinished fires on every stop, including the stop done by initialize or
        // restartScanner when no scan was running.
        scanResultHandler?.onScanFinished()
    }

    private fun stopScanner() {
        stopScheduledScanning()
    }

    fun restartScanner() {
        stopScheduledScanning()
        startScheduledScanning()
    }


    private fun startScheduledScanning() {
        handler.post(startStopScheduler)
    }

    private fun stopScheduledScanning() {
        handler.apply {
            removeCallbacks(startStopScheduler)
            removeCallbacks(stopStartScheduler)
        }
        // This call runs on the caller's thread, while the scheduled runnables run on the handler
        // thread.
        stopScanning()
    }

    /**
     * Each runnable posts the other, so one of them stays pending or running until
     * stopScheduledScanning removes both.
     */
    internal val startStopScheduler: Runnable by lazy {
        Runnable {
            startScanning()
            handler.postDelayed(stopStartScheduler, scanningPeriod)
        }
    }
    internal val stopStartScheduler: Runnable by lazy {
        Runnable {
            stopScanning()
            handler.postDelayed(startStopScheduler, rescanningPeriod)
        }
    }
    /**
     * The scan cycle stops and the service's looper thread ends with the service.
     */
    override fun onDestroy() {
        stopScanner()
        serviceLooper.quit()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logger.d("OnTask removed")
        onServiceRemoveHandler?.onServiceRemoved()
        stopScanner()
        // stopForeground(true) removes the notification if the service was in the foreground, and
        // stopSelf lets onDestroy quit the looper.
        stopForeground(true)
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

}
