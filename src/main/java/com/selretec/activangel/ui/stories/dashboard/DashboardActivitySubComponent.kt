/*
 * Dagger subcomponent that injects DashboardActivity. It combines the shared base activity
 * provider module with a dashboard module that binds DashboardPresenter as the activity's
 * DashboardContract.Presenter.
 */
package com.selretec.activangel.ui.stories.dashboard

import com.selretec.activangel.di.injector.BaseAndroidActivityInjector
import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [
(DashboardActivitySubComponent.DashboardActivityModule::class),
(BaseAndroidActivityInjector.BaseActivityProviderModule::class)
])
interface DashboardActivitySubComponent: BaseAndroidActivityInjector<DashboardActivity> {

    @Subcomponent.Builder
    abstract class Builder: AndroidInjector.Builder<DashboardActivity>()

    @Module
    abstract class DashboardActivityModule: BaseAndroidActivityInjector.BaseActivityModule<DashboardActivity>() {

        /**
         * Any injection of DashboardContract.Presenter in this graph receives a
         * DashboardPresenter.
         */
        @Binds
        abstract fun providePresenter(presenter: DashboardPresenter): DashboardContract.Presenter
    }
}
