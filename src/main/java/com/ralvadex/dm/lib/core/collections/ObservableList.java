package com.ralvadex.dm.lib.core.collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A list that tells its listeners (adapters, views) about every change as it happens, on the
 * thread that makes it, and streams a copy of its content after each change.
 * Iteration runs over a copy, so a loop may remove items from the list it walks.
 */
public class ObservableList<T> extends AbstractList<T> {

    /**
     * Told about each change right after it is made.
     */
    public interface Listener<T> {

        void onItemRangeInserted(int start, int count);

        void onItemRangeChanged(int start, int count);

        void onItemRangeRemoved(int start, int count);

        /**
         * The item at position was replaced by item.
         */
        void onItemChanged(int position, T item);

        /**
         * The whole content changed. Listeners override this one or onDataSetChanged.
         */
        default void onChanged() {
            onDataSetChanged();
        }

        default void onDataSetChanged() {
        }
    }

    private final List<T> items;
    private final List<Listener<T>> listeners = new ArrayList<>();
    private final PublishSubject<List<T>> changes = PublishSubject.create();

    public ObservableList() {
        items = new ArrayList<>();
    }

    public ObservableList(Collection<? extends T> initial) {
        items = new ArrayList<>(initial);
    }

    /**
     * A listener added twice is told twice.
     */
    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * The current content first, then the content after every change.
     */
    public Observable<List<T>> observe() {
        return Observable.defer(() -> changes.startWith(snapshot()));
    }

    public Observable<List<T>> getObservable() {
        return observe();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return snapshot().iterator();
    }

    @Override
    public void add(int index, T item) {
        items.add(index, item);
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemRangeInserted(index, 1);
        }
        publish();
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return addAll(items.size(), collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        if (collection.isEmpty()) {
            return false;
        }
        items.addAll(index, collection);
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemRangeInserted(index, collection.size());
        }
        publish();
        return true;
    }

    @Override
    public T set(int index, T item) {
        T previous = items.set(index, item);
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemChanged(index, item);
        }
        publish();
        return previous;
    }

    @Override
    public T remove(int index) {
        T removed = items.remove(index);
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemRangeRemoved(index, 1);
        }
        publish();
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        int count = items.size();
        if (count == 0) {
            return;
        }
        items.clear();
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onItemRangeRemoved(0, count);
        }
        publish();
    }

    /**
     * Replaces the whole content with one change.
     */
    public void setAll(Collection<? extends T> collection) {
        items.clear();
        items.addAll(collection);
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
        publish();
    }

    public void setItems(Collection<? extends T> collection) {
        setAll(collection);
    }

    public void replaceAll(Collection<? extends T> collection) {
        setAll(collection);
    }

    public void replace(Collection<? extends T> collection) {
        setAll(collection);
    }

    private List<T> snapshot() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    private void publish() {
        changes.onNext(snapshot());
    }
}
