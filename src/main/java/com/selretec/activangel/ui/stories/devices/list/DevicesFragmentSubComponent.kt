/*
 * Wires the device-list fragment's injection: the subcomponent builds a DevicesListFragment
 * injector from its own module and the shared fragment module. Its module binds the contract's
 * Presenter to DevicesFragmentPresenter, which Dagger builds through its injected constructor.
 */
package com.selretec.activangel.ui.stories.devices.list

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector

import dagger.Binds
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = arrayOf(DevicesFragmentSubComponent.DevicesFragmentModule::class, BaseAndroidFragmentInjector.BaseFragmentProviderModule::class))
interface DevicesFragmentSubComponent : BaseAndroidFragmentInjector<DevicesListFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<DevicesListFragment>()

    @dagger.Module
    abstract class DevicesFragmentModule : BaseAndroidFragmentInjector.BaseFragmentModule<DevicesListFragment>() {

        @Binds
        abstract fun provideDevicesFragmentPresenter(presenter: DevicesFragmentPresenter): DevicesFragmentContract.Presenter
    }
}
