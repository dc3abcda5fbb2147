/*
 * Builds a per-device settings screen in code. It inflates a resource that holds three categories,
 * then creates list and plain preferences whose keys carry the device id as a suffix, so each
 * device keeps its own stored values; the temperature unit uses one shared key. While the fragment
 * is resumed it listens to the shared preferences, and updateValues turns each change into a typed
 * PreferenceValue for valueChangedListener and refreshes the summaries. The host enables or
 * disables the device rows with updateDeviceConnectionStatus and receives firmware update clicks
 * through preferenceActionListener.
 */
package com.selretec.activangel.ui.stories.devices.details.settings.preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceCategory
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceManager
import android.view.ContextThemeWrapper

import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.temperature.TemperatureManager
import com.selretec.activangel.extensions.string
import com.selretec.activangel.extensions.stringArray
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate

class PreferencesFragment
    : PreferenceFragmentCompat()
    , SharedPreferences.OnSharedPreferenceChangeListener {

    // Receives a typed PreferenceValue each time a watched key changes while the fragment is
    // resumed, or when updateValues is called directly.
    interface PreferenceValueChangedListener {
        fun onPreferenceValueChanged(value: PreferenceValue)
    }

    // Receives the full per-device key of a clicked action row; only the firmware update row uses
    // it, so the value is its base key, a dot and the device id.
    interface PreferenceActionListener {
        fun onPreferenceActionClicked(preferenceKey: String)
    }

    // Both listeners are optional; when they are null, changes are still stored and summaries
    // still refresh, but nothing is reported.
    var valueChangedListener: PreferenceValueChangedListener? = null
    var preferenceActionListener: PreferenceActionListener? = null

    companion object {
        /**
         * Sets deviceId before onCreatePreferences runs, since every per-device key is built from
         * it.
         */
        fun newInstance(deviceId: String): PreferencesFragment {
            val fragment = PreferencesFragment()
            fragment.deviceId = deviceId
            return fragment
        }
    }

    // Base keys only; provideKey appends the device id before any of them is used to read or write
    // storage.
    class Constants {
        companion object {
            const val keySnoozeTime = "preferenceSnoozeTime"

            const val keyFirmwareVersion = "preferenceFirmwareVersion"
            const val keyFirmwareUpdate = "preferenceFirmwareUpdate"

            const val keyDeviceMeasurementInterval = "preferenceDeviceMeasurementInterval"
            const val keyDevicePowerOff = "preferenceDevicePowerOff"
            const val keyAdvertisingInterval = "preferenceAdvertisingInterval"
        }
    }

    private var deviceId: String by FragmentArgumentDelegate()

    // These lateinit fields are assigned in onCreatePreferences and initPreferenceGroups; the
    // later methods read them without checks, so they rely on those steps having run.
    private lateinit var settingsPreferenceCategory: PreferenceCategory
    private lateinit var deviceSettingsPreferenceCategory: PreferenceCategory
    private lateinit var firmwarePreferenceCategory: PreferenceCategory

    private lateinit var snoozePreference: ListPreference
    private lateinit var temperaturePreference: ListPreference
    private lateinit var firmwareVersionPreference: Preference
    private lateinit var firmwareUpdatePreference: Preference
    private lateinit var deviceMeasurementIntervalPreference: ListPreference
    private lateinit var devicePowerOffPreference: ListPreference
    private lateinit var advertisingIntervalPreference: ListPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The resource supplies only the three categories looked up below by key; every item
        // inside them is added in code.
        addPreferencesFromResource(R.xml.preferences_layout_generated)

        settingsPreferenceCategory = findPreference("preferenceCategorySettings") as PreferenceCategory
        deviceSettingsPreferenceCategory = findPreference("preferenceCategoryDeviceInfo") as PreferenceCategory
        firmwarePreferenceCategory = findPreference("preferenceCategoryFirmware") as PreferenceCategory
        // Must follow the category lookups, because each new preference is added to one of them.
        initPreferenceGroups()

        updatePreferenceSummaries()
        // Starts with the device rows disabled until the host passes true to
        // updateDeviceConnectionStatus.
        updateDeviceConnectionStatus(false)
    }

    private fun initPreferenceGroups() {
        // Runs only with an attached context. Each preference is themed through
        // ContextThemeWrapper and gets its key before addPreference; a default set with
        // setDefaultValue is written under that key when the preference joins the hierarchy and
        // nothing is stored there yet.
        context?.run {
            snoozePreference = ListPreference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            snoozePreference.apply {
                this.setDefaultValue("5")
                this.entries = this@run.stringArray(R.array.preference_snooze_time)
                this.entryValues = this@run.stringArray(R.array.preference_snooze_time_values)
                this.key = provideKey(Constants.keySnoozeTime)
                this.setSummary(R.string.preference_category_settings_snooze_information)
                this.setTitle(R.string.preference_category_settings_snooze)
            }
            settingsPreferenceCategory.addPreference(snoozePreference)

            temperaturePreference = ListPreference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            temperaturePreference.apply {
                // No default: a persisted "10" would pin Celsius over TemperatureManager's locale
                // default the first time Settings opens.
                this.entries = this@run.stringArray(R.array.preference_temperature)
                this.entryValues = this@run.stringArray(R.array.preference_temperature_values)
                this.key = TemperatureManager.Constants.temperatureKey
                this.setSummary(R.string.preference_category_settings_temperature_information)
                this.setTitle(R.string.preference_category_settings_temperature)
            }
            settingsPreferenceCategory.addPreference(temperaturePreference)

            advertisingIntervalPreference = ListPreference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            advertisingIntervalPreference.apply {
                this.setDefaultValue("2")
                this.entries = this@run.stringArray(R.array.preference_advertizing_time)
                this.entryValues = this@run.stringArray(R.array.preference_advertizing_time_values)
                this.key = provideKey(Constants.keyAdvertisingInterval)
                this.setSummary(R.string.preference_category_deviceinfo_advertising_interval_information)
                this.setTitle(R.string.preference_category_deviceinfo_advertising_interval)
                this.isEnabled = false
            }
            deviceSettingsPreferenceCategory.addPreference(advertisingIntervalPreference)

            deviceMeasurementIntervalPreference = ListPreference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            deviceMeasurementIntervalPreference.apply {
                this.setDefaultValue("60")
                this.entries = this@run.stringArray(R.array.preference_measurement_time)
                this.entryValues = this@run.stringArray(R.array.preference_measurement_time_values)
                this.key = provideKey(Constants.keyDeviceMeasurementInterval)
                this.setSummary(R.string.preference_category_deviceinfo_measurement_interval_information)
                this.setTitle(R.string.preference_category_deviceinfo_measurement_interval)
                this.isEnabled = false
            }
            deviceSettingsPreferenceCategory.addPreference(deviceMeasurementIntervalPreference)

            devicePowerOffPreference = ListPreference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            devicePowerOffPreference.apply {
                this.setDefaultValue("0")
                this.entries = this@run.stringArray(R.array.preference_power_off_time)
                this.entryValues = this@run.stringArray(R.array.preference_power_off_time_values)
                this.key = provideKey(Constants.keyDevicePowerOff)
                this.setSummary(R.string.preference_category_deviceinfo_power_interval_information)
                this.setTitle(R.string.preference_category_deviceinfo_power_interval)
            }
            deviceSettingsPreferenceCategory.addPreference(devicePowerOffPreference)

            firmwareVersionPreference = Preference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            firmwareVersionPreference.apply {
                this.setDefaultValue("?")
                this.key = provideKey(Constants.keyFirmwareVersion)
                this.setSummary(R.string.preference_category_firmware_version_information)
                this.setTitle(R.string.preference_category_firmware_version)
            }
            firmwarePreferenceCategory.addPreference(firmwareVersionPreference)

            firmwareUpdatePreference = Preference(ContextThemeWrapper(this, R.style.AppTheme_NoActionbar))
            firmwareUpdatePreference.apply {
                this.setDefaultValue("?")
                this.key = provideKey(Constants.keyFirmwareUpdate)
                this.setTitle(R.string.preference_category_firmware_uptodate)
                // Returning true marks the click as handled; for device id d1 the listener
                // receives preferenceFirmwareUpdate.d1.
                this.setOnPreferenceClickListener(object: Preference.OnPreferenceClickListener {
                    override fun onPreferenceClick(preference: Preference): Boolean {
                        preferenceActionListener?.onPreferenceActionClicked(preference.key)
                        return true
                    }

                })
            }
            firmwarePreferenceCategory.addPreference(firmwareUpdatePreference)
        }
    }

    private fun provideKey(baseKey: String): String {
        // For base key preferenceSnoozeTime and device id d1 this gives preferenceSnoozeTime.d1,
        // so two devices never share a stored value.
        return "$baseKey.$deviceId"
    }

    private fun updatePreferenceSummaries() {
        context?.run {
            preferenceScreen.run {
                val sharedPreferences = this.sharedPreferences

                // Fills the format string with the stored firmware version for this device, or ?
                // when none has been stored.
                firmwareVersionPreference.summary = String.format(string(R.string.preference_category_firmware_version_information),
                    sharedPreferences.getString(provideKey(Constants.keyFirmwareVersion), "?"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so changes made while paused do not reach
        // onSharedPreferenceChanged or the listeners.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    // Only the device and firmware rows are toggled; the snooze and temperature rows stay enabled
    // either way.
    fun updateDeviceConnectionStatus(isDeviceConnected: Boolean) {
        deviceMeasurementIntervalPreference.isEnabled = isDeviceConnected
        advertisingIntervalPreference.isEnabled = isDeviceConnected
        devicePowerOffPreference.isEnabled = isDeviceConnected
        firmwareVersionPreference.isEnabled = isDeviceConnected
        firmwareUpdatePreference.isEnabled = isDeviceConnected
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Null keys are ignored, and so are changes that arrive when the fragment has no context.
        key?.let { changedKey ->
            context?.run {
                updateValues(sp, changedKey, this)
            }
        }
    }

    // Dispatches on the changed key. Device keys are compared against their per-device forms, so a
    // change for another device matches no branch, while the temperature key is global. The three
    // list summaries are refreshed after any key, matched or not.
    fun updateValues(sharedPreferences: SharedPreferences? = null, key: String, context: Context) {
        // When no instance is passed, falls back to the default shared preferences of the given
        // context.
        val defaultSharedPreferences = sharedPreferences ?: PreferenceManager.getDefaultSharedPreferences(context)


        if (key == provideKey(Constants.keyFirmwareVersion)) {
            firmwareVersionPreference.summary = String.format(context.string(R.string.preference_category_firmware_version_information),
                defaultSharedPreferences.getString(key, "?")?:"")
        } else if (key == provideKey(Constants.keyDeviceMeasurementInterval)) {
            // A missing value sends nothing; a stored value is parsed with toInt, so 60 becomes
            // MeasurementInterval(60).
            defaultSharedPreferences.getString(key, null)?.let {
                valueChangedListener?.onPreferenceValueChanged(PreferenceValue.MeasurementInterval(it.toInt()))
            }
        } else if (key == provideKey(Constants.keySnoozeTime)) {
            // For a stored 5, 5 * 60 * 1000 gives SnoozeTimeInterval(300000).
            defaultSharedPreferences.getString(key, null)?.let {
                // stored in minutes, reported in milliseconds
                valueChangedListener?.onPreferenceValueChanged(PreferenceValue.SnoozeTimeInterval(it.toInt() * 60 * 1000))
            }
        } else if (key == provideKey(Constants.keyDevicePowerOff)) {
            defaultSharedPreferences.getString(key, null)?.let {
                valueChangedListener?.onPreferenceValueChanged(PreferenceValue.PowerOffInterval(it.toInt()))
            }
        } else if (key == provideKey(Constants.keyAdvertisingInterval)) {
            defaultSharedPreferences.getString(key, null)?.let {
                valueChangedListener?.onPreferenceValueChanged(PreferenceValue.AdvertisementInterval(it.toInt()))
            }
        } else if (key == TemperatureManager.Constants.temperatureKey) {
            // Carries no value and only signals that the unit setting changed.
            valueChangedListener?.onPreferenceValueChanged(PreferenceValue.TemperatureUnit())
        }

        updateSummary(context, Constants.keyDevicePowerOff, devicePowerOffPreference, defaultSharedPreferences, R.string.preference_category_deviceinfo_power_interval_information)
        updateSummary(context, Constants.keyAdvertisingInterval, advertisingIntervalPreference, defaultSharedPreferences, R.string.preference_category_deviceinfo_advertising_interval_information)
        updateSummary(context, Constants.keyDeviceMeasurementInterval, deviceMeasurementIntervalPreference, defaultSharedPreferences, R.string.preference_category_deviceinfo_measurement_interval_information)
    }

    // Picks the entry label whose index in entryValues matches the string stored under the
    // per-device key; for a stored 60, the summary shows the label at the position of 60 in the
    // measurement values array.
    private fun updateSummary(context: Context, key: String, preference: ListPreference, sharedPreferences: SharedPreferences, @StringRes unformattedSummaryTextId: Int) {
        preference.summary = String.format(context.string(unformattedSummaryTextId), preference.entries[preference.findIndexOfValue(sharedPreferences.getString(provideKey(key), ""))])
    }
}
