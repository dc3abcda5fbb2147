// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
// The in-memory store shared by every Realm of one configuration name.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    /** Rows of each class by primary key, in insertion order. */
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** Raised by every write, so results know to read again. */
    long version;

    static synchronized Store named(String name) {
        return STORES.computeIfAbsent(name, key -> new Store());
    }

    <T> T read(Supplier<T> reader) {
        // Unlike Realm, where a reader keeps its snapshot without waiting, a read here waits for
        // any write running on another thread and then sees that write's changes.
        lock.lock();
        try {
            return reader.get();
        } finally {
            lock.unlock();
        }
    }

    void write(Runnable writer) {
        lock.lock();
        boolean outermost = lock.getHoldCount() == 1;
        try {
            writer.run();
        } finally {
            // Unlike Realm, which rolls back a transaction that throws, changes made before the
            // exception stay here, the version still rises and listeners still run.
            version++;
            lock.unlock();
            if (outermost) listeners.forEach(Runnable::run);
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> clazz, Predicate<Object> filter) {
        return read(() -> (List<E>) table(clazz).values().stream().filter(filter).collect(Collectors.toList()));
    }

    /** Stores the object and what it links to, and returns the stored object for its primary key. */
    RealmObject put(RealmObject object, Realm realm) {
        if (object.realm != null) return object;
        RealmObject stored = table(object.getClass()).putIfAbsent(primaryKey(object), object);
        RealmObject target = stored == null ? object : stored;
        if (stored == null) {
            // Unlike Realm, whose managed objects throw when set outside a write transaction, the
            // stored object is the caller's own instance, so later field sets on it need no write
            // and notify no listener.
            object.realm = realm;
            linkBack(object);
        }
        for (Field field : fields(object.getClass()).values()) {
            if (field.isAnnotationPresent(LinkingObjects.class)) continue;
            Object value = get(field, object);
            if (value instanceof RealmObject) value = put((RealmObject) value, realm);
            if (value instanceof RealmList) ((RealmList<?>) value).manage(this, realm);
            set(field, target, value);
        }
        return target;
    }

    void delete(RealmObject object) {
        write(() -> {
            table(object.getClass()).remove(primaryKey(object), object);
            for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
                for (RealmObject owner : table.values()) {
                    for (Field field : fields(owner.getClass()).values()) {
                        Object value = get(field, owner);
                        if (value == object) set(field, owner, null);
                        if (value instanceof RealmList) ((RealmList<?>) value).unlink(object);
                    }
                }
            }
            object.realm = null;
        });
    }

    /** Fills the object's @LinkingObjects fields with live results of the objects linking to it. */
    private void linkBack(RealmObject object) {
        for (Field field : fields(object.getClass()).values()) {
            LinkingObjects link = field.getAnnotation(LinkingObjects.class);
            if (link == null) continue;
            Class<?> origin = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            set(field, object, new RealmResults<>(this, () -> all(origin, owner -> {
                Object value = value(owner, link.value());
                return value == object || value instanceof List && ((List<?>) value).contains(object);
            })));
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new LinkedHashMap<>());
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : fields(object.getClass()).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return get(field, object);
        }
        return object;
    }

    static Object value(Object object, String name) {
        Field field = fields(object.getClass()).get(name);
        if (field == null) throw new IllegalArgumentException("Invalid field name: " + name);
        return get(field, object);
    }

    /** Instance fields of the class and its superclasses below RealmObject, by name. */
    private static Map<String, Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, key -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = key; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    fields.putIfAbsent(field.getName(), field);
                }
            }
            return fields;
        });
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
