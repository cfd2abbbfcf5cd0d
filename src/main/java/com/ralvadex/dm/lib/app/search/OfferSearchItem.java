package com.ralvadex.dm.lib.app.search;

import com.google.gson.annotations.SerializedName;
import com.melvitec.sdk.model.CommonSearchItem;
import com.ralvadex.dm.lib.feed.model.FeedType;

/**
 * A search result that is an offer; its feed type tells a dealer's special deal (DEALER_OFFER)
 * from the user's personal offer (USER_OFFER).
 */
public class OfferSearchItem extends CommonSearchItem {

    @SerializedName("feedType")
    private FeedType feedType;

    public FeedType getFeedType() {
        return feedType;
    }
}
