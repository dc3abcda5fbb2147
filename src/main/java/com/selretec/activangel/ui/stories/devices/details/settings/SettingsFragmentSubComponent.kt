/*
 * Dagger subcomponent that injects SettingsHostFragment. Its module binds the settings presenter
 * implementation to the contract's Presenter interface, and its builder serves Android injection.
 */
package com.selretec.activangel.ui.stories.devices.details.settings

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector

import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [(SettingsFragmentSubComponent.SettingsFragmentModule::class), (BaseAndroidFragmentInjector.BaseFragmentProviderModule::class)])
interface SettingsFragmentSubComponent : BaseAndroidFragmentInjector<SettingsHostFragment> {

    @Module
    abstract class SettingsFragmentModule : BaseAndroidFragmentInjector.BaseFragmentModule<SettingsHostFragment>() {

        @Binds
        abstract fun provideSettingsFragmentPresenter(presenter: SettingsFragmentPresenter): SettingsFragmentContract.Presenter

    }

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SettingsHostFragment>()

}
