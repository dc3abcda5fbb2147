/*
 * Contract for starting alert listening and getting the alert and measurement notification channel
 * ids.
 */
package com.selretec.activangel.domain.manager.alarm

interface IAlarmManager {
  fun startListeningForAlarms()

  fun loadOngoingNotificationChannel(): String

  fun loadAlarmChannel(): String
}
