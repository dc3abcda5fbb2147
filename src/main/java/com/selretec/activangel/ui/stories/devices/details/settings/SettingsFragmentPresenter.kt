package com.selretec.activangel.ui.stories.devices.details.settings

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager
import com.selretec.activangel.domain.bluetooth.manager.DeviceSettingType
import com.selretec.activangel.domain.bluetooth.manager.IBluetoothCommunicationManager
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics
import com.selretec.activangel.domain.bluetooth.ota.IOTAHelper
import com.selretec.activangel.domain.bluetooth.ota.OTAHelper
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattReadMetadataCallback
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferenceValue
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferencesFragment
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import com.orhanobut.logger.Logger

import java.io.File
import java.util.HashMap
import java.util.UUID

import javax.inject.Inject

class SettingsFragmentPresenter @Inject constructor(
        private val devicesInteractor: IDevicesInteractor,
        private val usersInteractor: IUsersInteractor,
        private val sharedPreferences: SharedPreferencesStorage,
        private val otaHelper: IOTAHelper,
        private val temperatureManager: ITemperatureManager,
        private val schedulerProvider: ISchedulerProvider,
        private val bluetoothCommunicationManager: IBluetoothCommunicationManager
) : BasePresenter<SettingsFragmentContract.View>(), SettingsFragmentContract.Presenter {


    /**
     * Set only by startCheckingDeviceConnection; provideKey and the snooze update throw if they
     * run before it.
     */
    private lateinit var deviceId: String
    private var connectedDevice: BluetoothDevice? = null
    private var device: DeviceModel? = null
    /**
     * Once true, later connected-device emissions skip the metadata read, so each connection list
     * update does not trigger a new GATT read, until the device drops out of the list.
     */
    private var didReadMetadata = false
    /**
     * Gates preference actions and device writes. It is cleared when a read starts or the device
     * drops out of the list, and set only after every returned value has been stored.
     */
    private var isMetadataRead = false


    /**
     * Each emission of the connected-devices map either triggers a metadata read or marks the
     * device disconnected.
     */
    override fun startCheckingDeviceConnection(deviceId: String) {

        this.deviceId = deviceId
        device = devicesInteractor.loadDevice(deviceId)

        // Track if also the current device is already connected
        val disposable = bluetoothCommunicationManager
                .provideConnectedDevices()
                .subscribe { devicesMap ->

                    // Check if the currently active/observed device is in the ble devices list
                    if (devicesMap.containsKey(device?.address)) {
                        // Keeps the platform device object so a firmware update can target it.
                        // While it is null, the update only logs.
                        connectedDevice = devicesMap[device?.address]?.device

                        // In the case the device is connected, we read the device metadata
                        readMetadata()

                    } else {

                        // Otherwise we remove the connected device reference
                        connectedDevice = null
                        // A later connection reads the metadata again, and actions wait for it.
                        didReadMetadata = false
                        isMetadataRead = false

                        // Update view state
                        view?.updateDeviceConnectivityStatus(false)
                    }

                }

        disposeBag.add(disposable)
    }

    /**
     * A failed read leaves didReadMetadata false, so the next emission that still lists the device
     * tries again.
     */
    private fun readMetadata(isForcedCheck: Boolean = false) {

        // Check if we already read the metadata; a forced check reads nothing either
        if (didReadMetadata || isForcedCheck) {
            return
        }

        // Reset read metadata state
        isMetadataRead = false

        // Update view states
        view?.updateDeviceConnectivityStatus(false)
        view?.showLoader()

        // Start the metadata reading callback
        bluetoothCommunicationManager.readDeviceMetadata(device?.address
                ?: "", object : AngelLEGattReadMetadataCallback.OnDeviceMetadataResponseListener {

            // The result is posted to the main looper so view calls and flag writes happen on the
            // UI thread, whatever thread delivers the callback.
            override fun onDeviceMetadataRequested(isSuccess: Boolean, metadataResponse: HashMap<UUID, String>) {

                Handler(Looper.getMainLooper()).post {

                    // If the metadata read succeeded
                    if (isSuccess) {

                        // Hide the loader and show the device as connected
                        view?.hideLoader()
                        view?.updateDeviceConnectivityStatus(true)

                        // Update the flag
                        didReadMetadata = true


                        // Load the device firmware version
                        val firmware = metadataResponse[BLECharacteristics.Characteristics.FIRMWARE_VERSION_UUID]
                        // Each value is stored only if the device returned it. A missing
                        // characteristic keeps the earlier stored value for this device.
                        if (firmware != null) {
                            sharedPreferences.setStringPreference(provideKey(PreferencesFragment.Constants.keyFirmwareVersion), firmware, true)
                            view?.updatePreference(provideKey(PreferencesFragment.Constants.keyFirmwareVersion))
                        }

                        // Load the advertising interval
                        val advertInterval = metadataResponse[BLECharacteristics.Characteristics.ADVERTISING_INTERVAL_UUID]
                        if (advertInterval != null) {
                            sharedPreferences.setStringPreference(provideKey(PreferencesFragment.Constants.keyAdvertisingInterval), advertInterval, true)
                            view?.updatePreference(provideKey(PreferencesFragment.Constants.keyAdvertisingInterval))
                        }

                        // Load the measurement interval
                        val measurementInterval = metadataResponse[BLECharacteristics.Characteristics.TEMPERATURE_MEASUREMENT_INTERVAL_UUID]
                        if (measurementInterval != null) {
                            sharedPreferences.setStringPreference(provideKey(PreferencesFragment.Constants.keyDeviceMeasurementInterval), measurementInterval, true)
                            view?.updatePreference(provideKey(PreferencesFragment.Constants.keyDeviceMeasurementInterval))
                        }

                        // Load the power off interval
                        val powerOffInterval = metadataResponse[BLECharacteristics.Characteristics.POWER_OFF_NO_DELAY_INTERVAL_UUID]
                        if (powerOffInterval != null) {
                            sharedPreferences.setStringPreference(provideKey(PreferencesFragment.Constants.keyDevicePowerOff), powerOffInterval, true)
                            view?.updatePreference(provideKey(PreferencesFragment.Constants.keyDevicePowerOff))
                        }

                        // Set last so actions stay blocked until all returned values are stored
                        // and shown.
                        isMetadataRead = true

                    } else {
                        // A failed read hides the loader; the next emission listing the device
                        // tries again.
                        view?.hideLoader()
                    }

                }

            }

        })

    }


    /**
     * Only the firmware update key is handled; any other key falls through and does nothing.
     */
    override fun handlePreferenceAction(preferenceKey: String) {

        if (!isMetadataRead) {
            return
        }

        when (preferenceKey) {

            provideKey(PreferencesFragment.Constants.keyFirmwareUpdate) -> {

                // Update the device
                connectedDevice?.run {
                    view?.showFirmwareLoader()
                    // Work runs on the io scheduler and results arrive on the UI scheduler, so the
                    // view can be updated directly from the subscriber.
                    otaHelper.updateDevice(this, File(""))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ update ->
                                when (update) {
                                    is OTAHelper.OTAUpdate.OTAStep -> {
                                        view?.updateLoader(update.status)
                                    }
                                    is OTAHelper.OTAUpdate.UpdateStatus -> {
                                        view?.updateCompletionPercentage(update.percentage)
                                    }
                                    is OTAHelper.OTAUpdate.OTAError -> view?.showError(update.error.message)
                                }
                            }, { exception ->
                                view?.dismissFirmwareLoader()
                                view?.showError(exception.message)
                            })
                } ?: run {
                    Logger.i("Device can't be update because it is not visible")
                }

            }

        }

    }

    /**
     * The temperature unit is a local setting, so it is applied even before metadata is read or
     * while disconnected.
     */
    override fun updateValue(value: PreferenceValue) {

        // Handle temperature unit changes
        if (value is PreferenceValue.TemperatureUnit) {
            temperatureManager.updateUnit()
            return
        }

        // Block other changes if the metadata was not received yet
        if (!isMetadataRead) {
            return
        }

        Logger.d("Value update will being started: $value")
        val deviceAddress = device?.address

        deviceAddress?.run {

            // Update the measurement interval
            if (value is PreferenceValue.MeasurementInterval) {
                view?.showDeviceMetadataLoader()
                // The loader is dismissed by valueWriteListener whether the write succeeds or
                // fails.
                bluetoothCommunicationManager.updateDeviceSettingValue(value.intervalInSec, DeviceSettingType.MEASUREMENT_INTERVAL, deviceAddress, valueWriteListener)
            }
            // Update the power off interval
            else if (value is PreferenceValue.PowerOffInterval) {
                view?.showDeviceMetadataLoader()
                bluetoothCommunicationManager.updateDeviceSettingValue(value.intervalInMinutes, DeviceSettingType.POWER_OFF, deviceAddress, valueWriteListener)
            }
            // Update the advertisement interval
            else if (value is PreferenceValue.AdvertisementInterval) {
                view?.showDeviceMetadataLoader()
                bluetoothCommunicationManager.updateDeviceSettingValue(value.intervalInSec, DeviceSettingType.ADVERT_INTERVAL, deviceAddress, valueWriteListener)
            }
            // Update snooze interval interval
            else if (value is PreferenceValue.SnoozeTimeInterval) {
                // The snooze interval is stored per user and device through the interactor, not
                // written to the device, so no loader is shown.
                usersInteractor.updateUserSnoozeTimeInterval(deviceId, value.intervalInMillis.toLong())
            }

        }

    }

    /**
     * Makes preference keys per device, e.g. "preferenceDevicePowerOff" with deviceId "A1" gives
     * "preferenceDevicePowerOff.A1", so the values of different devices never collide.
     */
    internal fun provideKey(baseKey: String) = "$baseKey.$deviceId"

    /**
     * One listener serves all three setting writes; the type argument tells which setting failed.
     */
    private val valueWriteListener = object : BluetoothCommunicationManager.OnValueWriteListener {

        override fun onValueWriteFinished(type: DeviceSettingType, isSuccess: Boolean) {

            Logger.i("Value type $type write finished with success: $isSuccess")
            view?.dismissDeviceMetadataLoader()

            if (!isSuccess) {
                view?.showSettingUpdateError(type)
            }

        }

    }


}
