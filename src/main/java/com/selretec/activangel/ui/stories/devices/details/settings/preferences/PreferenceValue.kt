package com.selretec.activangel.ui.stories.devices.details.settings.preferences

/**
 * Every subtype carries its interval in seconds except TemperatureUnit, which holds no value.
 */
sealed class PreferenceValue {
    class TemperatureUnit : PreferenceValue()
    class MeasurementInterval(val intervalInSec : Int) : PreferenceValue()
    class AdvertisementInterval(val intervalInSec : Int) : PreferenceValue()
    class PowerOffInterval(val intervalInSec : Int) : PreferenceValue()
    class SnoozeTimeInterval(val intervalInSec : Int) : PreferenceValue()
}
