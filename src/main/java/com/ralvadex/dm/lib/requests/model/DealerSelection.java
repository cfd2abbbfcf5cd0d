/*
 * Mutable holder that pairs a dealer with an enabled flag, set and read through plain accessors.
 */
package com.ralvadex.dm.lib.requests.model;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.upload.model.UploadImage;

import java.util.Collections;
import java.util.List;

public class DealerSelection {
    private Dealer dealer;
    private boolean enabled;
    /**
     * Starts as the shared immutable empty list from Collections, so it is never null but cannot
     * be added to.
     */
    private List<UploadImage> options = Collections.emptyList();

    public Dealer getDealer() {
        return dealer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
