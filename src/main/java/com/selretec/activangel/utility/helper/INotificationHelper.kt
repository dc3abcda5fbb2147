/*
 * Declares building, showing and cancelling notifications and creating or deleting channels. The
 * builder methods return a NotificationCompat.Builder rather than a Notification, so callers can
 * adjust it, call build and pass the result to showNotification with an id that hideNotification
 * later cancels. Each builder comes in a string-resource form and a plain-string form, and the
 * channel methods need API 26.
 */
package com.selretec.activangel.utility.helper

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.support.v4.app.NotificationCompat

interface INotificationHelper {
    /**
     * Like createNotification, plus a longer text shown when the notification is expanded; a null
     * channelId leaves the channel choice to the implementation.
     */
    fun createBigStyledNotification(channelId: String? = null,
                                    openClass: Class<out Any?>,
                                    @DrawableRes applicationIconId: Int,
                                    @StringRes titleId: Int,
                                    @StringRes messageId: Int,
                                    @StringRes bigStyledMessageId: Int): NotificationCompat.Builder

    fun createBigStyledNotification(channelId: String? = null,
                                    openClass: Class<out Any?>,
                                    @DrawableRes applicationIconId: Int,
                                    title: String,
                                    message: String,
                                    bigStyledMessage: String): NotificationCompat.Builder

    fun createNotification(channelId: String? = null,
                           openClass: Class<out Any?>,
                           @DrawableRes applicationIconId: Int,
                           @StringRes titleId: Int,
                           @StringRes messageId: Int): NotificationCompat.Builder

    /**
     * Title and message may be null; NotificationHelper then leaves them unset.
     */
    fun createNotification(channelId: String? = null,
                           openClass: Class<out Any?>,
                           @DrawableRes applicationIconId: Int,
                           title: String?,
                           message: String?): NotificationCompat.Builder

    /**
     * Showing again with an id that is already on screen replaces that notification.
     */
    fun showNotification(notification: Notification, id: Int)

    fun hideNotification(id: Int)

    /**
     * Defaults declared here apply to every implementation, since Kotlin overrides cannot restate
     * them; NotificationHelper returns the given channelId so the call can serve as a value.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(channelId: String,
                                  channelName: String,
                                  importance: Int = NotificationManager.IMPORTANCE_LOW,
                                  lockScreenVisibility: Int = Notification.VISIBILITY_PRIVATE,
                                  hasVibration: Boolean = true,
                                  vibrationPattern: LongArray = longArrayOf(1000, 1000),
                                  hasLed: Boolean = true,
                                  ledColor: Int = Color.RED,
                                  soundUri: String? = null,
                                  audioAttributes: AudioAttributes? = null,
                                  makeNotificationSound: Boolean = true): String

    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteNotificationChannel(channelId: String)
}
