/*
 * Holds one LoadState that screens can watch two ways: through data binding, as a BaseObservable,
 * and as an RxJava stream. Every setter alias ends in setValue, and every stream alias ends in
 * asObservable. The stream is created only on its first request, as a serialized BehaviorSubject
 * seeded with the current value, so a new subscriber gets the latest state at once. After that,
 * notifyChange pushes each change to both binding listeners and the stream.
 */
package com.ralvadex.dm.lib.commons.ui;

import androidx.databinding.BaseObservable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class ObservableState extends BaseObservable
{

    public LoadState getValue()
    {
        return value;
    }

    /**
     * Starts as BLANK, so a stream requested before any setter runs first emits BLANK.
     */
    private LoadState value = LoadState.BLANK;

    private Subject<LoadState> subject;

    @Override
    public void notifyChange()
    {
        super.notifyChange();
        // Uses the same lock as the lazy creation in asObservable. A change racing the first
        // stream request therefore either sees no subject or a fully built one. Before any stream
        // exists, only binding listeners are told.
        synchronized (this)
        {
            Observer<LoadState> s = subject;
            if (s != null)
            {
                s.onNext(getValue());
            }
        }
    }

    /**
     * Sets the state, in the words of a stream.
     */
    public void onNext(LoadState value)
    {
        setValue(value);
    }

    public Observable<LoadState> stream()
    {
        return asObservable();
    }

    public void publish(LoadState value)
    {
        setValue(value);
    }

    public Observable<LoadState> asObservable()
    {
        synchronized (this)
        {
            // toSerialized lets setters on different threads call onNext without interleaving
            // emissions.
            if (null == subject)
            {
                //有初始值
                subject = BehaviorSubject.createDefault(getValue()).toSerialized();
            }
        }
        return subject;
    }

    public void setValue(LoadState value)
    {
        if (value == null)
        {
            // Null is rejected because the stream cannot carry a null item.
            throw new IllegalArgumentException("value == null");
        }
        // The comparison is by reference, so setting the current state again notifies no one and
        // emits nothing.
        if (value != this.value)
        {
            this.value = value;
            notifyChange();
        }
    }

    // The names the view models and screens use for the value and the stream.

    public LoadState getState()
    {
        return getValue();
    }

    public void setState(LoadState value)
    {
        setValue(value);
    }

    public void update(LoadState value)
    {
        setValue(value);
    }

    public void post(LoadState value)
    {
        setValue(value);
    }

    /**
     * Hides the subject's identity so callers cannot cast it back to a Subject and push states
     * themselves.
     */
    public Observable<LoadState> hide()
    {
        return asObservable().hide();
    }

    public Observable<LoadState> observeState()
    {
        return asObservable();
    }

    /**
     * The stream of states, under the name the list view models use.
     */
    public Observable<LoadState> observe()
    {
        return asObservable();
    }

    public void set(LoadState value)
    {
        setValue(value);
    }

    public Observable<LoadState> getStream()
    {
        return asObservable();
    }

    public Observable<LoadState> getSubject()
    {
        return asObservable();
    }
}
