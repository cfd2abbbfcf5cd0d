/*
 * Declares how a deal is loaded, either by id and feed item type or from a search result item,
 * with failures reported as an error Single.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.FeedItemType;
import com.ralvadex.dm.lib.feed.model.FeedDeal;

import io.reactivex.Single;

public interface OfferRepository {
	Single<FeedDeal> loadOffer(String newsProviderId, FeedItemType type, boolean isPhoneContactsShared);

	Single<FeedDeal> loadOfferForItem(CommonSearchItem item, boolean isPhoneContactsShared);

	class WrongTypeFeedItemError extends Exception {

		WrongTypeFeedItemError(String message) {
			super(message);
		}
	}
}
