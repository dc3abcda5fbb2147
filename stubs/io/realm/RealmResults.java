// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

/** A live, read-only list: its rows are read again after every write. */
public class RealmResults<E> extends AbstractList<E> {
    private final Store store;
    private final Supplier<List<E>> reader;
    private List<E> rows;
    private long version = -1;
    /** Made by findAllAsync: Realm emits such results once as queried, then again once loaded. */
    boolean async;

    RealmResults(Store store, Supplier<List<E>> reader) {
        this.store = store;
        this.reader = reader;
    }

    private List<E> rows() {
        return store.read(() -> {
            if (version != store.version) {
                rows = Collections.unmodifiableList(reader.get());
                version = store.version;
            }
            return rows;
        });
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Walks the rows as they are now, so deleting them on the way is safe. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Emits these results at once (twice for findAllAsync), then again after every write ends. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            FlowableEmitter<RealmResults<E>> serialized = emitter.serialize();
            // As Realm, changes reach the subscriber on the looper thread it subscribed on.
            Handler handler = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
            Runnable listener = () -> {
                if (handler == null || handler.getLooper().isCurrentThread()) serialized.onNext(this);
                else handler.post(() -> serialized.onNext(this));
            };
            store.listeners.add(listener);
            serialized.setCancellable(() -> store.listeners.remove(listener));
            serialized.onNext(this);
            if (async) serialized.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
