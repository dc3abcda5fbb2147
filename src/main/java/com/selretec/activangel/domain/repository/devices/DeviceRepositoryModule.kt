/*
 * Tells Dagger to supply DeviceRepository wherever IDeviceRepository is injected.
 */
package com.selretec.activangel.domain.repository.devices

import dagger.Binds
import dagger.Module

@Module
abstract class DeviceRepositoryModule {

    @Binds
    abstract fun provideDeviceRepository(repository: DeviceRepository): IDeviceRepository
}
