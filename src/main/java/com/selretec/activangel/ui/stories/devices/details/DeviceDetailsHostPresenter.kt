/*
 * Holds the loaded device and pushes it to the view, or records that an update is pending when no
 * view is attached so that updateUIIfNeeded can replay it. Menu selections pass straight through
 * to view navigation. Sharing needs the device's associated user: a full share requests a URL from
 * the share manager, and screenshot shares first ask the view for an image and then send it
 * through shareManager. Share work is subscribed on the io scheduler and observed on the ui
 * scheduler. Every subscription is added to disposeBag.
 */
package com.selretec.activangel.ui.stories.devices.details

import android.content.Context

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor
import com.selretec.activangel.domain.manager.configuration.IConfigurationManager
import com.selretec.activangel.domain.manager.share.IShareManager
import com.selretec.activangel.domain.manager.share.ShareType
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.orhanobut.logger.Logger

import java.io.File

import javax.inject.Inject

class DeviceDetailsHostPresenter
@Inject constructor(
        @ApplicationContext private val context: Context,
        private val devicesInteractor: IDevicesInteractor,
        private val temperatureManager: ITemperatureManager,
        private val schedulerProvider: ISchedulerProvider,
        private val configurationManager: IConfigurationManager,
        private val shareManager: IShareManager
): BasePresenter<DeviceDetailsHostContract.View>(), DeviceDetailsHostContract.Presenter {

    // Only a successful loadDeviceDetails assigns this, and each assignment runs updateUI right
    // away.
    private var device: DeviceModel? = null
        set(value) {
            field = value
            updateUI()
        }

    // Set when the device was loaded while no view was attached
    private var isViewUpdateNeeded = false

    // A null device does nothing and leaves the flag as it is. A missing view sets the flag so the
    // update can be replayed later.
    private fun updateUI() {
        device?.let {
            val view = view
            if (view != null) {
                view.updateUI(DeviceDetailsHostContract.DeviceHostUIModel(it))
            } else {
                isViewUpdateNeeded = true
            }
        }
    }

    // The flag is cleared before updateUI runs. If the view is still detached, updateUI sets the
    // flag again and the update stays pending.
    override fun updateUIIfNeeded() {
        if (isViewUpdateNeeded) {
            isViewUpdateNeeded = false
            updateUI()
        }
    }


    override fun onChartMenuSelected() {
        view?.loadChartScreen()
    }

    override fun onAlarmSelected() {
        view?.loadAlarmScreen()
    }

    override fun onUserSelected() {
        view?.loadUserScreen()
    }

    override fun onSettingsSelected() {
        view?.loadSettingsScreen()
    }

    // A null id throws at once. No schedulers are applied here, so the callback thread depends on
    // what the interactor returns. A load error is only logged, and device keeps its previous
    // value.
    override fun loadDeviceDetails(deviceId: String?) {
        if (deviceId == null) {
            throw IllegalArgumentException("Device is not provided")
        }

        devicesInteractor.loadDeviceAsync(deviceId)
                .subscribe({
                    device = it
                }, {
                    Logger.i("Failed to read device, $it")
                })
                .let {
                    disposeBag.add(it)
                }

    }

    override fun handleShareClicked() {
        view?.showShareOptions()
    }

    // The loader is shown only when a user exists. On error, doOnError hides the loader first, and
    // then the error consumer shows the failure.
    override fun shareFullDevice() {
        val userToShare = device?.associatedUser
        if (userToShare != null) {
            view?.showShareLoader()
            shareManager.shareUser(userId = userToShare.id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnError {
                        view?.hideShareLoader()
                    }
                    .subscribe({
                        view?.hideShareLoader()
                        view?.shareUrl(it)
                        Logger.d("Share finished with $it")
                    }, {
                        Logger.e("Something bad happened while sharing $it")
                        view?.showShareFailed()
                    })
                    .let {
                        disposeBag.add(it)
                    }
        }

        // With no associated user (or no device loaded), the failure shows without any loader.
        if (userToShare == null) {
            view?.showShareFailed()
        }
    }

    override fun shareHistorical() {
        view?.takeScreenShot(ShareType.Historical)
    }

    override fun shareCurrent() {
        view?.takeScreenShot(ShareType.Current)
    }

    // For example, a Historical share with a file sends the user, the last saved date filter and
    // the file. Any type other than Current or Historical logs a message and leaves
    // shareObservable null.
    override fun loadScreenshot(screenshotFile: File?, shareType: ShareType) {

        val userToShare = device?.associatedUser
        if (userToShare != null) {
            if (screenshotFile == null) {
                view?.showShareFailed()
                return
            }
            val shareObservable = when (shareType) {
                ShareType.Current -> {
                    shareManager.shareCurrent(screenshotFile, userToShare)
                }
                ShareType.Historical -> {
                    shareManager.shareHistoricalData(userToShare, configurationManager.loadLastDateFilter(), screenshotFile)
                }
                else -> {
                    Logger.d("This share type is not supported yet with images")
                    null
                }
            }
            // When shareObservable is null, the ?. chain produces null, nothing is subscribed and
            // no failure is shown.
            shareObservable
                    ?.subscribeOn(schedulerProvider.io())
                    ?.observeOn(schedulerProvider.ui())
                    ?.subscribe({
                        Logger.d("Share finished")
                    }, {
                        Logger.e("Something bad happened while sharing $it")
                        view?.showShareFailed()
                    }).let {
                        // The null check covers the unsupported type, where subscribe never ran.
                        if (it != null) disposeBag.add(it)
                    }
        }

        if (userToShare == null) {
            view?.showShareFailed()
        }
    }

    // Returns true when the device, its user or its userType is missing. It returns false only
    // when userType.isFollowing is true, so the menu is hidden for followed users.
    override fun supportShareMenu(): Boolean {
        return !(device?.associatedUser?.userType?.isFollowing ?: false)
    }
}
