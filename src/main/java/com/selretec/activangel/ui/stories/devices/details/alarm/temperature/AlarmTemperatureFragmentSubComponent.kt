/*
 * Dagger subcomponent that injects AlarmTemperatureFragment, combining its own module with the
 * shared base fragment provider module.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector

import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [AlarmTemperatureFragmentSubComponent.AlarmTemperatureFragmentModule::class, BaseAndroidFragmentInjector.BaseFragmentProviderModule::class])
interface AlarmTemperatureFragmentSubComponent: BaseAndroidFragmentInjector<AlarmTemperatureFragment> {

    @Subcomponent.Builder
    abstract class Builder: AndroidInjector.Builder<AlarmTemperatureFragment>()

    @Module
    abstract class AlarmTemperatureFragmentModule: BaseAndroidFragmentInjector.BaseFragmentModule<AlarmTemperatureFragment>() {

        @Binds
        abstract fun provideAlarmTemperatureFragmentPresenter(presenter: AlarmTemperatureFragmentPresenter): AlarmTemperatureFragmentContract.Presenter
    }
}
