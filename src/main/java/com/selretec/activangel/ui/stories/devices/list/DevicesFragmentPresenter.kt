/*
 * Drives the device-list screen by caching the latest device list from the interactor and pushing
 * it, converted to list items, to whichever view is attached. Screen-lifetime streams (device
 * list, five-minute re-push, temperature unit) live in disposeBag; pauseRefresh clears them and
 * resumeRefresh restarts them. One-off deletes, unfollows and the sync-loader timer live in
 * requestsBag until the view is destroyed. When a stream emits with no view attached,
 * isUIUpdateNeeded is raised so updateIfNeeded can replay the cached state later. Row callbacks
 * look the device up by position in the cached list.
 */
package com.selretec.activangel.ui.stories.devices.list

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.sync.ISyncManager
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.DeviceModel
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.devices.IDeviceRepository
import com.selretec.activangel.ui.stories.devices.list.model.DevicesListItem
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DevicesFragmentPresenter @Inject constructor(
        private val devicesInteractor: IDevicesInteractor,
        private val usersInteractor: IUsersInteractor,
        private val deviceRepository: IDeviceRepository,
        private val temperatureManager: ITemperatureManager,
        private val syncManager: ISyncManager,
        private val schedulerProvider: ISchedulerProvider
) : BasePresenter<DevicesFragmentContract.View>(), DevicesFragmentContract.Presenter {

    /**
     * Set on every device or unit emission: true if it arrived with no view, false if a view was
     * there, so only the latest emission decides.
     */
    private var isUIUpdateNeeded: Boolean = false
    /**
     * Replaced wholesale by each list emission and empty until the first one, so row callbacks
     * before then throw on any position.
     */
    private var devices: List<DeviceModel> = mutableListOf()
    /**
     * Deletes, unfollows and the sync loader's timer: kept through pauseRefresh, released when the
     * view is destroyed.
     */
    private val requestsBag = CompositeDisposable()

    override fun initialize() {
        // Clearing first lets resumeRefresh call this again without stacking duplicate
        // subscriptions.
        pauseRefresh()

        // The first emission is skipped, so the cache and view only change from the second one on;
        // an error ends this stream after logging.
        val fetchDevicesDisposable = devicesInteractor.listAllDevices()
                .skip(1)
                .doOnNext { devices = it }
                .doOnNext { isUIUpdateNeeded = view == null }
                // remap to view model
                .map({ it.map({ DevicesListItem(it) }) })
                .subscribeOn(schedulerProvider.ui())
                .subscribe({
                    Logger.d("Devices list update")
                    view?.updateDevices(it)
                }, {
                    Logger.d("No results")
                })

        disposeBag.add(fetchDevicesDisposable)

        // The first tick comes five minutes after subscribing; it re-pushes the cached list
        // without refetching.
        val updateDevicesDisposable = Observable
                .interval(5, TimeUnit.MINUTES)
                .observeOn(schedulerProvider.ui())
                .subscribe { view?.updateDevices(devices.map { DevicesListItem(it) }) }
        disposeBag.add(updateDevicesDisposable)

        val temperatureUnitDisposable = temperatureManager.provideCurrentTemperatureUnitObservable()
                .subscribeOn(schedulerProvider.ui())
                .doOnNext { isUIUpdateNeeded = view == null }
                .subscribe { view?.updateTemperatureUnit(it) }

        disposeBag.add(temperatureUnitDisposable)
    }

    override fun pauseRefresh() {
        // Pending delete, unfollow and sync-loader subscriptions are in requestsBag, so they
        // finish while the screen is away.
        disposeBag.clear()
    }

    override fun viewDestroyedCompletely() {
        super.viewDestroyedCompletely()
        // Uses clear rather than dispose, so the bag stays usable if the presenter is reused.
        requestsBag.clear()
    }

    override fun resumeRefresh() {
        initialize()
    }

    override fun updateIfNeeded() {

        if (isUIUpdateNeeded) {
            view?.updateDevices(devices.map { DevicesListItem(it) })
            view?.updateTemperatureUnit(temperatureManager.provideCurrentTemperatureUnit())
            isUIUpdateNeeded = false
        }
    }

    override fun onMoreOptionClicked(position: Int) {
        val device = devices[position]
        // A device with no associated user or user type counts as not followed.
        view?.showMoreOptions(position, device.associatedUser?.userType?.isFollowing ?: false)
    }

    override fun onDeviceSelected(position: Int) {
        val device = devices[position]
        view?.openDeviceDetails(device.id)
    }

    override fun onDeleteSelected(position: Int, deleteWithUsers: Boolean) {
        val device = devices[position]

        // deleteWithUsers wins over unfollowing; an own device is otherwise deleted by itself.
        if (deleteWithUsers) {
            // With no associated user, this branch and the unfollow branch do nothing at all.
            device.associatedUser?.let {
                val deleteUserDisposable = usersInteractor.deleteUser(it.id)
                        .subscribe({
                            Logger.d("User deleted with id: ${it.id}")
                        }, { Logger.e("User delete failed: $it") })

                requestsBag.add(deleteUserDisposable)
            }
        } else if (device.isFollowing) {
            device.associatedUser?.let {
                val unfollowUserDisposable = usersInteractor.unfollowUser(it.id)
                        .subscribe({
                            Logger.d("User unfollowed with id: ${it.id}")
                        }, { Logger.e("User unfollow failed: $it") })

                requestsBag.add(unfollowUserDisposable)
            }
        } else {
            requestsBag.add(devicesInteractor.deleteDevice(device.id)
                    .subscribe({ Logger.d("Device deleted with id: ${device.id}") }, { Logger.e("Device delete failed: $it") }))
        }
    }

    override fun forceSync() {
        syncManager.forceSync()
        // The loader is hidden after five seconds whatever the sync does; the timer outlives
        // pauseRefresh because it sits in requestsBag.
        val disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(schedulerProvider.ui()).subscribe {
            view?.hideSyncLoader()
        }
        requestsBag.add(disposable)
    }
}
