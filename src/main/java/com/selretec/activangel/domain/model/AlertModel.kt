package com.selretec.activangel.domain.model

import com.selretec.activangel.domain.repository.database.models.AlertDBModel
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragmentContract

data class AlertModel(
    var isEnabled: Boolean,
    var hasVibration: Boolean,
    var threshold: Double,
    var soundUri: String?,
    var soundName: String?
) {

  constructor(dbModel: AlertDBModel) : this(
      isEnabled = dbModel.isEnabled,
      hasVibration = dbModel.isVibrateEnabled,
      threshold = dbModel.threshold,
      soundUri = dbModel.soundUri,
      soundName = dbModel.soundName
  )

  /**
   * The UI model carries no sound choice, so the sound fields start null and loadAlertAssets
   * reports no sound.
   */
  constructor(model: AlarmTemperatureFragmentContract.AlarmTemperatureUIModel) : this(
      isEnabled = model.hasAlert,
      hasVibration = model.hasVibration,
      threshold = model.threshold,
      soundUri = null,
      soundName = null
  )

  fun loadAlertAssets(): AlertAssets {
    return AlertAssets(
        hasVibration = this.hasVibration,
        hasSound = this.soundUri != null,
        soundUri = this.soundUri
    )
  }

}
