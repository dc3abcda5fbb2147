// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

/** Called when a stored file's schema version is older than the configuration's. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
