package com.melvitec.sdk.api;

import org.threeten.bp.Instant;

/**
 * An Instant sent in a query or path; RemotoInstantQueryConverter writes it as yyyyMMdd'T'HHmm in
 * UTC instead of the ISO form the plain Instant converter uses.
 */
public class RemotoInstant {

    private final Instant instant;

    public RemotoInstant(Instant instant) {
        this.instant = instant;
    }

    public Instant getInstant() {
        return instant;
    }

    @Override
    public String toString() {
        return String.valueOf(instant);
    }
}
