/*
 * Dagger module binding UsersInteractor as the singleton implementation injected wherever
 * IUsersInteractor is requested.
 */
package com.selretec.activangel.domain.interactor.users

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class UserInteractorModule {

    @Binds
    @Singleton
    abstract fun provideUserInteractor(interactor: UsersInteractor): IUsersInteractor

}
