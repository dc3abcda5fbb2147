/*
 * Binds IRealmInstanceProvider to RealmInstanceProvider, so Dagger injects that implementation
 * wherever the interface is requested.
 */
package com.selretec.activangel.domain.repository.database

import dagger.Binds
import dagger.Module

@Module
abstract class RealmInstanceProviderModule {

    @Binds
    abstract fun provideRealmInstanceProvider(realmInstanceProvider: RealmInstanceProvider)
            : IRealmInstanceProvider
}
