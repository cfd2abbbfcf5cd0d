/*
 * Turns data-binding observable fields into RxJava streams. Each Flowable emits the field's
 * current value on subscription, then registers a property-change callback that emits every later
 * change, and removes that callback when the subscriber cancels. BUFFER backpressure queues every
 * change if the downstream is slow. The generic variant skips null values, and observe exposes the
 * boolean stream as a plain Observable.
 */
package com.ralvadex.dm.lib.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Wrappers around elements of databinding to convert observable fields
 * into observables
 */
public class DataBindingRx {

    /**
     * Emits the current value and every later change of the field
     * @param observableField The field to observe
     * @return A reactive upstream
     */
    public static Flowable<Boolean> fromObservableBoolean(androidx.databinding.ObservableBoolean observableField) {
        // The lambda runs once per subscriber, so each subscriber gets its own callback and its
        // own cancel action.
        return Flowable.create(emitter -> {
            emitter.onNext(observableField.get());

            androidx.databinding.Observable.OnPropertyChangedCallback callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    emitter.onNext(((androidx.databinding.ObservableBoolean) sender).get());
                }
            };

            observableField.addOnPropertyChangedCallback(callback);
            // Without removing the callback on cancel, the field would keep a reference to the
            // emitter and keep pushing values after disposal.
            emitter.setCancellable(() -> {
                observableField.removeOnPropertyChangedCallback(callback);
            });
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<T> fromObservableField(androidx.databinding.ObservableField<T> observableField) {
        return Flowable.create(emitter -> {
            // RxJava 2 rejects null in onNext, so an unset field emits nothing until it gets a
            // non-null value.
            if (observableField.get() != null) {
                emitter.onNext(observableField.get());
            }

            androidx.databinding.Observable.OnPropertyChangedCallback callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    @SuppressWarnings("unchecked")
                    androidx.databinding.ObservableField<T> field = (androidx.databinding.ObservableField<T>) sender;
                    if (field.get() != null) {
                        emitter.onNext(field.get());
                    }
                }
            };

            observableField.addOnPropertyChangedCallback(callback);
            emitter.setCancellable(() -> {
                observableField.removeOnPropertyChangedCallback(callback);
            });
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The field's current value and every later change, as an Observable.
     * @param observableField The field to observe
     */
    public static io.reactivex.Observable<Boolean> observe(androidx.databinding.ObservableBoolean observableField) {
        // toObservable drops backpressure, so the buffering above no longer limits anything
        // downstream.
        return fromObservableBoolean(observableField).toObservable();
    }
}
