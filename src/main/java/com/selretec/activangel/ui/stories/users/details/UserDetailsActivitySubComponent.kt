/*
 * Declares the Dagger subcomponent that injects UserDetailsActivity. It combines the base activity
 * provider module with a module binding UserDetailsPresenter as the screen's Presenter, and the
 * nested Builder is the AndroidInjector builder Dagger uses to create it.
 */
package com.selretec.activangel.ui.stories.users.details

import com.selretec.activangel.di.injector.BaseAndroidActivityInjector
import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [
    UserDetailsActivitySubComponent.UserDetailsActivityModule::class,
    BaseAndroidActivityInjector.BaseActivityProviderModule::class
])
interface UserDetailsActivitySubComponent : BaseAndroidActivityInjector<UserDetailsActivity> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<UserDetailsActivity>()

    @Module
    abstract class UserDetailsActivityModule : BaseAndroidActivityInjector.BaseActivityModule<UserDetailsActivity>() {

        /**
         * Any request for UserDetailsContract.Presenter inside this subcomponent receives the
         * injected UserDetailsPresenter.
         */
        @Binds
        abstract fun providePresenter(presenter: UserDetailsPresenter): UserDetailsContract.Presenter
    }
}
