/*
 * Pairs a last sync instant with whether the vehicle counts as tracked, as emitted by
 * emitTrackingState.
 */
package com.ralvadex.dm.lib.dashboard;

import org.threeten.bp.Instant;

public class TrackingTimestamp {
    public final Instant timestamp;
    public final boolean tracking;

    public TrackingTimestamp(Instant timestamp, boolean tracking) {
        this.timestamp = timestamp;
        this.tracking = tracking;
    }
}
