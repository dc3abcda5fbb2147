/*
 * Supplies Realm through Dagger: one singleton configuration, named by DATABASE_NAME at schema
 * version 2 with DatabaseMigrator attached, and Realm instances opened from it.
 */
package com.selretec.activangel.domain.repository.database

import com.selretec.activangel.domain.repository.database.migration.DatabaseMigrator

import dagger.Module
import dagger.Provides

import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Singleton

@Module
class RealmDatabaseProviderModule {

    /**
     * Raising schemaVersion needs a matching step in DatabaseMigrator, which Realm runs when the
     * stored file has a lower version.
     */
    @Provides
    @Singleton
    fun provideRealmConfiguration(): RealmConfiguration =
            RealmConfiguration.Builder()
                    .name(DATABASE_NAME)
                    .schemaVersion(2)
                    .migration(DatabaseMigrator())
                    .build()

    /**
     * Unscoped, so each injection opens a Realm from the shared configuration.
     */
    @Provides
    fun provideRealmInstance(realmConfiguration: RealmConfiguration): Realm =
            Realm.getInstance(realmConfiguration)

    companion object {
        /**
         * Realm database name.
         */
        private const val DATABASE_NAME = "activeAngelDb.realm"
    }
}
