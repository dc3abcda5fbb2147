/*
 * Dagger module binding IBluetoothCommunicationManager to the singleton
 * BluetoothCommunicationManager, so injections of the interface receive that class.
 */
package com.selretec.activangel.domain.bluetooth.manager

import dagger.Binds
import dagger.Module

@Module
abstract class BluetoothManagerProviderModule {

    @Binds
    abstract fun provideBluetoothManager (
            manager: BluetoothCommunicationManager
    ) : IBluetoothCommunicationManager
}
