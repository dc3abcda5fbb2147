/*
 * Dagger module that binds DevicesInteractor as the singleton implementation injected wherever
 * IDevicesInteractor is requested.
 */
package com.selretec.activangel.domain.interactor.devices

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class DevicesInteractorModule {

    @Binds
    @Singleton
    abstract fun provideDeviceInteractor(interactor: DevicesInteractor): IDevicesInteractor

}
