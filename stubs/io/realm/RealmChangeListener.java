package io.realm;

/** Stand-in for Realm's change listener (stubs/, see Realm). */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
