/*
 * Fills one row of a device list with the device's name, profile photo, battery, cloud and signal
 * indicators, and a deleted state that recolours the row. bind sets everything except the
 * temperature and last-read time, which bindTemperature and bindLastDataTime set separately
 * because they need a unit and a formatter from the caller. The isFollowing flag switches the row
 * between showing battery, upload and signal indicators and showing only the download indicator.
 */
package com.selretec.activangel.ui.stories.devices.list.adapter

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.domain.model.ble.BLEStrength
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.extensions.batteryIndicatorImage
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.updateDrawableColorFilter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.stories.devices.list.model.DevicesListItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DateFormat
import java.util.Date
import kotterknife.bindView

/**
 * When moreItemClickListener is null, taps on the more button do nothing.
 */
class DevicesViewHolder(view: View, context: Context, private val moreItemClickListener: DevicesAdapter.OnMoreItemClickListener?) : BaseViewHolder<DevicesListItem>(view, context) {

    private val moreInfoButton: ImageButton by bindView(R.id.moreInfoButton)
    private val profileImageView: CircleImageView by bindView(R.id.profileImage)
    private val deletedUserTextView: TextView by bindView(R.id.deletedUserText)
    private val nameTextView: TextView by bindView(R.id.name)
    private val currentTemperatureTextView: TextView by bindView(R.id.temperature)
    private val batteryContainer: View by bindView(R.id.batteryContainer)
    private val batteryImageView: ImageView by bindView(R.id.batteryImage)
    private val batteryTextView: TextView by bindView(R.id.batteryText)
    private val signalImageView: ImageView by bindView(R.id.stempSignalImage)
    private val cloudDownloadImageView: ImageView by bindView(R.id.stempCloudDownload)
    private val cloudUploadImageView: ImageView by bindView(R.id.stempCloudUpload)
    private val lastReadTimeTextView: TextView by bindView(R.id.deviceLastReadTime)

    init {
        moreInfoButton.setOnClickListener {
            // The position is read when the tap happens, not when the holder is built, so a
            // recycled holder reports the item it shows now.
            moreItemClickListener?.itemClicked(adapterPosition)
        }
    }

    fun bindTemperature(data: DevicesListItem, temperatureUnit: TemperatureUnit) {
        // The chosen unit does the conversion and formatting, so the same item renders differently
        // per unit.
        currentTemperatureTextView.text = temperatureUnit.formatTemperature(context, data.lastTemperature)
    }

    fun bindLastDataTime(data: DevicesListItem, formatter: java.text.DateFormat) {
        // Date reads lastReadTimeTs as milliseconds since the epoch.
        lastReadTimeTextView.text = context.getString(R.string.device_last_time_format, formatter.format(Date(data.lastReadTimeTs)))
    }

    override fun bind(data: DevicesListItem) {
        nameTextView.text = data.name

        if(data.image != null) {
            Picasso.get().load(data.image)
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.icon_profile_outline)
                    .into(profileImageView)
        } else {
            // A recycled row may still show or still be loading the previous item's photo, so
            // that load is cancelled and the placeholder is set explicitly.
            Picasso.get().cancelRequest(profileImageView)
            profileImageView.setImageResource(R.drawable.icon_profile_outline)
        }

        // A level of 75 shows as "75%", but only low batteries show this text.
        batteryTextView.text = String.format("%d%%", data.batteryLevel)
        batteryTextView.visibility = if(data.isBatteryLow) View.VISIBLE else View.GONE

        updateIndicatorVisibility(!data.isFollowing, batteryContainer)
        // The battery icon is set even when the container is hidden, so it is already right if
        // isFollowing later turns false.
        batteryImageView.setImageDrawable(data.batteryLevel.batteryIndicatorImage(context))

        // Upload shows only for devices that are not followed and whose user is in the cloud;
        // download shows for every followed device.
        updateIndicatorVisibility(data.isAssociatedUserInCloud && !data.isFollowing, cloudUploadImageView)
        updateIndicatorVisibility(data.isFollowing, cloudDownloadImageView)

        updateIndicatorVisibility(!data.isFollowing, signalImageView)
        // The signal level uses both the RSSI and the last read time.
        signalImageView.setImageDrawable(
            BLEStrength.parseRssi(data.deviceRssi, data.lastReadTimeTs).loadSignalIndicator(context))


        // This runs last because it recolours views that the steps above have already filled.
        updateViewState(data.isDeleted)
    }

    private fun updateViewState(isDeleted: Boolean) {
        updateIndicatorVisibility(isDeleted, deletedUserTextView)

        val color = if (isDeleted) {
            context.color(R.color.main_theme_red)
        } else {
            context.color(R.color.main_theme)
        }

        profileImageView.borderColor = color
        nameTextView.setTextColor(color)

        cloudDownloadImageView.updateDrawableColorFilter(color)
        // The same red or theme colour tints the photo, its border, the name and the download
        // icon.
        profileImageView.updateDrawableColorFilter(color)
    }

    /**
     * Hidden views become INVISIBLE rather than GONE, so they keep their space and the row layout
     * stays in place.
     */
    private fun updateIndicatorVisibility(isVisible: Boolean, view: View) {
        view.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
