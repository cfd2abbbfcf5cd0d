/*
 * Adapts an SDK personal deal to FeedDeal by forwarding each call to it, and wraps image and
 * request info in Optional since either may be null. A personal deal has no subtitle or days left,
 * so both come back null.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.DealRequestInfo;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.PersonalDeal;
import com.ralvadex.dm.lib.functional.Optional;

import org.threeten.bp.Instant;

import java.util.List;

class PersonalDealWrapper implements FeedDeal {

    private final PersonalDeal deal;

    PersonalDealWrapper(PersonalDeal deal) {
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
    public Optional<ImageInfo> getImage() {
        return Optional.ofNullable(deal.getImage());
    }

    @Override
    public String getDealerName() {
        // Returns the deal's department id through the dealer name getter. buildDealRequest passes
        // it on as the name argument, which DealRequest does not store.
        return deal.getDepartmentId();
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
        // This is routed through the factory, which negates isPersonal, so it is always false
        // here.
        return DealRequestFactory.isSpecialDeal(this);
    }

    @Override
    public boolean isPersonal() {
        return true;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public DealRequest toDealRequest(String dealerId) {
        return DealRequestFactory.buildDealRequest(this, dealerId);
    }

    @Override
    public Integer getDaysLeft() {
        return null;
    }
}
