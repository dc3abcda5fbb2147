/*
 * Hosts a device's chart, users, alarm and settings screens in one frame, switched from a bottom
 * navigation bar. Menu taps go only to the presenter, which calls back the matching load*Screen
 * method, so the activity just swaps fragments. The device id from the launch intent goes to the
 * presenter and to each of the four fragments, which are built once per activity instance. The
 * presenter also drives which menu items are enabled and the share flow: whether the share item
 * shows, the three-way share dialog, screenshots, the progress dialog and the failure alert.
 */
package com.selretec.activangel.ui.stories.devices.details

import android.app.Fragment
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import com.afollestad.materialdialogs.StackingBehavior
import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.share.ShareType
import com.selretec.activangel.extensions.createAlert
import com.selretec.activangel.extensions.replaceFragment
import com.selretec.activangel.extensions.string
import com.selretec.activangel.ui.base.BaseActivity
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.screens.ScreenData
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragment
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragment
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsHostFragment
import com.selretec.activangel.ui.stories.users.list.UsersListFragment
import com.selretec.activangel.utility.helper.CommunicationHelper
import com.selretec.activangel.utility.helper.IAlertHelper
import com.selretec.activangel.utility.helper.ScreenshotHelper

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import kotterknife.bindView

class DeviceDetailsHostActivity :
        BaseActivity<DeviceDetailsHostContract.View, DeviceDetailsHostContract.Presenter>(),
        DeviceDetailsHostContract.View {

    @Inject
    lateinit var dispatchingFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var alertHelper: IAlertHelper

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val bottomNavigationMenu: BottomNavigationView by bindView(R.id.deviceDetailsHostBottomNavigationView)
    private lateinit var chartsFragment: ChartFragment
    private lateinit var usersListFragment: UsersListFragment
    private lateinit var alarmFragment: AlarmHostFragment
    private lateinit var settingsHostFragment: SettingsHostFragment
    /**
     * Remembers which fragment occupies the frame, so selecting the screen already shown does
     * nothing.
     */
    private var currentFragment: BaseFragment<*, *>? = null

    override fun initObjects() {
        super.initObjects()
        initEventHandlers()
        // Inside run, this is the device id string from the intent.
        intent.getStringExtra(ScreenData.DeviceDetailsScreenData.deviceId).run {
            presenter.loadDeviceDetails(this)
            // The check stops a second call from rebuilding the four fragments. They must exist
            // before loadChartScreen, which reads chartsFragment.
            if (!::chartsFragment.isInitialized) {
                chartsFragment = ChartFragment.newInstance(this)
                usersListFragment = UsersListFragment.newInstance(this)
                alarmFragment = AlarmHostFragment.newInstance(this)
                settingsHostFragment = SettingsHostFragment.newInstance(this)
            }
        }
        // The chart is the screen shown first.
        loadChartScreen()
        // Rebuilds the options menu so onCreateOptionsMenu asks presenter.supportShareMenu again.
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        presenter.updateUIIfNeeded()
    }

    private fun initEventHandlers() {
        bottomNavigationMenu.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuAlarm -> presenter.onAlarmSelected()
                R.id.menuChart -> presenter.onChartMenuSelected()
                R.id.menuSettings -> presenter.onSettingsSelected()
                R.id.menuUser -> presenter.onUserSelected()
                else -> println("Unknown menu item")
            }
            // Returning true marks the tapped item as selected for every id, unknown ones
            // included.
            true
        }
    }

    override fun loadChartScreen() {
        updateCurrentFragment(chartsFragment)
    }

    override fun loadUserScreen() {
        updateCurrentFragment(usersListFragment)
    }

    override fun loadAlarmScreen() {
        updateCurrentFragment(alarmFragment)
    }

    override fun loadSettingsScreen() {
        updateCurrentFragment(settingsHostFragment)
    }

    override fun showShareOptions() {
        // The three actions are stacked: positive shares the current state, neutral the history
        // and negative the whole device.
        createAlert(titleId = R.string.stemp_share_title,
                messageId = R.string.stemp_share_message)
                .stackingBehavior(StackingBehavior.ALWAYS)
                .positiveText(R.string.stemp_share_current)
                .onPositive { _, _ -> presenter.shareCurrent() }
                .neutralText(R.string.stemp_share_historical)
                .onNeutral { _, _ -> presenter.shareHistorical() }
                .negativeText(R.string.stemp_share_stemp)
                .onNegative { _, _ -> presenter.shareFullDevice() }
                .show()
    }

    private fun updateCurrentFragment(fragment: BaseFragment<*, *>) {
        // Reference equality on the same instances means tapping chart twice leaves the frame
        // untouched. A change calls onDestroyView on the outgoing fragment before replacing it.
        if (currentFragment != fragment) {
            currentFragment?.onDestroyView()
            currentFragment = fragment
            replaceFragment(R.id.deviceDetailsHostFrame, fragment)
        }
    }

    override fun updateUI(deviceHostUIModel: DeviceDetailsHostContract.DeviceHostUIModel) {
        // The title is set inside a posted block on the toolbar rather than straight away.
        toolbar.post {
            toolbar.title = deviceHostUIModel.name
        }
        // Alarm needs an active user, and settings and users are disabled when the device belongs
        // to a followed user.
        bottomNavigationMenu.menu.findItem(R.id.menuAlarm).isEnabled = deviceHostUIModel.hasActiveUser
        bottomNavigationMenu.menu.findItem(R.id.menuSettings).isEnabled = !deviceHostUIModel.isFollowedUser
        bottomNavigationMenu.menu.findItem(R.id.menuUser).isEnabled = !deviceHostUIModel.isFollowedUser
    }

    override fun loadToolbar(): Toolbar? = toolbar
    override fun loadContentId(): Int = R.layout.activity_host_device_details

    //region : Share Support

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The share item is inflated only when the presenter allows it; the super call runs either
        // way.
        if (presenter.supportShareMenu()){
            menuInflater.inflate(R.menu.menu_devices_host_share, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item != null) {
            when (item.itemId) {
                R.id.action_share -> {
                    presenter.handleShareClicked()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } else {
            // A null item returns false without reaching the base class.
            false
        }
    }

    override fun shareUrl(url: String) {
        // Sends the generated URL through CommunicationHelper with the share subject line.
        CommunicationHelper.sendMessage(url, string(R.string.share_email_subject), context = this)
    }

    override fun takeScreenShot(shareType: ShareType) {
        // Captures what is on screen now and hands the image and the chosen share type to the
        // presenter.
        presenter.loadScreenshot(ScreenshotHelper.generateScreenshotFromCurrentScreen(this), shareType)
    }

    override fun showShareFailed() {
        createAlert(titleId = R.string.error_title, messageId = R.string.error_share_generate)
                .show()
    }

    override fun showShareLoader() {
        // The loader stays up until the presenter calls hideShareLoader.
        alertHelper.showProgressDialog(R.string.stemp_share_loader)
    }

    override fun hideShareLoader() {
        alertHelper.hideProgressDialog()
    }

    //endregion

    override fun fragmentInjector(): AndroidInjector<Fragment> = dispatchingFragmentInjector
}
