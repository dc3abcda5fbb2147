// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

import android.content.Context;

import java.util.Collection;

/** A handle on the in-memory store of its configuration's name; every handle sees the same objects. */
public class Realm {
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.named(configuration.name);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** A write started inside another joins it; change streams emit once the outermost one ends. */
    public void executeTransaction(Transaction transaction) {
        store.write(() -> transaction.execute(this));
    }

    public void insert(RealmObject object) {
        insertOrUpdate(object);
    }

    /** Stores the object itself and the objects it links to; an object with a stored primary key updates that one. */
    public void insertOrUpdate(RealmObject object) {
        store.write(() -> store.put(object, this));
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        store.write(() -> objects.forEach(object -> store.put(object, this)));
    }

    /** Reads always see the latest writes. */
    public void refresh() {
    }

    /** The store outlives its handles. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
