/*
 * Dagger subcomponent that injects AlarmHostFragment, combining its own module with the shared
 * base fragment provider module.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector
import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(
        modules = [
            AlarmHostFragmentSubComponent.AlarmHostFragmentModule::class,
            BaseAndroidFragmentInjector.BaseFragmentProviderModule::class])
interface AlarmHostFragmentSubComponent : BaseAndroidFragmentInjector<AlarmHostFragment> {

    /**
     * dagger.android uses this builder to create the subcomponent for each fragment instance it
     * injects.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AlarmHostFragment>()

    @Module
    abstract class AlarmHostFragmentModule : BaseAndroidFragmentInjector.BaseFragmentModule<AlarmHostFragment>() {

        /**
         * Binds the contract presenter type to AlarmHostFragmentPresenter, so a request for the
         * interface yields the concrete constructor-injected class.
         */
        @Binds
        abstract fun provideAlarmHostFragmentPresenter(presenter: AlarmHostFragmentPresenter): AlarmHostFragmentContract.Presenter
    }

}
