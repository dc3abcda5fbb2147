// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

/** Base of stored classes; a stored object is handed out as itself. */
public abstract class RealmObject {
    Realm realm;

    public boolean isManaged() {
        return realm != null;
    }

    public Realm getRealm() {
        return realm;
    }

    /** Removes the object and unlinks it from every link and list that holds it. */
    public void deleteFromRealm() {
        if (realm == null) throw new IllegalArgumentException("Object is not managed by Realm");
        realm.store.delete(this);
    }
}
