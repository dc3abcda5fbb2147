package com.selretec.activangel.domain.repository.measurement

import dagger.Binds
import dagger.Module

/**
 * Lets Dagger hand out MeasurementRepository whenever IMeasurementRepository is requested.
 */
@Module
abstract class MeasurementRepositoryModule {

    @Binds
    abstract fun provideMeasurementRepository(repository: MeasurementRepository): IMeasurementRepository
}
