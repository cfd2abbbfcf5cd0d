/*
 * In-memory ExpiryStore whose value starts two days before the local date at creation and is
 * replaced by setExpiry; nothing is persisted.
 */
package com.ralvadex.dm.lib.proofofownership.expiry;

import org.threeten.bp.LocalDate;

import static org.threeten.bp.temporal.ChronoUnit.DAYS;

public class DefaultExpiryStore implements ExpiryStore {

    private LocalDate expiry = LocalDate.now()
            .minus(2, DAYS);

    @Override
    public LocalDate getExpiry() {
        return expiry;
    }

    @Override
    public void setExpiry(LocalDate proofOfOwnershipDelay) {
        this.expiry = proofOfOwnershipDelay;
    }
}
