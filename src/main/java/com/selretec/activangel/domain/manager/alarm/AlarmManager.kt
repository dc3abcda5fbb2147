/*
 * Watches the users interactor for users with active alerts and turns each one into a
 * notification, and lazily creates the notification channels used for alerts and for ongoing
 * measurements. startListeningForAlarms keeps one subscription in disposeBag, samples alerted-user
 * lists once a minute and hands each user to alertUser. alertUser picks fever or hypothermia
 * assets, builds the notification on the channel from loadAlarmChannel, records the show time and
 * posts it. Both channel ids are cached in fields after the first call, so later calls reuse them.
 */
package com.selretec.activangel.domain.manager.alarm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context
import android.net.Uri
import android.os.Build

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.AlertAssets
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.string
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.utility.helper.INotificationHelper
import com.selretec.activangel.utility.helper.SoundHelper
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlarmManager @Inject constructor(@ApplicationContext private val context: Context,
                                       private val temperatureManager: ITemperatureManager,
                                       private val usersInteractor: IUsersInteractor,
                                       private val soundHelper: SoundHelper,
                                       private val notificationHelper: INotificationHelper,
                                       private val schedulerProvider: ISchedulerProvider)
  : IAlarmManager {

  /**
   * Ids handed to the notification helper when each channel is first created.
   */
  private object Constants {
    const val CHANNEL_ID_MEASUREMENT = "com.aangel.channel.measurement"
    const val CHANNEL_ID_ALARM = "com.aangel.channel.alarm"
  }

  /**
   * Null until loadAlarmChannel first runs; afterwards it holds the returned channel id, or an
   * empty string below API 26, so creation is never repeated.
   */
  private var alertChannelId: String? = null
  private var ongoingNotificationChannelId: String? = null
  private val disposeBag: CompositeDisposable = CompositeDisposable()

  override fun startListeningForAlarms() {
    // A non-empty bag means a subscription is already live, so repeated calls do not stack
    // duplicate listeners.
    if (disposeBag.size() > 0) return

    val disposable = usersInteractor.listAlertedUsers()
        .observeOn(schedulerProvider.io())
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .sample(1, TimeUnit.MINUTES)
        .subscribe({ usersList ->
          Logger.i("Alarm found for users: $usersList")
          usersList.forEach(this::alertUser)
        },
            { throwable ->
              // On error, clear the subscription and start listening again
              Logger.e("Something happened while listening for alerts $throwable")
              // Clearing first empties the bag, so the size guard lets the recursive call
              // subscribe again.
              disposeBag.clear()
              startListeningForAlarms()
            })
    disposeBag.add(disposable)
  }

  @SuppressLint("NewApi")
  private fun alertUser(user: UserModel) {
    // Fever takes precedence: hypothermia assets are used only when the user has no fever alert;
    // null assets mean no notification is built below.
    val alertAssets: AlertAssets? = if (user.hasFeverAlert()) user.feverAlert?.loadAlertAssets() else
      user.hypothermiaAlert?.loadAlertAssets()

    val notificationMessage = context.resources.getString(if (user.hasFeverAlert())
      R.string.alert_triggered_highfever_message else R.string.alert_triggered_hypothermia_message,
        user.name,
        temperatureManager.provideCurrentTemperatureUnit().formatTemperature(
            context = null,
            celsiusTemperature = user.lastMeasurement
        ).toString())

    alertAssets?.let { alertAsset ->
      val mainAlertBuilder = notificationHelper.createNotification(
          channelId = loadAlarmChannel(),
          openClass = Screens.DASHBOARD.activityClass,
          applicationIconId = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_stat_ic_launcher_app else R.mipmap.ic_launcher_app,
          title = context.string(R.string.alert_triggered_title),
          message = notificationMessage
      ).setLights(context.color(R.color.main_theme_darker), 3000, 3000)

      // Same 300 ms pattern that the alarm channel is created with.
      if (alertAsset.hasVibration) mainAlertBuilder.setVibrate(longArrayOf(300,300,300))

      if (alertAsset.hasSound) {
        // Sound is set only when the asset asks for sound and also carries a URI string.
        alertAsset.soundUri?.let { soundUri -> mainAlertBuilder.setSound(Uri.parse(soundUri)) }
      }

      // Records the show time before posting; when alertAssets is null neither this nor the
      // notification happens.
      usersInteractor.updateUserLastNotificationShownTime(user.id)
      // The id comes from the user id, so a new alert for the same user replaces that user's
      // earlier notification instead of adding another.
      notificationHelper.showNotification(mainAlertBuilder.build(), user.id.hashCode())
    }
  }

  override fun loadOngoingNotificationChannel(): String {
    // Created once on API 26 and above with low importance and no sound; below that an empty
    // string is cached, which is non-null and so also stops later attempts.
    if(ongoingNotificationChannelId == null) {
      ongoingNotificationChannelId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        notificationHelper.createNotificationChannel(
            channelId = Constants.CHANNEL_ID_MEASUREMENT,
            channelName = context.string(R.string.notification_channel_measurement_name),
            importance = IMPORTANCE_LOW,
            makeNotificationSound = false
        )
      } else ""
    }
    return ongoingNotificationChannelId.orEmpty()
  }

  override fun loadAlarmChannel(): String {
    if(alertChannelId == null) {
      alertChannelId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // Takes the first available notification sound; if none exist, null is passed as the
        // channel's soundUri.
        val soundUri = soundHelper
            .loadAvailableNotificationSounds()
            .firstOrNull()
        notificationHelper.createNotificationChannel(
            channelId = Constants.CHANNEL_ID_ALARM,
            channelName = context.string(R.string.notification_channel_alert_name),
            importance = IMPORTANCE_HIGH,
            vibrationPattern = longArrayOf(300, 300, 300),
            ledColor = context.color(R.color.main_theme_darker),
            soundUri = soundUri?.uri,
            audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        )
      } else ""
    }
    return alertChannelId.orEmpty()
  }

}
