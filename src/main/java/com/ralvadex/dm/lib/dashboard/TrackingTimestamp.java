package com.ralvadex.dm.lib.dashboard;

import org.threeten.bp.d_2;

/**
 * Immutable pair of a status update time and whether the vehicle counted as tracked at that time.
 */
public class TrackingTimestamp {
    public final d_2 timestamp;
    public final boolean tracking;

    public TrackingTimestamp(d_2 timestamp, boolean tracking) {
        this.timestamp = timestamp;
        this.tracking = tracking;
    }
}
