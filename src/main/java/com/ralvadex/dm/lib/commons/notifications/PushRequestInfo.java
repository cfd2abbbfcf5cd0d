/*
 * Immutable result of a request lookup: the dealer id and the request's time slot, either of which
 * may be null, plus whether the push type was a CHANGED one.
 */
package com.ralvadex.dm.lib.commons.notifications;

import com.ralvadex.dm.lib.requests.model.DateRangeRequest;

public class PushRequestInfo {
    public final String requestId;
    public final DateRangeRequest timeSlot;
    public final boolean changed;

    public PushRequestInfo(String requestId, DateRangeRequest timeSlot, boolean changed) {
        this.requestId = requestId;
        this.timeSlot = timeSlot;
        this.changed = changed;
    }
}
