/*
 * The contract for the device details host screen: the presenter loads one device, turns it into a
 * DeviceHostUIModel and sends it to the view. Menu picks become view navigation calls. Sharing
 * goes back and forth: the view shows options, the presenter asks the view for a screenshot, and
 * the screenshot file comes back through loadScreenshot.
 */
package com.selretec.activangel.ui.stories.devices.details

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.manager.share.ShareType
import com.selretec.activangel.domain.model.DeviceModel

import java.io.File

interface DeviceDetailsHostContract {

    data class DeviceHostUIModel(
            val name: String,
            val hasActiveUser: Boolean,
            val isFollowedUser: Boolean
    ) {
        /**
         * Copies the display fields from a DeviceModel, renaming hasAssociatedUser to
         * hasActiveUser and isFollowing to isFollowedUser.
         */
        constructor(model: DeviceModel): this(
                name = model.name,
                hasActiveUser = model.hasAssociatedUser,
                isFollowedUser = model.isFollowing
        )
    }

    interface View: IBaseView {
        fun updateUI(deviceHostUIModel: DeviceHostUIModel): Unit

        fun loadChartScreen(): Unit

        fun loadAlarmScreen(): Unit

        fun showShareOptions()

        fun shareUrl(url: String)

        fun showShareLoader()

        fun hideShareLoader()

        fun showShareFailed()

        /**
         * The presenter's shareCurrent and shareHistorical call this with the matching ShareType.
         */
        fun takeScreenShot(shareType: ShareType)

        fun loadUserScreen()

        fun loadSettingsScreen()
    }

    interface Presenter: IBasePresenter<View> {

        fun updateUIIfNeeded(): Unit

        fun onChartMenuSelected(): Unit

        fun onAlarmSelected(): Unit

        fun onUserSelected(): Unit

        fun onSettingsSelected(): Unit

        fun loadDeviceDetails(deviceId: String?): Unit

        fun handleShareClicked()

        fun shareFullDevice()

        fun shareHistorical()

        fun shareCurrent()

        /**
         * A null file, or a device with no associated user, makes the presenter call
         * showShareFailed.
         */
        fun loadScreenshot(screenshotFile: File?, shareType: ShareType)

        fun supportShareMenu(): Boolean

    }
}
