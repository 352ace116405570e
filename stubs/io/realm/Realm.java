package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (stubs/): Realm's native database does not run on the JVM. A small in-memory
 * object store, one per configuration name. A new application (init) starts with empty stores.
 */
public class Realm {
    private static final Map<String, Realm> STORES = new HashMap<>();
    private static Context application;

    final List<RealmObject> objects = new ArrayList<>();
    final List<Runnable> changeListeners = new ArrayList<>();
    private int references;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            // Dropping the stores loses every object, while Realm keeps its data in a file that
            // outlives the process.
            STORES.clear();
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Realm());
        realm.references++;
        return realm;
    }

    public synchronized void close() {
        if (references > 0) references--;
    }

    public synchronized boolean isClosed() {
        return references == 0;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Empty here, so writes need no open transaction; Realm throws IllegalStateException on a
     * write made outside one.
     */
    public void beginTransaction() {
    }

    /** Live results tell their listeners. */
    public void commitTransaction() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            return copyToRealm(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        object.realm = this;
        synchronized (objects) {
            objects.add(object);
        }
        return object;
    }
}
