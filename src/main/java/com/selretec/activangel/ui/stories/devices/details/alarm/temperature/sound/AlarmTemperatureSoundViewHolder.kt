/*
 * Draws one row of the sound list from its model: the name, a selection mark and a play or pause
 * icon. A tap on the icon goes to the listener together with the row's position. The adapter then
 * changes the model and asks for a redraw, which calls bind again.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import kotterknife.bindView

class AlarmTemperatureSoundViewHolder(
        view: View,
        context: Context,
        private val clickListener: OnAlarmSoundPlayClickedListener

) : BaseViewHolder<AlarmTemperatureSoundModel>(view, context) {

    private val selectedIndicator by bindView<ImageView>(R.id.soundSelectedSoundIndicator)
    private val playPauseIndicator by bindView<ImageView>(R.id.soundPlayIndicator)
    private val titleTextView by bindView<TextView>(R.id.soundTitle)

    /**
     * Holders are reused, so every view is set from the model on each bind.
     */
    override fun bind(data: AlarmTemperatureSoundModel) {
        refreshPlayPauseIndicator(data.isPlaying)
        titleTextView.text = data.name
        selectedIndicator.visibility = if (data.isSelected) View.VISIBLE else View.GONE

        // The position is read when the tap happens, so it stays correct after rows shift.
        playPauseIndicator.setOnClickListener { clickListener.onAlarmSoundPlayClicked(adapterPosition) }
    }

    private fun refreshPlayPauseIndicator(isPlaying: Boolean) {
        playPauseIndicator.setImageResource(if (isPlaying) R.drawable.icon_pause else R.drawable.icon_play)
    }

    /**
     * The adapter implements this and passes itself in when it creates each holder.
     */
    interface OnAlarmSoundPlayClickedListener {
        fun onAlarmSoundPlayClicked(position: Int)
    }
}
