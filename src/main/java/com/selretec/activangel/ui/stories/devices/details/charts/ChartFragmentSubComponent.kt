/*
 * Dagger subcomponent that injects ChartFragment. Its module binds the contract's Presenter to the
 * @Inject-constructed ChartFragmentPresenter.
 */
package com.selretec.activangel.ui.stories.devices.details.charts

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector

import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [ChartFragmentSubComponent.ChartFragmentModule::class, BaseAndroidFragmentInjector.BaseFragmentProviderModule::class])
interface ChartFragmentSubComponent : BaseAndroidFragmentInjector<ChartFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ChartFragment>()

    @Module
    abstract class ChartFragmentModule : BaseAndroidFragmentInjector.BaseFragmentModule<ChartFragment>() {

        @Binds
        abstract fun provideChartFragmentPresenter(presenter: ChartFragmentPresenter): ChartFragmentContract.Presenter
    }
}
