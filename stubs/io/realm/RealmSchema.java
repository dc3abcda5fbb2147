// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
// Only the shape RealmMigration is written against (see DynamicRealm).
package io.realm;

public abstract class RealmSchema {
    public abstract RealmObjectSchema get(String className);
}
