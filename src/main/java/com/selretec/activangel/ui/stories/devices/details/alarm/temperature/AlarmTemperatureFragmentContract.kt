/*
 * Defines the contract between the temperature-alarm screen and its presenter. The view draws an
 * AlarmTemperatureUIModel and opens the sound and threshold choosers. The presenter is first given
 * an alarm type and a device id through init, and then receives the user's clicks and choices.
 * AlarmTemperatureUIModel flattens one of a user's alerts into the flags and values the view
 * shows, and its secondary constructor builds it from a UserModel.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundModel

interface AlarmTemperatureFragmentContract {

    interface View: IBaseView {

        fun updateUI(model: AlarmTemperatureUIModel)
        fun showSoundChooser()
        /**
         * The presenter passes null as currentSelection while no alarm settings have been loaded
         * yet.
         */
        fun showThresholdChooser(alarmType: AlarmType, currentSelection: Double?, temperatureUnit: TemperatureUnit)
    }

    interface Presenter: IBasePresenter<View> {

        fun init(alarmType: AlarmType, deviceId: String)
        fun onAlarmClicked()
        fun onVibrateClicked()
        fun onThresholdClicked()
        fun onThresholdValueChanged(value: Double)
        fun onSoundClicked()
        fun onSoundSelected(alarmTemperatureSoundModel: AlarmTemperatureSoundModel)

    }

    data class AlarmTemperatureUIModel(
            val type: AlarmType,
            val temperatureUnit: TemperatureUnit = TemperatureUnit.Celsius,
            var hasAlert: Boolean = false,
            var hasVibration: Boolean = false,
            var hasThreshold: Boolean = false,
            var threshold: Double = 0.0,
            var hasSound: Boolean = false,
            var soundName: String? = null,
            var soundUri: String? = null
    ) {

        /**
         * Starts from the primary constructor's defaults, so an alarm type other than Hypothermia
         * or Fever, or a null alert, leaves every flag false, threshold at 0.0 and both sound
         * fields null.
         */
        constructor(type: AlarmType,
                    model: UserModel,
                    temperatureUnit: TemperatureUnit): this(type, temperatureUnit) {

            val alert = when(type) {
                AlarmType.Hypothermia -> model.hypothermiaAlert
                AlarmType.Fever -> model.feverAlert
                else -> null
            }

            alert?.apply {
                hasAlert = isEnabled
                // Inside apply the alert is the innermost receiver, so a bare name that the alert
                // also has refers to the alert's own property; the label is what makes these
                // assignments reach the UI model.
                this@AlarmTemperatureUIModel.hasVibration = hasVibration
                // A threshold equal to the value AppConstants.undefinedDeviceData() returns counts
                // as unset, so hasThreshold becomes false, but that value is still copied into
                // threshold on the next line.
                hasThreshold = threshold != AppConstants.undefinedDeviceData()
                this@AlarmTemperatureUIModel.threshold = this.threshold
                // hasSound depends only on the URI, so a sound name with a null URI still gives
                // false.
                hasSound = soundUri != null
                this@AlarmTemperatureUIModel.soundName = this.soundName
                this@AlarmTemperatureUIModel.soundUri = this.soundUri
            }
        }
    }
}
