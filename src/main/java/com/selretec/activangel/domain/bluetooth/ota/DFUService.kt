/*
 * Runs the Nordic DFU library's firmware-update service, pointing its progress notification at the
 * device details screen's activity.
 */
package com.selretec.activangel.domain.bluetooth.ota

import android.app.Activity

import com.selretec.activangel.ui.screens.Screens

import no.nordicsemi.android.dfu.DfuBaseService

class DFUService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> {
        return Screens.DEVICE_DETAILS.activityClass
    }

}
