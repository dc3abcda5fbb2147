/*
 * Keeps a live map of nearby devices reported by a bound BluetoothService scanner, and runs
 * one-off GATT reads and setting writes against those devices. startBluetoothService must run
 * first: it checks Bluetooth, location and permission, then starts and binds the service.
 * InnerServiceConnection then puts the service in the foreground and registers the scan handler.
 * Scan results and a two-minute sweep share connectedDevicesRelay under its lock. Reads, writes
 * and immediate searches only work on devices already in that map or while the service is bound.
 */
package com.selretec.activangel.domain.bluetooth.manager

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattReadMetadataCallback
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattWriteMetadataCallback
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import com.selretec.activangel.domain.manager.alarm.IAlarmManager
import com.selretec.activangel.domain.manager.device.IDeviceManager
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.utility.helper.INotificationHelper
import com.selretec.activangel.utility.rx.Variable
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BluetoothCommunicationManager @Inject constructor(
        @ApplicationContext private val context: Context,
        private val deviceManager: IDeviceManager,
        private val notificationHelper: INotificationHelper,
        private val alarmManager: IAlarmManager
) : IBluetoothCommunicationManager {

    private class Constants {
        companion object {
            /**
             * DEVICE_TIMEOUT is 120000 ms, and the sweep also runs every two minutes. A device
             * measured 0.5 min after a tick is 1.5 min old at the next tick and survives, then is
             * 3.5 min old one tick later and is dropped, so devices can stay listed for nearly
             * four minutes.
             */
            val DEVICE_TIMEOUT = TimeUnit.MINUTES.toMillis(2)
        }
    }

    /**
     * Keyed by device address; the same HashMap object is changed in place and handed back to set,
     * so every writer must hold the relay's lock.
     */
    val connectedDevicesRelay = Variable<HashMap<String, BLEDeviceModel>>(
            hashMapOf())
    /**
     * Non-null only while bound: it is set in onServiceConnected and cleared on disconnect or
     * unbind, and startImmediateSearch uses it as the bound check.
     */
    private var bluetoothService : BluetoothService? = null
    private val serviceConnection = InnerServiceConnection()
    private val disposeBag = CompositeDisposable()
    private val managerState = BluetoothCommunicationManagerState()
    /**
     * One-shot: the scan handler calls it on scan finish and then clears it.
     */
    private var searchFinishedListener : OnBLESearchFinishedListener? = null

    interface OnValueWriteListener {
        fun onValueWriteFinished(type: DeviceSettingType, isSuccess : Boolean)
    }

    interface OnBLESearchFinishedListener {
        fun onSearchFinished()
    }

    init {
        // Periodically drops devices whose last measurement is older than the timeout
        disposeBag.add(
        Observable
                .interval(2, TimeUnit.MINUTES)
                .doOnNext { synchronized(connectedDevicesRelay) {
                    // Keys are collected first and removed afterwards, because removing from a
                    // HashMap while iterating its entries throws ConcurrentModificationException.
                    // Scan results change the same map on the service's thread, so both hold the
                    // relay's lock.
                    val toBeRemoved = arrayListOf<String>()
                    val devices = connectedDevicesRelay.get()
                    devices.entries.forEach {
                        val diff = System.currentTimeMillis() - it.value.measurementTime.time
                        if (diff> Constants.DEVICE_TIMEOUT) {
                            toBeRemoved.add(it.key)
                        }
                    }

                    toBeRemoved.forEach {
                        devices.remove(it)
                    }

                    // set is called on every tick, even when nothing was removed.
                    connectedDevicesRelay.set(devices)
                } }
                .subscribe {
                    Logger.i("Connected device queue updated, visible devices count: ${connectedDevicesRelay.get().size}")
                })
    }

    override fun startBluetoothService() {
        // Without all three requirements nothing is started or bound.
        if (!checkBleRequirements()) {
            Logger.e("Some of the requirements are not present")
            return
        }

        val startBLEServiceIntent = Intent(context, BluetoothService::class.java)
        // startForegroundService obliges the service to call startForeground shortly afterwards;
        // that call is made in onServiceConnected once binding completes.
        ContextCompat.startForegroundService(context, startBLEServiceIntent)
        // Dropping any earlier binding first lets repeated calls rebind without stacking
        // connections.
        unbindService()
        bindService(startBLEServiceIntent)
    }

    private fun initTimers()  {
        // Registers scan callbacks with the service; each found device refreshes its entry, which
        // is what keeps it past the sweep.
        val handler = object : BluetoothService.ScanResultHandler {
            override fun onScanFinished() {
                searchFinishedListener?.onSearchFinished()
                searchFinishedListener = null
            }

            override fun onDeviceFound(device: BLEDeviceModel) {
                Logger.d("Device found: ${device}")
                // The device manager records every measurement, including repeats from the same
                // address.
                deviceManager.addNewMeasurement(device)
                synchronized(connectedDevicesRelay) {
                    val existingDevices = connectedDevicesRelay.get()
                    // Replacing the entry stores the newest model, whose measurementTime the sweep
                    // compares against DEVICE_TIMEOUT.
                    if (existingDevices.containsKey(device.address)) {
                        existingDevices.remove(device.address)
                    }
                    existingDevices.put(device.address, device)
                    connectedDevicesRelay.set(existingDevices)
                }
            }
        }
        bluetoothService?.initialize(
                scanResultHandler = handler
        )
    }

    private fun bindService(intent : Intent) {
        context.bindService(
                intent,
                serviceConnection,
                Context.BIND_AUTO_CREATE
        )
    }

    private fun unbindService() {
        // Android throws IllegalArgumentException when the connection is not registered, as on the
        // first start; this is logged and ignored, and the reference is cleared either way.
        try {
            context.unbindService(serviceConnection)
        } catch (ex : Exception) {
            Logger.i("Service unbind failed")
        } finally {
            bluetoothService = null
        }
    }


    /**
     * All three checks are evaluated before combining, so each runs even if an earlier one fails.
     */
    override fun checkBleRequirements() : Boolean {
        val bluetoothEnabled = isBluetoothEnabled()
        val locationServicesEnabled = isLocationServicesEnabled()
        val hasLocationPermissionsGranted = hasLocationPermissionsGranted()
        return bluetoothEnabled &&
                locationServicesEnabled &&
                hasLocationPermissionsGranted
    }

    override fun isBluetoothEnabled() : Boolean {
        // A device without Bluetooth hardware has no default adapter and counts as disabled.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return bluetoothAdapter.isEnabled
    }

    override fun hasLocationPermissionsGranted() : Boolean {
        // Only fine location is checked.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun isLocationServicesEnabled() : Boolean {
        return try {
            Settings.Secure.getInt(context.contentResolver,
                    Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (ex : Settings.SettingNotFoundException) {
            false
        }
    }

    override fun enableBluetooth() {
        // enable() returns at once while the adapter turns on asynchronously; with no adapter
        // nothing happens.
        BluetoothAdapter.getDefaultAdapter()?.enable()
    }

    override fun startImmediateSearch(searchFinishedListener: OnBLESearchFinishedListener): Boolean {
        if (bluetoothService != null) {
            // The old listener is dropped and the new one attached 500 ms after the restart, so a
            // finish reported in that window, such as from the interrupted scan, does not reach
            // the new caller.
            this.searchFinishedListener = null
            bluetoothService?.restartScanner()
            // Handler() binds to the calling thread's Looper, so this must be called from a thread
            // that has one, typically the main thread.
            Handler().postDelayed({
                this.searchFinishedListener = searchFinishedListener
            }, 500)

            return true
        }
        // Not bound yet: no scan is restarted and the listener is never called.
        return false
    }

    override fun provideConnectedDevices(): Observable<HashMap<String, BLEDeviceModel>> {
        return connectedDevicesRelay.asObservable()
    }

    override fun updateDeviceSettingValue(value: Int, type: DeviceSettingType, deviceAddress : String, writeListener: OnValueWriteListener) {
        val characteristicType = type.characteristicType
        // Every current enum entry has a characteristic, but the null case still reports failure
        // at once.
        if (characteristicType == null) {
            Logger.i("Unsupported characteristic type")
            writeListener.onValueWriteFinished(type, false)
            return
        }

        // Only devices still in the scan map can be written; an address the sweep dropped reports
        // failure without connecting.
        val device = connectedDevicesRelay.get()[deviceAddress]
        if (device != null) {
            Logger.d("Trying to connect gatt to device for change: ${device.address}")
            // autoConnect false asks for a direct connection; the outcome the callback reports is
            // forwarded to writeListener together with the setting type.
            device.device.connectGatt(
                    context,
                    false,
                    AngelLEGattWriteMetadataCallback(
                            value,
                            characteristicType,
                            object : AngelLEGattWriteMetadataCallback.OnDeviceMetadataWriteListener {
                                override fun onDeviceMetadataRequested(isSuccess: Boolean) {
                                    writeListener.onValueWriteFinished(type, isSuccess)
                                }
                            }
                    )
            )
        } else {
            writeListener.onValueWriteFinished(type, false)
        }

    }

    override fun readDeviceMetadata(deviceAddress : String, readListener: AngelLEGattReadMetadataCallback.OnDeviceMetadataResponseListener) {
        val device = connectedDevicesRelay.get()[deviceAddress]
        if (device != null) {
            Logger.d("Trying to connect gatt to device: ${device.address}")
            device.device.connectGatt(
                    context,
                    false,
                    AngelLEGattReadMetadataCallback(readListener)
            )
        } else {
            // An unknown address reports failure with an empty metadata map, without any GATT
            // connection.
            readListener.onDeviceMetadataRequested(false, hashMapOf())
        }
    }


    inner class InnerServiceConnection: ServiceConnection {
        /**
         * Android calls this when the service's process dies, not on a normal unbind, so
         * unbindService clears the reference separately.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.i("Service unbound")
            managerState.isServiceBound = false
            bluetoothService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            managerState.isServiceBound = true
            // A binder of another type leaves bluetoothService null, and the later ?. calls then
            // do nothing.
            bluetoothService = (service as? BluetoothService.LocalBinder)?.getService()

            assert(bluetoothService != null, {"Bluetooth service could not be bound" })

            val notificationBuilder = notificationHelper.createNotification(
                    alarmManager.loadOngoingNotificationChannel(),
                    DashboardActivity::class.java,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_stat_ic_launcher_app else R.mipmap.ic_launcher_app,
                    R.string.application_name,
                    R.string.bluetooth_foreground_message
            )

            notificationBuilder.setOngoing(true)
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)

            // Priority is MAX from Android N up and LOW below it, just as the icon above switches
            // to the status-bar variant from Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            } else {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
            }

            bluetoothService?.startForeground(
                    BLECharacteristics.Notification.FOREGROUND_NOTIFICATION_ID,
                    notificationBuilder.build()
            )

            // When the task is removed the manager unbinds, leaving bluetoothService null until
            // startBluetoothService runs again.
            bluetoothService?.onServiceRemoveHandler = object : BluetoothService.ServiceTaskRemoveHandler {
                override fun onServiceRemoved() {
                    Logger.i("Service removed, stopping it...")
                    unbindService()
                }
            }

            // The scan handler is registered last, only after bluetoothService has been assigned.
            initTimers()
        }
    }

}
