/*
 * Binds SchedulerProvider as ISchedulerProvider, the binding NetworkModule needs for its call
 * adapter. It also includes the Realm database provider module.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.provider.SchedulerProvider
import com.selretec.activangel.domain.repository.database.RealmDatabaseProviderModule

import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module(includes = [
    RealmDatabaseProviderModule::class
])
abstract class ProviderModule {

    /**
     * Every class that injects ISchedulerProvider receives SchedulerProvider. Tests can substitute
     * schedulers by binding a different implementation here.
     */
    @Binds
    abstract fun provideSchedulerProvider(schedulerProvider: SchedulerProvider): ISchedulerProvider
}
