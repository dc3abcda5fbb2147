package com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound

import com.selretec.activangel.R
import com.selretec.activangel.ui.base.model.IBaseListType
import com.selretec.activangel.utility.helper.NotificationDataSound

//model that will allow for a user to have notification sound tones on the app
data class AlarmTemperatureSoundModel(
        val uri: String,
        val name: String,
        var isPlaying: Boolean = false,
        var isSelected: Boolean = false
) : IBaseListType {

    /**
     * Rows built from a sound start neither playing nor selected.
     */
    constructor(model: NotificationDataSound) :
            this(model.uri, model.name)

    /**
     * Used as the view type, so the adapter inflates this layout for each row.
     */
    override val layoutType: Int = R.layout.item_sound
}
