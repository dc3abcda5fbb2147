/*
 * Shows users in a pull-to-refresh list and hands every user action to the presenter, which
 * answers through the view methods here. It answers by replacing rows, opening the user or device
 * screens, or raising dialogs. initObjects registers the swipe callback, runs the base setup,
 * passes the selected device id to the presenter and then attaches the row listeners. Refresh
 * follows the lifecycle: it resumes in onResume and pauses in onPause. A swipe forces a sync, and
 * the presenter later stops the spinner through hideSyncLoader.
 */
package com.selretec.activangel.ui.stories.users.list

import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.StackingBehavior
import com.selretec.activangel.R
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.extensions.createAlert
import com.selretec.activangel.ui.base.list.BaseListFragment
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import com.selretec.activangel.ui.screens.ScreenData
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.ui.stories.users.list.adapter.UsersAdapter
import com.selretec.activangel.ui.stories.users.list.model.UsersListItem
import javax.inject.Inject

class UsersListFragment: BaseListFragment<UsersListItem, UsersFragmentContract.View, UsersFragmentContract.Presenter>(),
    UsersFragmentContract.View,
    BaseListFragment.OnSwipeRefreshCallbackListener {
    @Inject
    lateinit var adapter: UsersAdapter

    override fun loadAdapter() = adapter

    /**
     * Stored through FragmentArgumentDelegate; newInstance writes it when the fragment is created
     * and initObjects reads it once.
     */
    private var selectedDeviceId: String by FragmentArgumentDelegate()

    override fun initObjects() {
        setOnSwipeRefreshCallbackListener(this)

        super.initObjects()
        presenter.initialize(
            if (selectedDeviceId == Constants.Unknown) {
                null
            } else selectedDeviceId
        )
        initHandlers()
    }

    override fun onResume() {
        super.onResume()

        presenter.resumeRefresh()
    }

    override fun onPause() {
        super.onPause()

        presenter.pauseRefresh()
    }

    /**
     * Each call is a full snapshot: old rows are cleared first, so an empty list leaves the screen
     * empty rather than keeping stale users.
     */
    override fun updateUsers(users: List<UsersListItem>) {
        adapter.removeAllItems()
        adapter.addItems(users)
    }

    override fun isPullToRefreshEnabled(): Boolean {
        return true
    }

    private fun initHandlers() {
        // UsersAdapter copies this listener into each view holder when the holder is created, so
        // it must be set before rows are built; holders made earlier would keep a null listener.
        adapter.moreItemClickListener = object : UsersAdapter.OnMoreItemClickListener {
            override fun itemClicked(position: Int) {
                presenter.onMoreOptionClicked(position)
            }
        }

        adapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun listItemClicked(v: View, position: Int) {
                presenter.itemClicked(position)
            }
        })
    }

    override fun loadUserDetails(userId: String) {
        // Without an attached context nothing is started.
        context?.let { Screens.USER_DETAILS.createIntent(it, ScreenData.UserScreenData(userId)) }?.let {
            startActivity(
                it
            )
        }
    }

    /**
     * Edit is always offered. When deletion is allowed, the negative button reads Unfollow for a
     * followed user or Delete otherwise and calls onDeleteSelected with false, with Cancel as the
     * neutral button; otherwise the negative button is just Cancel. With no activity the builder
     * stays null and no dialog appears.
     */
    override fun showMoreOptions(position: Int, isFollowing: Boolean, canUserDeleted: Boolean) {
        val builder = activity?.createAlert(getString(R.string.user_choose_title))?.run {
            positiveText(R.string.user_choose_action_edit)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        presenter.onEditSelected(position)
                    }
                }).stackingBehavior(StackingBehavior.ALWAYS)
        }

        if (canUserDeleted) {
            builder?.negativeText(if (isFollowing) {
                R.string.user_choose_action_unfollow
            } else {
                R.string.user_choose_action_delete
            })?.onNegative(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    presenter.onDeleteSelected(position, false)
                }
            })?.neutralText(R.string.cancel)
        } else {
            builder?.negativeText(R.string.cancel)
        }

        builder?.show()
    }

    override fun confirmDelete(position: Int, name: String, followed: Boolean) {
        // The message and the confirm button both switch on followed, and only the confirm button
        // calls onDeleteSelected with true.
        activity?.createAlert(getString(R.string.user_choose_action_delete_confirm_title))?.
            content(if (followed) {
                R.string.user_choose_action_unfollow_confirm_message
            } else {
                R.string.user_choose_action_delete_confirm_message
            })?.
            positiveText(if (followed) {
                R.string.user_choose_action_unfollow_confirm_action
            } else {
                R.string.user_choose_action_delete_confirm_action
            })?.negativeText(R.string.cancel)?.
            onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    presenter.onDeleteSelected(position, true)
                }
            })?.stackingBehavior(StackingBehavior.ALWAYS)?.show()
    }

    override fun loadDeviceDetails(linkedDevice: DeviceModel) {
        activity?.let { Screens.DEVICE_DETAILS.createIntent(it, ScreenData.DeviceDetailsScreenData(linkedDevice.id))}?.
            let { startActivity(it)}
    }

    override fun showNoLinkedDevice() {
        activity?.createAlert(R.string.user_details_device_notfound_title, R.string.user_details_device_notfound_message)?.show()
    }

    override fun hideSyncLoader() {
        // Stops the pull-to-refresh spinner started by a swipe.
        setSwipeRefreshFinished()
    }

    override fun onSwipeRefreshed() {
        presenter.forceSync()
    }

    /**
     * Holds the sentinel device id that initObjects turns into null.
     */
    class Constants{
        companion object {
            const val Unknown = "Unknown"
        }
    }

    companion object {
        fun newInstance(selectedDeviceId: String): UsersListFragment = UsersListFragment().also {
            it.selectedDeviceId = selectedDeviceId
        }
    }
}
