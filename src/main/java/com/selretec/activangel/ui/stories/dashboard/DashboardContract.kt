/*
 * Defines the view–presenter contract for the dashboard screen. The presenter receives user events
 * such as cloud, action-button, page, account and follow-link events, and answers by calling view
 * methods that show screens, messages, permission requests and device-search state.
 */
package com.selretec.activangel.ui.stories.dashboard

import android.net.Uri
import com.selretec.activangel.architecture.IBaseLoaderView
import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.ui.stories.dashboard.model.DashboardType

interface DashboardContract {

    interface View: IBaseLoaderView {

        fun showInformationScreen()
        fun showCreateUserScreen()

        fun changeCloudState(isSelected: Boolean)
        fun updateCloudState(syncEnabled: Boolean)
        /**
         * Called before a sync toggle; newState is the value sync would take after the change.
         */
        fun confirmCloudChange(newState: Boolean)
        fun showLocationServicesDisabledMessage()

        fun showAppCantWorkProperlyMessage()

        fun startDeviceSearch()
        fun stopDeviceSearch()

        fun updateActionButton(type: DashboardType)

        fun showBluetoothDisabledMessage()

        fun requestLocationPermission()

        fun requestAccountChooserPermission()

        fun showFollowLoader()
        fun showFollowError(error: String)
    }

    interface Presenter: IBasePresenter<DashboardContract.View> {

        fun initialize()

        /*
            Information
         */
        fun onInformationButtonClicked()

        /*
            Synchronisation
         */
        fun onCloudButtonClicked(isConfirmed: Boolean)

        /*
            Actions
         */
        fun onActionClicked()
        /**
         * newPage is a pager position; the presenter maps it to a DashboardType.
         */
        fun onPageChanged(newPage: Int)
        fun onLongActionClicked()

        fun checkCommunicationAvailability()
        fun mandatoryOptionDenied()

        fun enableBluetooth()
        /**
         * A null account is accepted; the presenter then substitutes a generated anonymous
         * address.
         */
        fun onAccountChosen(account: String?)

        /*
            Follow away
         */

        fun handleFollowIntent(data: Uri?)
    }
}
