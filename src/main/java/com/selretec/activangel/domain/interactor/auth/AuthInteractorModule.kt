/*
 * Dagger module that binds AuthInteractor as the single IAuthInteractor instance within its
 * component's singleton scope.
 */
package com.selretec.activangel.domain.interactor.auth

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AuthInteractorModule {

    @Binds @Singleton
    abstract fun provideAuthInteractor(interactor: AuthInteractor): IAuthInteractor
}
