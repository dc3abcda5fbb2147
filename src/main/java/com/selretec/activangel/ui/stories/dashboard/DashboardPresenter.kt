/*
 * Drives the dashboard screen by turning view events into calls on the device, sync, share, auth
 * and Bluetooth managers and pushing results back to the attached view. The view may be absent, so
 * each view call is null-safe. Constructing the presenter starts the sync schedule and alarm
 * listening. The current DashboardType, set by onPageChanged, decides what the action click and
 * long click do, and Rx results are observed on the UI scheduler before the view is touched.
 */
package com.selretec.activangel.ui.stories.dashboard

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager
import com.selretec.activangel.domain.bluetooth.manager.IBluetoothCommunicationManager
import com.selretec.activangel.domain.manager.alarm.IAlarmManager
import com.selretec.activangel.domain.manager.device.IDeviceManager
import com.selretec.activangel.domain.manager.share.IShareManager
import com.selretec.activangel.domain.manager.sync.ISyncManager
import com.selretec.activangel.domain.manager.user.IUserManager
import com.selretec.activangel.domain.network.model.NetworkErrorTranslator
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage
import com.selretec.activangel.ui.stories.dashboard.model.DashboardType
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject

class DashboardPresenter @Inject constructor(
        private val deviceManager: IDeviceManager,
        private val schedulerProvider: ISchedulerProvider,
        private val alarmManager: IAlarmManager,
        private val userManager: IUserManager,
        private val syncManager: ISyncManager,
        private val shareManager: IShareManager,
        private val authStorage: AuthenticationStorage,
        private val errorTranslator: NetworkErrorTranslator,
        private val bluetoothCommunicationManager: IBluetoothCommunicationManager
): BasePresenter<DashboardContract.View>(), DashboardContract.Presenter {

    /**
     * Starts as DEVICES and changes only through onPageChanged, so action clicks before any page
     * event act as on the devices page.
     */
    private var currentDashboardType: DashboardType = DashboardType.DEVICES

    /**
     * Runs at construction, so syncing and alarm listening start as soon as the presenter is
     * created, even before a view is attached.
     */
    init {
        syncManager.startSyncSchedule()
        alarmManager.startListeningForAlarms()
    }

    override fun initialize() {
        this.view?.updateCloudState(syncManager.isSyncEnabled())
    }

    override fun onInformationButtonClicked() {
        this.view?.showInformationScreen()
    }

    /**
     * Two-step toggle: with sync enabled, an unconfirmed click only asks the view to confirm a
     * change to false; a confirmed click flips sync to false and reports the state read back from
     * syncManager.
     */
    override fun onCloudButtonClicked(isConfirmed: Boolean) {
        if (!isConfirmed) {
            this.view?.confirmCloudChange(!syncManager.isSyncEnabled())
            return
        }

        syncManager.changeSyncEnabledStatus(!syncManager.isSyncEnabled())
        this.view?.updateCloudState(syncManager.isSyncEnabled())
    }

    override fun onActionClicked() {
        when(this.currentDashboardType) {
            DashboardType.DEVICES -> {
                // Storing is off before the search and is turned on only once the search has
                // actually started; the listener turns it off again when the search finishes.
                deviceManager.changeStoreDevicesCapability(false)
                val isSearchStarted = bluetoothCommunicationManager.startImmediateSearch(object : BluetoothCommunicationManager.OnBLESearchFinishedListener {
                    override fun onSearchFinished() {
                        // Change this logic, when possible
                        deviceManager.changeStoreDevicesCapability(shouldStoreNewDevices = false)
                        // Posting to the main looper keeps the view update on the UI thread,
                        // whichever thread calls onSearchFinished.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                view?.stopDeviceSearch()
                            }
                        })
                    }
                })

                if (isSearchStarted) {
                    deviceManager.changeStoreDevicesCapability(true)
                    this.view?.startDeviceSearch()
                }
            }

            DashboardType.USERS -> {
                this.view?.showCreateUserScreen()
            }
        }
    }

    override fun onPageChanged(newPage: Int) {
        // A page with no matching DashboardType throws IllegalArgumentException rather than
        // keeping the old type.
        val type = DashboardType.typeFromPage(newPage) ?: throw IllegalArgumentException("Dashboard type with given position is not supported")
        currentDashboardType = type
        this.view?.updateActionButton(this.currentDashboardType)
    }

    override fun onLongActionClicked() {
        when (this.currentDashboardType) {
            DashboardType.DEVICES -> {
                this.view?.showLoader()

                // Creation runs on the io scheduler and results arrive on the ui scheduler; the
                // loader is hidden on completion or, through the error handler, on failure.
                deviceManager.createNewDevice(UUID.randomUUID().toString(), true)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .doOnComplete {
                            this.view?.hideLoader()
                        }
                        .subscribe({
                            Logger.d("Demo device created")
                        }, {
                            // A failed creation hides the loader too.
                            this.view?.hideLoader()
                            Logger.e("Demo device creation failed $it")
                        })
            }
            else -> {
                System.out.println("Nothing to do here")
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each call shows one prompt at
     * most; the service starts only when Bluetooth, location permission and Location Services are
     * all available.
     */
    override fun checkCommunicationAvailability() {
        // Check if bluetooth is enabled, if not - inform user
        if (!bluetoothCommunicationManager.isBluetoothEnabled()) {
            this.view?.showBluetoothDisabledMessage()
            return
        }

        // Check if user has necessary location permissions
        if (!bluetoothCommunicationManager.hasLocationPermissionsGranted()) {
            this.view?.requestLocationPermission()
            return
        }

        // Check if Location Services are enabled
        if (!bluetoothCommunicationManager.isLocationServicesEnabled()) {
            this.view?.showLocationServicesDisabledMessage()
            return
        }

        bluetoothCommunicationManager.startBluetoothService()
    }

    override fun mandatoryOptionDenied() {
        view?.showAppCantWorkProperlyMessage()
    }

    override fun enableBluetooth() {
        bluetoothCommunicationManager.enableBluetooth()

        // Delay, as we have to wait until bluetooth is activated
        Handler().postDelayed(object: Runnable {
            override fun run() {
                checkCommunicationAvailability()
            }

        }, 750)
    }

    override fun onAccountChosen(account: String?) {
        // A null account becomes a random UUID followed by @anonymous.example, so a user is always
        // selected before authentication is checked.
        val accountEmail = if (account == null) UUID.randomUUID().toString() + "@anonymous.example" else account
        authStorage.setSelectedUser(accountEmail)
        this.userManager.checkUserAuthentication()

        checkCommunicationAvailability()
    }

    override fun handleFollowIntent(data: Uri?) {
        if (data == null) {
            return
        }

        Logger.i("App started with intent " + data)

        // Follow key
        if (data.authority != Constants.FOLLOW_KEY) {
            Logger.i("Share key not found")
            return
        }

        val shareId = data.lastPathSegment
        if (shareId.isNullOrEmpty()) {
            Logger.i("Share id is empty")
            return
        }
        view?.showFollowLoader()

        // Both completion and error hide the loader, and errors are then translated into the text
        // passed to showFollowError; the subscription is kept in disposeBag.
        val disposable: Disposable = shareManager.followUser(shareId).observeOn(schedulerProvider.ui()).doOnComplete {
            view?.hideLoader()
        }.doOnError {
            view?.hideLoader()
        }.subscribe({
            Logger.d("Follow succeeded")
        }, { error ->
            view?.showFollowError(errorTranslator.translateError(error))
        })

        this.disposeBag.add(disposable)
    }

    private class Constants {
        companion object {
            const val FOLLOW_KEY: String = "follow"
        }
    }
}
