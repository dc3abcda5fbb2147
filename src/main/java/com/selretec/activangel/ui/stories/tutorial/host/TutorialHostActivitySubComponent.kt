/*
 * Declares the Dagger subcomponent that injects TutorialHostActivity, combining its own module
 * with the shared base provider module.
 */
package com.selretec.activangel.ui.stories.tutorial.host

import com.selretec.activangel.di.injector.BaseAndroidActivityInjector
import com.selretec.activangel.di.injector.BaseAndroidActivityInjector.BaseActivityModule
import com.selretec.activangel.di.injector.BaseAndroidActivityInjector.BaseActivityProviderModule

import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(
        modules = [TutorialHostActivitySubComponent.TutorialHostActivityModule::class,
            BaseActivityProviderModule::class])
interface TutorialHostActivitySubComponent : BaseAndroidActivityInjector<TutorialHostActivity> {

    @Module
    abstract class TutorialHostActivityModule : BaseActivityModule<TutorialHostActivity>() {
        @Binds
        abstract fun providePresenter(presenter: TutorialHostPresenter): TutorialHostContract.Presenter

    }

    /**
     * Used by Dagger Android to create this subcomponent for a given activity instance.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TutorialHostActivity>()

}
