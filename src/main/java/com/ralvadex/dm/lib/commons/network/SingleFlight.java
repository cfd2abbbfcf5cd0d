package com.ralvadex.dm.lib.commons.network;

import g.a.o;
import g.a.r;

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

    private o<R> cachedResult = null;
    private o<R> inFlight = null;
    private final o<R> shared;

    private SingleFlight(final o<R> source) {
        // Deferred so each subscription calls fetchOnce at subscribe time rather than once at
        // construction.
        this.shared = o.B(() -> runFetch(source));
    }

    private o<R> fetchOnce(final o<R> source) {
        lock.acquireUninterruptibly();
        final o<R> result = cachedResult;

        // Once a fetch has completed, its replayed result is returned to every later subscriber
        // without refetching.
        if (result != null) {
            lock.release();
            return result;
        } else {
            // On completion the replayed observable is stored as the cached result; on termination
            // the permit is released. The lock stays held until then.
            inFlight = source.G(() -> commitResult())
                .M(() -> releaseInFlight())
                .u0()
                .S0();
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
    public static <T> o<T> share(final o<T> function) {
        return new SingleFlight<>(function).shared;
    }

    private r runFetch(final o source) {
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
