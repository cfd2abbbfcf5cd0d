/*
 * Pairs a Dealer with a selection flag that are both fixed at construction and compared by value.
 */
package com.ralvadex.dm.lib.features.dealers.shopitem;

import com.melvitec.sdk.model.Dealer;

import java.util.Objects;

public class DealerSelection {
    private Dealer dealer;
    private boolean selected;

    public DealerSelection(Dealer dealer, boolean selected) {
        this.dealer = dealer;
        this.selected = selected;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check stops subclass instances from matching, which keeps equality
        // symmetric. Objects.equals also lets two null dealers match.
        if (o == null || DealerSelection.class != o.getClass()) return false;
        DealerSelection that = (DealerSelection) o;
        return selected == that.selected &&
                Objects.equals(dealer, that.dealer);
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, so equal selections always give
        // equal hash codes.
        return Objects.hash(dealer, selected);
    }
}
