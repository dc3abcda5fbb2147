/*
 * A Dagger subcomponent for injecting DeviceDetailsHostActivity. It combines the shared activity
 * provider module with a screen module that supplies DeviceDetailsHostPresenter wherever the
 * contract's Presenter is requested. The builder comes from AndroidInjector.Builder.
 */
package com.selretec.activangel.ui.stories.devices.details

import com.selretec.activangel.di.injector.BaseAndroidActivityInjector

import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(
        modules = arrayOf(
                DeviceDetailsHostSubComponent.DeviceDetailsHostModule::class,
                BaseAndroidActivityInjector.BaseActivityProviderModule::class
        )
)
interface DeviceDetailsHostSubComponent: BaseAndroidActivityInjector<DeviceDetailsHostActivity> {
    @Module
    abstract class DeviceDetailsHostModule: BaseAndroidActivityInjector.BaseActivityModule<DeviceDetailsHostActivity>() {
        @Binds
        abstract fun providePresenter(presenter: DeviceDetailsHostPresenter): DeviceDetailsHostContract.Presenter
    }

    @Subcomponent.Builder
    abstract class Builder: AndroidInjector.Builder<DeviceDetailsHostActivity>() {

    }
}
