package com.ralvadex.dm.lib.commons.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Semaphore;

/**
 * Shares a single execution of the source observable between concurrent subscribers
 *
 * @param <R> the fetch result type
 */
public class SingleFlight<R> {
    /**
     * One permit: held from the start of a fetch until it finishes, so concurrent subscribers
     * queue for the same outcome.
     */
    private final Semaphore lock = new Semaphore(1);

    private Observable<R> cachedResult = null;
    private Observable<R> inFlight = null;
    private final Observable<R> shared;

    private SingleFlight(final Observable<R> source) {
        // Deferred so each subscription calls fetchOnce at subscribe time rather than once at
        // construction.
        this.shared = Observable.defer(() -> runFetch(source));
    }

    private Observable<R> fetchOnce(final Observable<R> source) {
        lock.acquireUninterruptibly();
        final Observable<R> result = cachedResult;

        // Once a fetch has completed, its replayed result is returned to every later subscriber
        // without refetching.
        if (result != null) {
            lock.release();
            return result;
        } else {
            // On completion the replayed observable is stored as the cached result; on termination
            // the permit is released. The lock stays held until then.
            inFlight = source.doOnComplete(() -> commitResult())
                .doOnTerminate(() -> releaseInFlight())
                .replay()
                .autoConnect();
            return inFlight;
        }
    }

    /**
     * Creates a new instance of a {@link SingleFlight} instance
     *
     * @param function The source observable
     * @param <T> The type of the source and the resulting {@link SingleFlight}
     * @return The resulting {@link SingleFlight} observable
     */
    public static <T> Observable<T> share(final Observable<T> function) {
        return new SingleFlight<>(function).shared;
    }

    private ObservableSource runFetch(final Observable source) {
        return fetchOnce(source);
    }

    private void commitResult() {
        cachedResult = inFlight;
    }

    private void releaseInFlight() {
        inFlight = null;
        lock.release();
    }
}
