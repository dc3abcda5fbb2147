package com.selretec.activangel.ui.stories.devices.details.settings.preferences

/**
 * Measurement and advertisement intervals are in seconds, the power-off interval in minutes and
 * the snooze interval in milliseconds; TemperatureUnit holds no value.
 */
sealed class PreferenceValue {
    class TemperatureUnit : PreferenceValue()
    class MeasurementInterval(val intervalInSec : Int) : PreferenceValue()
    class AdvertisementInterval(val intervalInSec : Int) : PreferenceValue()
    class PowerOffInterval(val intervalInMinutes : Int) : PreferenceValue()
    class SnoozeTimeInterval(val intervalInMillis : Int) : PreferenceValue()
}
