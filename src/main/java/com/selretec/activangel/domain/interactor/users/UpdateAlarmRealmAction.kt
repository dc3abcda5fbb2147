/*
 * Realm write action that copies an alert's settings into the user's stored hypothermia or fever
 * alert, then marks the first linked device as changed.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.model.AlertModel
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class UpdateAlarmRealmAction(
    private val alarmType: AlarmType,
    private val user: UserDBModel,
    private val alertModel: AlertModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Only Hypothermia and Fever map to a stored alert. Any other type leaves dbModel null, so
        // the five field writes below are skipped.
        val dbModel = when (alarmType) {
            AlarmType.Hypothermia -> user.hypothermiaAlert
            AlarmType.Fever -> user.highFeverAlert
            else -> null
        }
        dbModel?.isEnabled = alertModel.isEnabled
        dbModel?.isVibrateEnabled = alertModel.hasVibration
        dbModel?.threshold = alertModel.threshold
        dbModel?.soundName = alertModel.soundName
        dbModel?.soundUri = alertModel.soundUri
        // This runs for every alarm type, even when no alert fields were written.
        user.devices.firstOrNull()?.lastUserChangeDate = Date()
    }
}
