/*
 * Pairs a Dealer with a selection flag. It can be created empty and its dealer replaced later, but
 * the flag is set only at construction and stays false for the empty form.
 */
package com.ralvadex.dm.lib.features.dealers.shopitem;

import com.melvitec.sdk.model.Dealer;

public class DealerHolder {
    private Dealer dealer;
    private boolean selected;

    public DealerHolder(){}

    public DealerHolder(Dealer dealer, boolean selected) {
        this.dealer = dealer;
        this.selected = selected;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDealer(Dealer dealer){ this.dealer = dealer;}
}
