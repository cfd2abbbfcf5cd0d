/*
 * Adapts the reduced DealerShort model to DealerRow. The name, address, logo, subtitle and images
 * come from the model, while the remaining values are fixed defaults and the selection flag is set
 * at construction.
 */
package com.ralvadex.dm.lib.features.dealers.list;

import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.WorkDay;
import com.ralvadex.dm.lib.extensions.DealerUtils;

import java.util.List;

public class ShortDealerRow implements DealerRow {

    private final DealerShort dealer;

    private final boolean selected;

    public ShortDealerRow(DealerShort dealer, boolean selected) {
        this.dealer = dealer;
        this.selected = selected;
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
    public ImageInfo getImageAt(int index) {
        return DealerUtils.getDealerImage(dealer, index);
    }

    @Override
    public boolean hasImageAt(int index) {
        return DealerUtils.hasDealerImage(dealer, index);
    }

    @Override
    public String getAddress() {
        return dealer.getAddress();
    }

    @Override
    public ImageInfo getLogo() {
        return dealer.getImage();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Always returns null, as getRating and getReviewCount do, so code that reads a DealerRow must
     * accept null from these three methods.
     */
    @Override
    public List<WorkDay> getWorkDays() {
        return null;
    }

    @Override
    public boolean isFeatured() {
        // Short rows are never shown as featured.
        return false;
    }

    @Override
    public Double getRating() {
        return null;
    }

    @Override
    public Integer getReviewCount() {
        return null;
    }
}
