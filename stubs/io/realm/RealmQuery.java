// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on fields by name, where "a.b" follows the link a (a list matches when any element
 * does, a null link never matches). As in Realm, conditions in a row are AND-ed and bind tighter
 * than or(); beginGroup()/endGroup() bracket.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; each group is OR-ed terms of AND-ed conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return on(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return on(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return on(fieldName, field -> Objects.equals(field, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return on(fieldName, field -> !Objects.equals(field, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return on(fieldName, field -> !Objects.equals(field, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return on(fieldName, field -> field != null && ((Date) field).after(value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return on(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return on(fieldName, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(matchesAny(groups.pop()));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Matches in insertion order, re-read after every write. */
    public RealmResults<E> findAll() {
        Predicate<Object> filter = matchesAny(groups.getLast());
        return new RealmResults<>(realm.store, () -> realm.store.all(clazz, filter));
    }

    public RealmResults<E> findAllAsync() {
        // Unlike Realm, which fills async results later and off the calling thread, the rows here
        // are read at once; only the flag for the extra emission differs from findAll.
        RealmResults<E> results = findAll();
        results.async = true;
        return results;
    }

    public E findFirst() {
        List<E> found = realm.store.all(clazz, matchesAny(groups.getLast()));
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> on(String fieldName, Predicate<Object> condition) {
        // Unlike Realm, which rejects an unknown field name as soon as the condition is added,
        // this stub checks names only when rows are tested, so a query over an empty table never
        // throws.
        String[] path = fieldName.split("\\.");
        return add(object -> matches(object, path, 0, condition));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> terms = groups.peek();
        terms.get(terms.size() - 1).add(condition);
        return this;
    }

    private static Predicate<Object> matchesAny(List<List<Predicate<Object>>> terms) {
        return object -> terms.stream().anyMatch(term -> term.stream().allMatch(condition -> condition.test(object)));
    }

    private static boolean matches(Object object, String[] path, int index, Predicate<Object> condition) {
        Object value = Store.value(object, path[index]);
        if (index == path.length - 1) return condition.test(value);
        if (value instanceof List) return ((List<?>) value).stream().anyMatch(element -> matches(element, path, index + 1, condition));
        return value != null && matches(value, path, index + 1, condition);
    }
}
