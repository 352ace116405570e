package io.realm;

/** Stand-in for Realm's object base class (stubs/, see Realm). */
public abstract class RealmObject {
    transient Realm realm;

    /**
     * Realm throws IllegalStateException when an already deleted object is deleted again; here
     * realm is null by then, so this throws NullPointerException.
     */
    public void deleteFromRealm() {
        synchronized (realm.objects) {
            realm.objects.remove(this);
        }
        realm = null;
    }
}
