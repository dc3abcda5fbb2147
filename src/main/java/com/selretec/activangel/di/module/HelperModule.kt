/*
 * Binds two helper implementations to their interfaces, so code that injects INotificationHelper
 * receives NotificationHelper and code that injects IOTAHelper receives OTAHelper.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.bluetooth.ota.IOTAHelper
import com.selretec.activangel.domain.bluetooth.ota.OTAHelper
import com.selretec.activangel.utility.helper.INotificationHelper
import com.selretec.activangel.utility.helper.NotificationHelper

import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module
abstract class HelperModule {

    @Binds
    abstract fun provideNotificationHelper(helper: NotificationHelper): INotificationHelper

    @Binds
    abstract fun provideOTAHelper(helper: OTAHelper): IOTAHelper

}
