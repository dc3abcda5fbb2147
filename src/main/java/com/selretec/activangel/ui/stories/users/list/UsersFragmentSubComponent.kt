/*
 * Dagger subcomponent that injects UsersListFragment: its Builder comes from
 * AndroidInjector.Builder, and its module binds UsersFragmentPresenter to the Presenter contract,
 * so the fragment gets the presenter through that interface.
 */
package com.selretec.activangel.ui.stories.users.list

import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector
import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [
    UsersFragmentSubComponent.UsersFragmentModule::class,
    BaseAndroidFragmentInjector.BaseFragmentProviderModule::class
])
interface UsersFragmentSubComponent: BaseAndroidFragmentInjector<UsersListFragment> {

    @Subcomponent.Builder
    abstract class Builder: AndroidInjector.Builder<UsersListFragment>()

    @Module
    abstract class UsersFragmentModule: BaseAndroidFragmentInjector.BaseFragmentModule<UsersListFragment>() {

        @Binds abstract fun provideUsersFragmentPresenter(presenter: UsersFragmentPresenter): UsersFragmentContract.Presenter

    }
}
