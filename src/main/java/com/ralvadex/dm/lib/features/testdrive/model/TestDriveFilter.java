package com.ralvadex.dm.lib.features.testdrive.model;

import com.ralvadex.dm.lib.requests.model.RequestFilter;

/**
 * Filter for test drive requests that adds a dealer id to the fields inherited from RequestFilter.
 */
public class TestDriveFilter extends RequestFilter {

    private String dealerId;

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    /**
     * The dealer the test drive is asked of, when the flow starts from one: the filter's label,
     * which the dealer step reads as a preset dealer (it is skipped, and the dealer kept).
     */
    public String getDealer() {
        return getLabel();
    }

    public void setDealer(String dealer) {
        setLabel(dealer);
    }
}
