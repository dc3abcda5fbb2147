/*
 * Binds AlertHelper to IAlertHelper and ToastHelper to IToastHelper, so screens inject the
 * interfaces and receive these implementations.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.utility.helper.AlertHelper
import com.selretec.activangel.utility.helper.IAlertHelper
import com.selretec.activangel.utility.helper.IToastHelper
import com.selretec.activangel.utility.helper.ToastHelper

import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module
abstract class UIHelperModule {

    @Binds
    abstract fun provideAlertHelper(alertHelper: AlertHelper): IAlertHelper

    /**
     * Dagger must be able to build ToastHelper itself. Any scope it has is taken from that class.
     */
    @Binds
    abstract fun provideToastHelper(toastHelper: ToastHelper): IToastHelper
}
