package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (stubs/): Realm's native database does not run on the JVM. A small in-memory
 * object store, one per configuration name, under the minified method names the app calls. A new
 * application (init) starts with empty stores.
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
            STORES.clear();
        }
    }

    /** getInstance */
    public static synchronized Realm z0(RealmConfiguration configuration) {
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

    /** where */
    public <E extends RealmObject> RealmQuery<E> E0(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** executeTransaction */
    public void w0(Transaction transaction) {
        r();
        transaction.execute(this);
        y();
    }

    /** beginTransaction */
    public void r() {
    }

    /** commitTransaction: live results tell their listeners. */
    public void y() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    /** createObject */
    public <E extends RealmObject> E u0(Class<E> clazz) {
        try {
            return p0(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /** copyToRealm */
    public <E extends RealmObject> E p0(E object) {
        object.realm = this;
        synchronized (objects) {
            objects.add(object);
        }
        return object;
    }
}
