/*
 * Chooses one of two sources for a deal and maps the response into a FeedDeal: personal offers
 * come from the inbox repository through DealRequestFactory.createPersonal, special deals from the
 * news repository through createSpecial. Any type or item it cannot route becomes a Single that
 * errors with WrongTypeFeedItemError rather than a thrown exception.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.app.search.OfferSearchItem;
import com.ralvadex.dm.lib.feed.model.DealFeedItem;
import com.ralvadex.dm.lib.feed.model.DealRequestFactory;
import com.ralvadex.dm.lib.feed.model.FeedDeal;
import com.ralvadex.dm.lib.feed.model.FeedType;

import io.reactivex.Single;

public class OfferRepositoryImpl implements OfferRepository {


	private final NewsRepositoryState newsRepository;
	private final InboxRepositoryRx inboxRepository;

	public OfferRepositoryImpl(NewsRepositoryState newsRepository, InboxRepositoryRx inboxRepository) {
		this.newsRepository = newsRepository;
		this.inboxRepository = inboxRepository;
	}

	private static Single<FeedDeal> wrongTypeError(FeedItemType type) {
		return Single.error(new WrongTypeFeedItemError(
			"item could have types FeedItemType.USER_OFFER or FeedItemType.DEALER_OFFER but found=" + type));
	}

	@Override
	public Single<FeedDeal> loadOffer(String newsProviderId, FeedItemType type, boolean isPhoneContactsShared) {
		// Switching on a null enum would throw a NullPointerException, so null is turned into an
		// error Single whose message ends in found=null.
		if (type == null) {
			return wrongTypeError(type);
		}
		switch (type) {
			case PERSONAL_DEAL:
				return inboxRepository.getSpecialOffer(newsProviderId, isPhoneContactsShared)
					.map(DealRequestFactory::createPersonal);
			case SPECIAL_DEAL:
				// Every getSpecialDeal call in this class passes null as the third Boolean
				// argument.
				return newsRepository.getSpecialDeal(newsProviderId, isPhoneContactsShared, null)
					.map(DealRequestFactory::createSpecial);
			case NEWS:
			default:
				return wrongTypeError(type);
		}
	}

	@Override
	public Single<FeedDeal> loadOfferForItem(final CommonSearchItem item, final boolean isPhoneContactsShared) {
		// Search results are routed by FeedType: DEALER_OFFER takes the special-deal path and
		// USER_OFFER the inbox path; a DealFeedItem always takes the special-deal path; anything
		// else errors with its search type in the message.
		if (item instanceof OfferSearchItem) {
			final OfferSearchItem offerItem = (OfferSearchItem) item;
			if (offerItem.getFeedType() == FeedType.DEALER_OFFER) {
				return newsRepository.getSpecialDeal(item.getId(), isPhoneContactsShared, null)
					.map(DealRequestFactory::createSpecial);
			} else if (offerItem.getFeedType() == FeedType.USER_OFFER) {

				return inboxRepository.getSpecialOffer(item.getId(), isPhoneContactsShared)
					.map(DealRequestFactory::createPersonal);
			} else {
				return Single.error(new WrongTypeFeedItemError(
					"Couldn't create offer from item with type=" + offerItem.getFeedType()));
			}
		} else if (item instanceof DealFeedItem) {
			return newsRepository.getSpecialDeal(item.getId(), isPhoneContactsShared, null)
				.map(DealRequestFactory::createSpecial);
		}
		return Single.error(new WrongTypeFeedItemError(
			"Couldn't create offer from item with SearchType=" + item.getSearchType()));
	}
}
