/*
 * Implements INotificationHelper with the application context and the system NotificationManager.
 * Resource-id overloads resolve their strings and forward to the string overloads, and the
 * big-text variant adds a BigTextStyle to a plain builder, so every builder comes from the one
 * string-based createNotification. On API 26 and later that method, given no channel, creates one
 * whose id is the package name and whose name is the app name. The other methods each fetch the
 * NotificationManager and forward one call to it.
 */
package com.selretec.activangel.utility.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.extensions.string

import javax.inject.Inject

class NotificationHelper @Inject constructor(
        @ApplicationContext private val context: Context) : INotificationHelper {
    override fun createBigStyledNotification(channelId: String?, openClass: Class<out Any?>, applicationIconId: Int, titleId: Int, messageId: Int, bigStyledMessageId: Int):
            NotificationCompat.Builder = createBigStyledNotification(
            channelId, openClass, applicationIconId, context.string(titleId),
            context.string(messageId), context.string(bigStyledMessageId))

    /**
     * The plain builder keeps message as the collapsed text; bigStyledMessage is shown only once
     * the notification is expanded.
     */
    override fun createBigStyledNotification(channelId: String?, openClass: Class<out Any?>, applicationIconId: Int, title: String, message: String, bigStyledMessage: String):
            NotificationCompat.Builder =
            createNotification(channelId, openClass, applicationIconId, title, message).setStyle(
                    NotificationCompat.BigTextStyle().bigText(bigStyledMessage)
            )

    override fun createNotification(channelId: String?, openClass: Class<out Any?>, applicationIconId: Int, titleId: Int, messageId: Int):
            NotificationCompat.Builder =
            createNotification(channelId, openClass, applicationIconId,
                    context.string(titleId), context.string(messageId))

    override fun createNotification(channelId: String?, openClass: Class<out Any?>, applicationIconId: Int, title: String?, message: String?):
            NotificationCompat.Builder {
        // On API 26+ a null channelId means the package name is used as the id. The channel is
        // then created with the interface defaults (low importance, private on the lock screen,
        // vibration, red light) on every such call, and for an existing id the system keeps its
        // settings and updates only the name. Below API 26 channels do not exist, so the empty id
        // is never read.
        val _channelId = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> channelId ?: context.packageName.let { defaultChannelId ->
                createNotificationChannel(
                        defaultChannelId,
                        context.string(R.string.application_name)
                )
            }
            else -> ""
        }
        // DEFAULT_ALL asks for the default sound, vibration and light, and setOnlyAlertOnce stops
        // them repeating when the same id is reposted while still shown. Auto-cancel removes the
        // notification once tapped, and the tap opens openClass in a new task or brings an
        // existing instance to the front.
        return NotificationCompat.Builder(context, _channelId)
                .setSmallIcon(applicationIconId)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setContentIntent(
                        PendingIntent.getActivity(
                                context, 0,
                                Intent(context, openClass).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                ), PendingIntent.FLAG_IMMUTABLE))
                .apply { if (title != null) setContentTitle(title) }
                .apply { if (message != null) setContentText(message) }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun createNotificationChannel(channelId: String, channelName: String, importance: Int,
                                           lockScreenVisibility: Int, hasVibration: Boolean,
                                           vibrationPattern: LongArray, hasLed: Boolean,
                                           ledColor: Int, soundUri: String?,
                                           audioAttributes: AudioAttributes?,
                                           makeNotificationSound: Boolean): String {

        // All settings go in before the channel is registered below, as the system ignores later
        // changes to most of them.
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            enableVibration(hasVibration)
            // A non-empty pattern turns vibration on, so it is set only for a vibrating channel.
            if (hasVibration) setVibrationPattern(vibrationPattern)
            enableLights(hasLed)
            lightColor = ledColor
            lockscreenVisibility = lockScreenVisibility
            // A custom sound needs both a uri and attributes; with either missing, the channel
            // keeps the default sound.
            if (soundUri != null && audioAttributes != null) {
                setSound(Uri.parse(soundUri), audioAttributes)
            }
            // Runs after the custom sound, so makeNotificationSound = false wins and silences the
            // channel even when soundUri was given.
            if (!makeNotificationSound) setSound(null, null)
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager).createNotificationChannel(channel)

        return channelId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun deleteNotificationChannel(channelId: String) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager).deleteNotificationChannel(channelId)
    }

    override fun showNotification(notification: Notification, id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager).notify(id, notification)
    }

    override fun hideNotification(id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager).cancel(id)
    }
}
