// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A to-many link. Once its owner is stored, elements added to it are stored too. */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    private Store store;
    private Realm realm;

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        change(() -> items.add(index, stored(element)));
    }

    @Override
    public E remove(int index) {
        E element = items.get(index);
        change(() -> items.remove(index));
        return element;
    }

    @Override
    public void clear() {
        change(items::clear);
    }

    /** Deletes every element from the store, which also empties this list. */
    public void deleteAllFromRealm() {
        store.write(() -> new ArrayList<>(items).forEach(element -> store.delete((RealmObject) element)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(element -> (Comparable) Store.value(element, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return new RealmResults<>(store, () -> {
            List<E> sorted = new ArrayList<>(items);
            sorted.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
            return sorted;
        });
    }

    @SuppressWarnings("unchecked")
    void manage(Store store, Realm realm) {
        if (this.store == store) return;
        this.store = store;
        this.realm = realm;
        items.replaceAll(element -> (E) store.put((RealmObject) element, realm));
    }

    void unlink(Object element) {
        items.removeIf(item -> item == element);
    }

    /**
     * Unlike Realm, which throws when a managed list is changed outside a write transaction, this
     * stub opens a write itself for each change to a stored list.
     */
    private void change(Runnable change) {
        if (store == null) change.run(); else store.write(change);
    }

    @SuppressWarnings("unchecked")
    private E stored(E element) {
        return store == null ? element : (E) store.put((RealmObject) element, realm);
    }
}
