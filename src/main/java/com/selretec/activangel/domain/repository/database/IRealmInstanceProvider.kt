package com.selretec.activangel.domain.repository.database

import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Provides instance of realm database.
 */
interface IRealmInstanceProvider {

    /**
     * Provides shared realm instance.
     */
    fun provideRealmInstance(): Realm

    /**
     * Provides new realm instance.
     *
     * @param realmConfiguration Realm database configuration.
     */
    fun provideNewRealmInstance(realmConfiguration: RealmConfiguration? = null): Realm
}
