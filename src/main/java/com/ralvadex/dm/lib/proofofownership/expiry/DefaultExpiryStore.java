package com.ralvadex.dm.lib.proofofownership.expiry;

import org.threeten.bp.e_2;

import static org.threeten.bp.temporal.b.DAYS;

/**
 * Holds the expiry in memory only; it starts two days after the moment the instance is made and is
 * lost with the instance.
 */
public class DefaultExpiryStore implements ExpiryStore {

    private e_2 expiry = e_2.o0()
            .r(2, DAYS);

    @Override
    public e_2 getExpiry() {
        return expiry;
    }

    @Override
    public void setExpiry(e_2 proofOfOwnershipDelay) {
        this.expiry = proofOfOwnershipDelay;
    }
}
