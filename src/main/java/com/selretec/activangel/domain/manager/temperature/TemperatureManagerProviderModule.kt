/*
 * Binds ITemperatureManager to TemperatureManager, so Dagger injects the singleton implementation
 * wherever the interface is requested.
 */
package com.selretec.activangel.domain.manager.temperature

import dagger.Binds
import dagger.Module

@Module
abstract class TemperatureManagerProviderModule {
    @Binds
    abstract fun provideTemperatureManager(temperatureManager: TemperatureManager): ITemperatureManager
}
