/*
 * Holds mutable alert settings built either from a stored database row or from the temperature
 * alarm screen's UI model. They are reduced to AlertAssets for output.
 */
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

  /**
   * Copies each field across; the database's isVibrateEnabled becomes hasVibration.
   */
  constructor(dbModel: AlertDBModel) : this(
      isEnabled = dbModel.isEnabled,
      hasVibration = dbModel.isVibrateEnabled,
      threshold = dbModel.threshold,
      soundUri = dbModel.soundUri,
      soundName = dbModel.soundName
  )

  constructor(model: AlarmTemperatureFragmentContract.AlarmTemperatureUIModel) : this(
      isEnabled = model.hasAlert,
      hasVibration = model.hasVibration,
      threshold = model.threshold,
      soundUri = model.soundUri,
      soundName = model.soundName
  )

  fun loadAlertAssets(): AlertAssets {
    return AlertAssets(
        hasVibration = this.hasVibration,
        hasSound = this.soundUri != null,
        soundUri = this.soundUri
    )
  }

}
