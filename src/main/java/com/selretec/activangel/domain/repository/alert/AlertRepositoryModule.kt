/*
 * Dagger module that exposes AlertRepository as the binding for IAlertRepository.
 */
package com.selretec.activangel.domain.repository.alert

import dagger.Binds
import dagger.Module

@Module
abstract class AlertRepositoryModule {

    @Binds
    abstract fun provideAlertRepository(repository: AlertRepository): IAlertRepository
}
