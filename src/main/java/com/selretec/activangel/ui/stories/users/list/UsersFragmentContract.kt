/*
 * Declares both sides of the users list screen: the view shows rows and dialogs, and the presenter
 * turns list positions from the view into actions and controls refreshing.
 */
package com.selretec.activangel.ui.stories.users.list

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.ui.stories.users.list.model.UsersListItem

interface UsersFragmentContract {

    interface View : IBaseView {
        fun updateUsers(users: List<UsersListItem>)
        fun loadUserDetails(userId: String)
        fun showMoreOptions(position: Int, isFollowing: Boolean, canUserDeleted: Boolean)
        fun confirmDelete(position: Int, name: String, followed: Boolean)
        fun loadDeviceDetails(linkedDevice: DeviceModel)
        fun showNoLinkedDevice()
        fun hideSyncLoader()
    }

    interface Presenter : IBasePresenter<View> {

        /**
         * A null id means browse mode; a non-null id makes item clicks link the clicked user to
         * that device.
         */
        fun initialize(selectedDeviceId: String?)

        fun pauseRefresh()
        fun resumeRefresh()

        fun updateIfNeeded()

        fun forceSync()

        fun itemClicked(position: Int)
        fun onMoreOptionClicked(position: Int)
        fun onEditSelected(position: Int)
        fun onDeleteSelected(position: Int, isConfirmed: Boolean)
    }
}
