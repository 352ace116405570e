package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Stand-in for Realm's query (stubs/, see Realm): filters and sorts the store's objects by field. */
public class RealmQuery<E extends RealmObject> {
    final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equalTo = new HashMap<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        equalTo.put(field, value);
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        equalTo.put(field, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String field, Sort sort) {
        // A null field value makes this sort throw NullPointerException; Realm sorts nulls instead
        // of failing.
        Comparator<E> ascending = Comparator.comparing(e -> (Comparable<Object>) read(e, field));
        order = sort == Sort.ASCENDING ? ascending : ascending.reversed();
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (realm.objects) {
            for (RealmObject object : realm.objects) {
                if (clazz.isInstance(object) && matches(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private boolean matches(Object object) {
        for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
            if (!Objects.equals(read(object, entry.getKey()), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static Object read(Object object, String field) {
        try {
            // An unknown field name throws only when the query runs; Realm rejects it as soon as
            // equalTo or sort names it.
            Field f = object.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field, e);
        }
    }
}
