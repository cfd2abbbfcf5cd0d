/*
 * Adapts a full Dealer to the DealerRow list-row interface. It mostly forwards to the dealer's
 * getters or to the DealerUtils image helpers, and it carries a selection flag that is fixed at
 * construction.
 */
package com.ralvadex.dm.lib.features.dealers.list;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.WorkDay;
import com.ralvadex.dm.lib.extensions.DealerUtils;

import java.util.List;

public class FullDealerRow implements DealerRow {

    private final Dealer dealer;

    private final boolean selected;

    public FullDealerRow(Dealer dealer, boolean selected) {
        this.dealer = dealer;
        this.selected = selected;
    }

    /**
     * The selection flag is read from the holder only once, here; later changes to the holder's
     * flag do not reach this row.
     */
    public FullDealerRow(com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder holder) {
        this.dealer = holder.getDealer();
        this.selected = holder.isSelected();
    }

    @Override
    public String getName() {
        return dealer.getName();
    }

    @Override
    public String getSubtitle() {
        return DealerUtils.getDealerImageUrl(dealer);
    }

    @Override
    public List<WorkDay> getWorkDays() {
        return dealer.getWorkDays();
    }

    @Override
    public ImageInfo getImageAt(int index) {
        return DealerUtils.getDealerImage(dealer, index);
    }

    @Override
    public boolean hasImageAt(int index) {
        return DealerUtils.hasDealerImage(dealer, index);
    }

    /**
     * A null favorite flag counts as not featured, because Boolean.TRUE.equals returns false for
     * null.
     */
    @Override
    public boolean isFeatured() {
        return Boolean.TRUE.equals(dealer.getIsFavorite());
    }

    /**
     * Supplies the dealer's distance value as the row's rating.
     */
    @Override
    public Double getRating() {
        return dealer.getDistance();
    }

    @Override
    public String getAddress() {
        return dealer.getAddress();
    }

    @Override
    public ImageInfo getLogo() {
        return dealer.getImage();
    }

    /**
     * Supplies the dealer's UTC difference value as the row's review count.
     */
    @Override
    public Integer getReviewCount() {
        return dealer.getUtcDiff();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
