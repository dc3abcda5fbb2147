/*
 * Supplies the app's manager objects. Five concrete managers are bound to their interfaces by
 * delegation. Three more provider modules, for temperature, device and bluetooth managers, are
 * pulled in through includes. Code that asks for one of the five interfaces gets the matching
 * concrete class. Dagger must be able to construct that class, through an injectable constructor
 * or another binding.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.bluetooth.manager.BluetoothManagerProviderModule
import com.selretec.activangel.domain.manager.alarm.AlarmManager
import com.selretec.activangel.domain.manager.alarm.IAlarmManager
import com.selretec.activangel.domain.manager.configuration.ConfigurationManager
import com.selretec.activangel.domain.manager.configuration.IConfigurationManager
import com.selretec.activangel.domain.manager.device.DeviceManagerProviderModule
import com.selretec.activangel.domain.manager.share.IShareManager
import com.selretec.activangel.domain.manager.share.ShareManager
import com.selretec.activangel.domain.manager.sync.ISyncManager
import com.selretec.activangel.domain.manager.sync.SyncManager
import com.selretec.activangel.domain.manager.temperature.TemperatureManagerProviderModule
import com.selretec.activangel.domain.manager.user.IUserManager
import com.selretec.activangel.domain.manager.user.UserManager

import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module(includes = [
    TemperatureManagerProviderModule::class,
    DeviceManagerProviderModule::class,
    BluetoothManagerProviderModule::class
])
abstract class ManagerModule {

    /**
     * Swapping the implementation behind IUserManager needs only this parameter type changed,
     * provided the new class can be built by Dagger.
     */
    @Binds
    abstract fun provideUserManager(manager: UserManager): IUserManager

    @Binds
    abstract fun provideAlarmManager(manager: AlarmManager): IAlarmManager

    @Binds
    abstract fun provideSyncManager(manager: SyncManager): ISyncManager

    @Binds
    abstract fun provideShareManager(manager: ShareManager): IShareManager

    /**
     * A second binding for IConfigurationManager in any module of the same graph would be a
     * duplicate-binding error.
     */
    @Binds
    abstract fun provideConfigurationManager(manager: ConfigurationManager): IConfigurationManager
}
