/*
 * Fills one users row from a UsersListItem: name, age with a plural word, profile picture,
 * clickability and dimming, a connection indicator and an alarm icon. The more button reports the
 * holder's adapter position to the listener passed in by UsersAdapter.
 */
package com.selretec.activangel.ui.stories.users.list.adapter

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.updateDrawableColorFilter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.stories.users.list.model.UsersListItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import kotterknife.bindView

class UsersViewHolder(
        view: View,
        context: Context,
        private val moreItemClickListener: UsersAdapter.OnMoreItemClickListener?
) : BaseViewHolder<UsersListItem>(view, context) {

    private val moreInfoButton by bindView<ImageButton>(R.id.moreInfoButton)
    private val nameTextView by bindView<TextView>(R.id.name)
    private val ageTextView by bindView<TextView>(R.id.age)
    private val profileImageView by bindView<CircleImageView>(R.id.profileImage)
    private val deletedUserTextView by bindView<TextView>(R.id.deletedUserText)
    private val alarmImageView by bindView<ImageView>(R.id.stempAlarmImage)
    private val cloudDownloadImageView by bindView<ImageView>(R.id.stempCloudDownload)
    private val indicatorImageView by bindView<ImageView>(R.id.indicatorImage)

    init {
        moreInfoButton.setOnClickListener {
            // The position is read at click time, so it follows the row's current place, and it
            // can be NO_POSITION (-1) once the row has been removed.
            moreItemClickListener?.itemClicked(adapterPosition)
        }
    }

    override fun bind(data: UsersListItem) {
        nameTextView.text = data.name
        // ageOfYear is both the format argument and the plural quantity, so 1 picks the singular
        // form of the year plural.
        ageTextView.text = context.getString(R.string.user_age, data.ageOfYear, context.resources.getQuantityText(R.plurals.year, data.ageOfYear))

        // Both branches set an image, so a recycled row never keeps the previous user's picture; a
        // URL is loaded centre-cropped to the view with the outline icon shown meanwhile.
        data.imageUrl?.let {
            Picasso.get().load(it).
                    centerCrop().
                    fit().
                    placeholder(R.drawable.icon_profile_outline).into(profileImageView)
        } ?: profileImageView.setImageResource(R.drawable.icon_profile_outline)

        // Users already holding a device cannot be picked when the device can be changed
        view.isClickable = !(data.supportsDeviceChange && data.hasDevice)

        // A row stays fully opaque when tappable or currently selected; supportsDeviceChange and
        // hasDevice true with isCurrentSelection false gives alpha 0.5.
        if (view.isClickable || data.isCurrentSelection) {
            view.alpha = 1f
        } else {
            view.alpha = 0.5f
        }

        // In device-change mode the current selection shows connected, another user with a device
        // shows the other icon, and the rest show not connected; otherwise only hasDevice decides.
        if (data.supportsDeviceChange) {
            indicatorImageView.setImageResource(
                    if (data.isCurrentSelection) R.drawable.icon_connection_indicator_connected
                    else {
                        if (data.hasDevice) R.drawable.icon_connection_indicator_other
                        else R.drawable.icon_connection_indicator_not_connected
                    }
            )
        } else {
            indicatorImageView.setImageResource(if (data.hasDevice) R.drawable.icon_connection_indicator_connected
            else R.drawable.icon_connection_indicator_not_connected)
        }

        updateIndicatorVisibility(data.hasAlarm, alarmImageView)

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
        ageTextView.setTextColor(color)

        cloudDownloadImageView.drawable.updateDrawableColorFilter(color)
        profileImageView.drawable.updateDrawableColorFilter(color)

        if (isDeleted) {
            indicatorImageView.drawable.updateDrawableColorFilter(color)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does not shift.
     */
    private fun updateIndicatorVisibility(isVisible: Boolean, view: View) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else view.visibility = View.INVISIBLE
    }
}
