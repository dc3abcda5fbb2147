/*
 * Upgrades a stored Realm schema by adding the user image flag and the required image timestamp to
 * the user class when the file is at version 1.
 */
package com.selretec.activangel.domain.repository.database.migration

import com.selretec.activangel.domain.repository.database.models.UserDBModel

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema

import java.util.Date

/**
 * Migrates database from one version to another.
 */
class DatabaseMigrator : RealmMigration {

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        // A null realm leaves no schema to change, so the migration returns at once.
        val schema: RealmSchema = realm?.schema ?: return

        // Only version 1 gets a step; any other old version passes through with no schema change.
        if (oldVersion == DATABASE_OLD_VERSION) {
            // If the schema has no user class, the ?. chain skips both added fields.
            schema[UserDBModel.Properties.cNameClass]
                    ?.addField(UserDBModel.Properties.cNameIsServerImage, Boolean::class.java)
                    ?.addField(UserDBModel.Properties.cNameImageLastModifyTs, Date::class.java, FieldAttribute.REQUIRED)
        }
    }

    companion object {
        /**
         * Old database version that gets the user image fields added.
         */
        private const val DATABASE_OLD_VERSION = 1L
    }
}
