package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.news.NewsWithComments;

import g.a.j0.b;
import g.a.o;
import g.a.v;

import java.util.List;

/**
 * News calls pass straight to the wrapped repository; only the three subjects hold state.
 */
public class NewsRepositoryStateImpl implements NewsRepositoryState {

	private final NewsRepositoryRx repository;
	private final b<Boolean> loadingSubject = b.U0();
	private final b<FeedItem> feedItemSubject = b.U0();

	private final b<List<NewsProvider>> providersSubject = b.U0();

	public NewsRepositoryStateImpl(NewsRepositoryRx repository) {
		this.repository = repository;
	}

	@Override
	public v<SpecialDeal> getSpecialDeal(final String dealId, final Boolean isPhoneContactsShared, final Boolean flag) {
		return repository.getSpecialDeal(dealId, isPhoneContactsShared, flag);
	}

	@Override
	public g.a.b updateSpecialOffer(final String offerId, final SpecialOfferRequestType specialOfferRequestType) {
		return repository.updateSpecialOffer(offerId, specialOfferRequestType);
	}

	@Override
	public v<List<NewsProvider>> getNewsProviders(String newsId) {
		return repository.getNewsProviders(newsId);
	}

	@Override
	public g.a.b deleteNews(String newsId) {
		return repository.deleteNews(newsId);
	}

	@Override
	public g.a.b archiveNews(String newsId) {
		return repository.archiveNews(newsId);
	}

	/**
	 * A null item is dropped silently, so observers never receive null.
	 */
	@Override
	public void publishFeedItem(FeedItem item) {
		if (item != null) {
			feedItemSubject.e(item);
		}
	}

	@Override
	public void setLoading(boolean isLoading) {
		// The loading flag is pushed on every call, even when the value has not changed.
		loadingSubject.e(isLoading);
	}

	@Override
	public v<List<Comment>> getComments(String newsId) {
		return repository.getComments(newsId);
	}

	@Override
	public o<FeedItem> observeFeedItem() {
		// Unlike the other observers, this returns the result of f0 rather than the subject
		// itself.
		return feedItemSubject.f0();
	}

	@Override
	public o<Boolean> observeLoading() {
		return loadingSubject;
	}

	@Override
	public v<NewsFeedResponse> getNewsFeed(final List<String> filterIds, final Integer sort, final Integer offset, final Boolean hideRead, final String pageToken, final String feedType) {
		return repository.getNewsFeed(filterIds, sort, offset, hideRead, pageToken, feedType);
	}

	@Override
	public o<List<NewsProvider>> observeProviders() {
		return providersSubject;
	}

	@Override
	public void setProviders(final List<NewsProvider> newsProviders) {
		// A null list is ignored, so observers keep the last list pushed.
		if (newsProviders != null) {
			providersSubject.e(newsProviders);
		}
	}

	@Override
	public g.a.b postComment(String newsId, String commentText) {
		return repository.postComment(newsId, commentText);
	}

	@Override
	public v<NewsWithComments> getNewsWithComments(final String newsId) {
		return repository.getNewsWithComments(newsId);
	}


}
