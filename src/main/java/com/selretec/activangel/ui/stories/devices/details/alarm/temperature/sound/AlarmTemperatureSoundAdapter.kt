/*
 * Shows the available notification sounds as a list and lets the user play or stop each one from
 * its row. On construction it loads the sounds from SoundHelper and wraps each in a model. View
 * holders report taps back to onAlarmSoundPlayClicked, which flips isPlaying flags, starts or
 * stops playback and redraws the rows it touched. unfinishedMediaItemPosition records which row is
 * currently playing.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.ui.base.list.adapter.BaseAdapter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.utility.helper.SoundHelper
import javax.inject.Inject

//adapter for notification sound tones
class AlarmTemperatureSoundAdapter @Inject constructor(
        @ApplicationContext context: Context,
        private val soundHelper: SoundHelper
) : BaseAdapter<AlarmTemperatureSoundModel>(context), AlarmTemperatureSoundViewHolder.OnAlarmSoundPlayClickedListener {

    /**
     * Set when playback starts and reset to null by the completion callback.
     */
    private var unfinishedMediaItemPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AlarmTemperatureSoundModel> =
            AlarmTemperatureSoundViewHolder(
                    LayoutInflater.from(context).inflate(viewType, parent, false),
                    context,
                    this
            ).also { it.prepareItemOnClick() }

    /**
     * Example: row 2 is playing and row 5 is tapped. Row 2 is marked not playing and redrawn, row
     * 5 is marked playing and recorded, and then row 5 is redrawn.
     */
    override fun onAlarmSoundPlayClicked(position: Int) {
        val item = items[position]
        if (!item.isPlaying) {
            if (unfinishedMediaItemPosition != null) {
                items[unfinishedMediaItemPosition!!].isPlaying = false
                notifyItemChanged(unfinishedMediaItemPosition!!)
            }
            item.isPlaying = true
            unfinishedMediaItemPosition = position
            // The callback keeps the item and position from when playback began, so it resets that
            // row even after later taps.
            soundHelper.playMedia(item.uri, MediaPlayer.OnCompletionListener {
                item.isPlaying = false
                unfinishedMediaItemPosition = null
                notifyItemChanged(position)
            })
        } else {
            soundHelper.stopPlay()
            item.isPlaying = false
        }
        // Redraws the tapped row in both branches so its icon switches between play and pause.
        notifyItemChanged(position)
    }

    init {
        addItems(soundHelper.loadAvailableNotificationSounds().map { AlarmTemperatureSoundModel(it) })
    }

}
