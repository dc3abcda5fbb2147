/*
 * Defines the presenter and view pair for a device's settings screen. The presenter receives a
 * device id, preference actions and changed values, and drives the view's firmware-update
 * progress, metadata loaders, connectivity state, per-key preference refreshes and errors.
 */
package com.selretec.activangel.ui.stories.devices.details.settings

import com.selretec.activangel.architecture.IBaseLoaderView
import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.domain.bluetooth.manager.DeviceSettingType
import com.selretec.activangel.domain.bluetooth.ota.OTAStatus
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferenceValue

interface SettingsFragmentContract {

    interface Presenter : IBasePresenter<View> {

        fun startCheckingDeviceConnection(deviceId: String)

        fun handlePreferenceAction(preferenceKey: String)

        fun updateValue(value: PreferenceValue)

    }

    interface View : IBaseLoaderView {

        fun updateLoader(status: OTAStatus)

        fun updateCompletionPercentage(percentage: Int)

        fun showFirmwareLoader()

        fun dismissFirmwareLoader()

        fun showDeviceMetadataLoader()

        fun dismissDeviceMetadataLoader()

        fun showError(errorMessage: String?)

        fun updateDeviceConnectivityStatus(isConnected: Boolean)

        /**
         * The key already carries the device id, because the presenter builds it as the base key,
         * a dot, and the id.
         */
        fun updatePreference(preferenceKey: String)

        fun showSettingUpdateError(settingType: DeviceSettingType)
    }

}
