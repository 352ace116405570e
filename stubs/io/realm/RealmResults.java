package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's live query results (stubs/, see Realm): each read runs the query again. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> current() {
        return query.find();
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.changeListeners.add(() -> listener.onChange(this));
    }
}
