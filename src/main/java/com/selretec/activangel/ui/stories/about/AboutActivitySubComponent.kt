/*
 * Declares the Dagger subcomponent that injects AboutActivity, combining the shared activity
 * modules with a module that binds AboutPresenter as the About contract's presenter.
 */
package com.selretec.activangel.ui.stories.about

import com.selretec.activangel.di.injector.BaseAndroidActivityInjector
import dagger.Binds
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(
        modules = arrayOf(
                AboutActivitySubComponent.AboutActivityModule::class,
                BaseAndroidActivityInjector.BaseActivityProviderModule::class))
interface AboutActivitySubComponent : BaseAndroidActivityInjector<AboutActivity> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AboutActivity>()

    @dagger.Module abstract class AboutActivityModule : BaseAndroidActivityInjector.BaseActivityModule<AboutActivity>() {
        /** Bind the presenter class with the provided view */
        @Binds abstract fun providePresenter(presenter: AboutPresenter): AboutContract.Presenter
    }
}
