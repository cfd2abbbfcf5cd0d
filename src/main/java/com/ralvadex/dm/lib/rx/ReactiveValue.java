package com.ralvadex.dm.lib.rx;

import com.ralvadex.dm.lib.commons.network.SingleFlight;

import g.a.j0.a;
import g.a.u;
import g.a.v;

/**
 * Holds a value and exposes it as an observable.
 *
 * While no value is held, the observable also loads from the
 * underlying source; loaded values are stored and re-emitted.
 *
 * @param <T> Underlying reactive type
 */
public class ReactiveValue <T> {

    private g.a.o<T> current;

    private a<T> subject;

    /**
     * All loads from the source are subscribed on this scheduler.
     */
    private u scheduler = g.a.i0.a.b();

    /**
     * The current value
     */
    public T value = null;

    /**
     * Default source until one is passed to the constructor.
     */
    private g.a.o<T> source = g.a.o.P();

    public ReactiveValue () {
        this.subject = a.U0();
        this.current = subject;
    }

    public ReactiveValue(g.a.o<T> source) {
        this.subject = a.U0();
        this.current = subject;
        this.source = source;
        // Builds the loading stream immediately so the first subscriber triggers a load.
        reset();
    }

    public g.a.o<T> observable() {
        // While empty, subscribers also trigger the load; once a value exists they only get the
        // subject.
        return value == null ? current : subject;
    }

    public v<T> toSingle() {
        return observable().U();
    }

    public T getValue() {
        return value;
    }

    public g.a.o<T> createSource() {
        // SingleFlight shares one in-flight load between concurrent subscribers; each value is
        // stored through setValue.
        return SingleFlight.share(source)
                .G0(scheduler)
                .K(this::setValue);
    }

    public void reset() {
        value = null;
        // A fresh subject, so old subscribers get no later emissions.
        subject = a.U0();
        // Merges the load with the subject, so loaded and manually set values both reach
        // subscribers.
        current = g.a.o.l0(createSource(), subject);
    }

    public void refresh() {
        T value = this.value;
        if (value != null) {
            // Re-emits the held value; does nothing while empty.
            subject.e(value);
        }
    }

    public void setValue(T value) {
        // Null is ignored, since a null value means "not loaded" and would restart loading.
        if (value != null) {
            this.value = value;
            subject.e(value);
        }
    }

}
