// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
// The in-memory store keeps no files, so no older schema is ever opened and no migration runs:
// this type is only the shape RealmMigration is written against.
package io.realm;

public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();
}
