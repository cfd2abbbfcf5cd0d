/*
 * Wraps SDK personal and special deals as FeedDeal and turns any FeedDeal into a DealRequest. Both
 * wrappers call back here for isSpecial and toDealRequest.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.CallContact;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.SpecialDeal;

import java.util.ArrayList;
import java.util.List;

public final class DealRequestFactory {

    public static DealRequest buildDealRequest(FeedDeal item, String id) {
        // Only contacts with a non-null dealer id are kept, in list order, so an empty contact
        // list gives an empty list rather than null. The request itself is null when the deal has
        // no request info.
        final List<String> contacts = new ArrayList<>();
        for (CallContact callContact : item.getContacts()) {
            if (callContact.getDealerId() != null) {
                contacts.add(callContact.getDealerId());
            }
        }
        return item.getDealRequestInfo()
                .map(info -> new DealRequest(info, id, item.getDealerName(), contacts))
                .orElse(null);
    }

    public static boolean isSpecialDeal(FeedDeal deal) {
        return !deal.isPersonal();
    }

    public static FeedDeal createPersonal(PersonalDeal deal) {
        return new PersonalDealWrapper(deal);
    }

    public static FeedDeal createSpecial(SpecialDeal deal) {
        return new SpecialDealWrapper(deal);
    }

}
