package com.selretec.activangel.utility.helper

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri

import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.orhanobut.logger.Logger

import javax.inject.Inject

/**
 * One MediaPlayer per helper, so each playMedia call replaces whatever is playing.
 */
class SoundHelper @Inject constructor(
        @ApplicationContext private val context: Context) {
    private val mediaPlayer = MediaPlayer().apply { isLooping = false }

    fun playMedia(uri: String, completionListener: MediaPlayer.OnCompletionListener) {
        // Stop and reset return the player to idle, the only state that accepts a new data source.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.setOnCompletionListener(completionListener)
        // Any load failure is logged and swallowed, leaving the player silent.
        try {
            mediaPlayer.setDataSource(context, Uri.parse(uri))
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
            }
            mediaPlayer.prepare() // might take long! (for buffering, etc)
        } catch (e: Exception) {
            Logger.e("Unable to load media")
        }
    }

    fun stopPlay() {
        // Only a playing player can be stopped; one that is idle, as after a failed load, is
        // just reset.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
    }

    fun loadAvailableNotificationSounds(): List<NotificationDataSound> {
        val r = RingtoneManager(context)
        r.setType(RingtoneManager.TYPE_NOTIFICATION)
        val c = r.cursor
        val result = mutableListOf<NotificationDataSound>()
        while (c.moveToNext()) {
            val id = c.getString(RingtoneManager.ID_COLUMN_INDEX)
            val uri = c.getString(RingtoneManager.URI_COLUMN_INDEX)
            val name = c.getString(RingtoneManager.TITLE_COLUMN_INDEX)

            // Appending the id turns the base URI into this sound's own URI.
            val ringtoneUri = "$uri/$id"
            result.add(NotificationDataSound(id, name, ringtoneUri))
        }
        // Built from a plain context, the ringtone manager leaves closing its cursor to the caller.
        c.close()
        return result
    }
}
