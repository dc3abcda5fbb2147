/*
 * Shows the devices list with pull-to-refresh and hands every user action to the presenter, which
 * drives the screen back through the contract methods. initObjects registers the swipe listener,
 * turns off item animations, starts the presenter and attaches the adapter click handlers.
 * onResume and onPause resume and pause the presenter's refreshing. Device data arrives as whole
 * lists that replace the adapter contents. A temperature unit change is sent as a payload so that
 * only the temperature views rebind. The more-options dialog routes unfollow or delete choices
 * back to the presenter by list position.
 */
package com.selretec.activangel.ui.stories.devices.list

import android.support.v7.widget.RecyclerView
import android.view.View
import com.afollestad.materialdialogs.StackingBehavior
import com.selretec.activangel.R
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.extensions.createAlert
import com.selretec.activangel.ui.base.list.BaseListFragment
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.screens.ScreenData
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.ui.stories.devices.list.adapter.DevicesAdapter
import com.selretec.activangel.ui.stories.devices.list.model.DevicesListItem
import javax.inject.Inject

class DevicesListFragment: BaseListFragment<DevicesListItem, DevicesFragmentContract.View,
        DevicesFragmentContract.Presenter>(), DevicesFragmentContract.View,
        BaseListFragment.OnSwipeRefreshCallbackListener {
    @Inject lateinit var adapter: DevicesAdapter

    override fun loadAdapter() = adapter

    override fun initObjects() {
        setOnSwipeRefreshCallbackListener(this)
        super.initObjects()
        // With the animator removed, the full replace in updateDevices and the payload updates
        // redraw rows without change animations.
        view!!.findViewById<RecyclerView>(R.id.listView).itemAnimator = null
        presenter.initialize()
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
     * Clears and re-adds instead of diffing, so each update rebinds every row, and an empty list
     * leaves the adapter empty.
     */
    override fun updateDevices(devices: List<DevicesListItem>) {
        adapter.removeAllItems()
        adapter.addItems(devices)
    }

    /**
     * Both listeners report only the adapter position, and the presenter resolves which device it
     * refers to.
     */
    private fun initHandlers() {
        adapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun listItemClicked(v: View, position: Int) {
                presenter.onDeviceSelected(position)
            }
        })

        adapter.moreItemClickListener = object : DevicesAdapter.OnMoreItemClickListener {
            override fun itemClicked(position: Int) {
                presenter.onMoreOptionClicked(position)
            }
        }
    }

    /**
     * For example, isFollowing true gives the unfollow title, message and action with no neutral
     * button, and the positive button calls onDeleteSelected(position, false). isFollowing false
     * uses the delete texts and adds a neutral button that calls it with true.
     */
    override fun showMoreOptions(position: Int, isFollowing: Boolean) {
        activity?.let {
            val title = getString(if (isFollowing) R.string.device_choose_unfollow_title else R.string.device_choose_delete_title)
            val message = getString(if (isFollowing) R.string.device_choose_unfollow_message else R.string.device_choose_delete_message)
            val action = getString(if (isFollowing) R.string.device_choose_unfollow_action else R.string.device_choose_delete_action)
            // Without an Activity no dialog is shown.
            it.createAlert(title).content(message).positiveText(action)
        }?.apply {
            if (!isFollowing) {
                neutralText(R.string.device_choose_delete_action_and_user)
                onNeutral({
                    _, _ -> presenter.onDeleteSelected(position, true)
                })
            }
        }?.negativeText(R.string.cancel)
        ?.onPositive { _, _ -> presenter.onDeleteSelected(position, false) }
        ?.stackingBehavior(StackingBehavior.ALWAYS)
        ?.show()
    }

    override fun openDeviceDetails(id: String) {
        // If there is no Activity, no intent is built and nothing is started.
        activity?.let {
            Screens.DEVICE_DETAILS.createIntent(it, ScreenData.DeviceDetailsScreenData(id))
        }?.let { startActivity(it) }
    }

    override fun updateTemperatureUnit(temperatureUnit: TemperatureUnit) {
        // Posted to the list so the notification runs on a later pass of the UI thread rather than
        // inside this call. The unit goes as a payload to every row from 0 to itemCount, and
        // view!! throws if the fragment has no view.
        view!!.findViewById<RecyclerView>(R.id.listView).post {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, temperatureUnit)
        }
    }

    override fun onSwipeRefreshed() {
        // The refresh spinner stays visible until the presenter calls hideSyncLoader.
        presenter.forceSync()
    }

    override fun hideSyncLoader() {
        setSwipeRefreshFinished()
    }

    override fun isPullToRefreshEnabled(): Boolean {
        return true
    }
}
