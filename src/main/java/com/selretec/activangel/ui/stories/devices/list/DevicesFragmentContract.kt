/*
 * Defines the two sides of the device-list screen: the view forwards lifecycle events and row taps
 * to the presenter, which answers with item lists, option menus, navigation by id, the temperature
 * unit and hiding the sync loader.
 */
package com.selretec.activangel.ui.stories.devices.list

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.ui.stories.devices.list.model.DevicesListItem

interface DevicesFragmentContract {

    interface Presenter : IBasePresenter<DevicesFragmentContract.View> {
        fun initialize()
        fun pauseRefresh()
        fun resumeRefresh()
        fun updateIfNeeded()
        /**
         * Each position indexes the presenter's most recent device list, from which the view's
         * items were built.
         */
        fun onMoreOptionClicked(position: Int)
        fun onDeviceSelected(position: Int)
        fun onDeleteSelected(position: Int, deleteWithUsers: Boolean)
        fun forceSync()
    }

    interface View : IBaseView {
        fun updateDevices(devices: List<DevicesListItem>)
        fun showMoreOptions(position: Int,isFollowing: Boolean)
        fun openDeviceDetails(id: String)
        fun updateTemperatureUnit(temperatureUnit: TemperatureUnit)
        fun hideSyncLoader()
    }
}
