/*
 * Drives the temperature-alarm settings screen for the user linked to a device. init finds that
 * user and subscribes to the user's data. It turns each emitted UserModel into an
 * AlarmTemperatureUIModel using the current temperature unit, caches it and pushes it to the view.
 * Each change handler builds an AlertModel from the cached model, changes one setting and passes
 * it to usersInteractor.updateAlarm; the cache itself is only replaced by later emissions from
 * loadUserAsync. init must run first, because alarmType is lateinit and the handlers do nothing
 * until both a user id and a model exist.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.AlertModel
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.repository.devices.IDeviceRepository
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundModel
import com.orhanobut.logger.Logger

import javax.inject.Inject

class AlarmTemperatureFragmentPresenter @Inject constructor(
        private val devicesInteractor: IDevicesInteractor,
        private val usersInteractor: IUsersInteractor,
        private val deviceRepository: IDeviceRepository,
        private val temperatureManager: ITemperatureManager
    ): BasePresenter<AlarmTemperatureFragmentContract.View>(), AlarmTemperatureFragmentContract.Presenter {

    private var uiModel: AlarmTemperatureFragmentContract.AlarmTemperatureUIModel? = null
    private lateinit var alarmType: AlarmType
    private var userId: String? = null

    override fun init(alarmType: AlarmType, deviceId: String) {
        this.alarmType = alarmType

        // If the device has no associated user, userId stays null, nothing is loaded, and every
        // update handler below does nothing.
        userId = deviceRepository.loadAssociatedUserForDevice(deviceId)?.id
        userId?.let {
            val disposable =
                    usersInteractor.loadUserAsync(it)
                            .map { AlarmTemperatureFragmentContract.AlarmTemperatureUIModel(alarmType, it, temperatureManager.provideCurrentTemperatureUnit()) }
                            .doOnNext { uiModel = it }
                            .subscribe({
                                view?.updateUI(it)
                            }, {
                                // A load failure is only logged and the view is not updated.
                                Logger.i("Failed to read user, $it")
                            })

            disposeBag.add(disposable)
        }
    }

    override fun onAlarmClicked() {
        userId?.let { id ->
            uiModel?.let {
                val alertModel = AlertModel(it)
                // The new value is the opposite of the cached one, and the cache only changes when
                // loadUserAsync emits again.
                alertModel.isEnabled = !alertModel.isEnabled

                usersInteractor.updateAlarm(alarmType, id, alertModel)
            }
        }
    }

    override fun onVibrateClicked() {
        userId?.let { id ->
            uiModel?.let {
                val alertModel = AlertModel(it)
                alertModel.hasVibration = !alertModel.hasVibration

                usersInteractor.updateAlarm(alarmType, id, alertModel)
            }
        }

    }

    override fun onThresholdClicked() {
        // This reads the lateinit alarmType, so calling it before init throws; the current
        // selection is null until a model has loaded.
        view?.showThresholdChooser(alarmType, uiModel?.threshold, temperatureManager.provideCurrentTemperatureUnit())
    }

    override fun onThresholdValueChanged(value: Double) {
        userId?.let { id ->
            uiModel?.let {
                val alertModel = AlertModel(it)
                alertModel.threshold = value

                usersInteractor.updateAlarm(alarmType, id, alertModel)
            }
        }
    }

    override fun onSoundClicked() {
        view?.showSoundChooser()
    }

    override fun onSoundSelected(alarmTemperatureSoundModel: AlarmTemperatureSoundModel) {
        userId?.let { id ->
            uiModel?.let {
                val alertModel = AlertModel(it)
                // Both the name and the URI come from the chosen sound; the UI model later derives
                // hasSound from the URI alone.
                alertModel.soundName = alarmTemperatureSoundModel.name
                alertModel.soundUri = alarmTemperatureSoundModel.uri

                usersInteractor.updateAlarm(alarmType, id, alertModel)
            }
        }
    }
}
