/*
 * Binds DeviceManager as the implementation injected wherever IDeviceManager is requested.
 */
package com.selretec.activangel.domain.manager.device

import dagger.Binds
import dagger.Module

@Module
abstract class DeviceManagerProviderModule {
    @Binds
    abstract fun provideDeviceManager(deviceManager: DeviceManager): IDeviceManager
}
