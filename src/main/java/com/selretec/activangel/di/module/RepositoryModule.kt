/*
 * Gathers the user, alert, device and measurement repository modules, plus the Realm instance
 * provider, into one module for a component to include.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.repository.alert.AlertRepositoryModule
import com.selretec.activangel.domain.repository.database.RealmInstanceProviderModule
import com.selretec.activangel.domain.repository.devices.DeviceRepositoryModule
import com.selretec.activangel.domain.repository.measurement.MeasurementRepositoryModule
import com.selretec.activangel.domain.repository.user.UserRepositoryModule

import dagger.Module

@Suppress("UNUSED")
@Module(includes = [
    UserRepositoryModule::class,
    AlertRepositoryModule::class,
    DeviceRepositoryModule::class,
    MeasurementRepositoryModule::class,
    RealmInstanceProviderModule::class
])
/**
 * A concrete class with no members. Dagger accepts it because it only lists includes, and it never
 * needs an instance of it.
 */
class RepositoryModule
