/*
 * Adapts an SDK special deal to FeedDeal by forwarding each call to it, with image and request
 * info wrapped in Optional in case they are null. Unlike the personal wrapper, it supplies a
 * subtitle and days left but no dealer name.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.DealRequestInfo;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.SpecialDeal;
import com.ralvadex.dm.lib.functional.Optional;

import org.threeten.bp.Instant;

import java.util.List;

public class SpecialDealWrapper implements FeedDeal {

    private final SpecialDeal deal;

    public SpecialDealWrapper(SpecialDeal deal) {
        this.deal = deal;
    }

    @Override
    public Optional<DealRequestInfo> getDealRequestInfo() {
        return Optional.ofNullable(deal.getRequestInfo());
    }

    @Override
    public Instant getPublishDate() {
        return deal.getDate();
    }

    @Override
    public String getId() {
        return deal.getId();
    }

    @Override
    public String getTitle() {
        return deal.getTitle();
    }

    @Override
    public String getSubtitle() {
        // The subtitle is the deal's common phone value.
        return deal.getPhoneCommon();
    }

    @Override
    public Integer getDaysLeft() {
        return deal.getDaysLeft();
    }

    @Override
    public Optional<ImageInfo> getImage() {
        return Optional.ofNullable(deal.getImage());
    }

    @Override
    public String getDealerName() {
        // This is null, so buildDealRequest receives a null name argument for special deals, and
        // DealRequest drops that argument either way.
        return null;
    }

    @Override
    public String getSource() {
        return deal.getSource();
    }

    @Override
    public List<CallContact> getContacts() {
        return deal.getCallContacts();
    }

    @Override
    public boolean isSpecial() {
        // The factory returns the negation of isPersonal, so this is always true.
        return DealRequestFactory.isSpecialDeal(this);
    }

    @Override
    public boolean isPersonal() {
        return false;
    }

    @Override
    public DealRequest toDealRequest(String dealerId) {
        return DealRequestFactory.buildDealRequest(this, dealerId);
    }
}
