/*
 * Passes every network call straight to the wrapped NewsRepositoryRx and adds three
 * PublishSubjects that carry a feed item, the loading flag and the provider list between callers
 * that share this instance. Values pushed through the setters reach only the observers subscribed
 * at that moment and nothing is replayed, so subscribe before publishing.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.news.NewsWithComments;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class NewsRepositoryStateImpl implements NewsRepositoryState {

	private final NewsRepositoryRx repository;
	/**
	 * PublishSubject keeps no last value, so a late subscriber to observeLoading sees nothing
	 * until setLoading is called again.
	 */
	private final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
	private final PublishSubject<FeedItem> feedItemSubject = PublishSubject.create();

	private final PublishSubject<List<NewsProvider>> providersSubject = PublishSubject.create();

	public NewsRepositoryStateImpl(NewsRepositoryRx repository) {
		this.repository = repository;
	}

	@Override
	public Single<SpecialDeal> getSpecialDeal(final String dealId, final Boolean isPhoneContactsShared, final Boolean flag) {
		return repository.getSpecialDeal(dealId, isPhoneContactsShared, flag);
	}

	@Override
	public io.reactivex.Completable updateSpecialOffer(final String offerId, final SpecialOfferRequestType specialOfferRequestType) {
		return repository.updateSpecialOffer(offerId, specialOfferRequestType);
	}

	@Override
	public Single<List<NewsProvider>> getNewsProviders(String newsId) {
		return repository.getNewsProviders(newsId);
	}

	@Override
	public io.reactivex.Completable deleteNews(String newsId) {
		return repository.deleteNews(newsId);
	}

	@Override
	public io.reactivex.Completable archiveNews(String newsId) {
		return repository.archiveNews(newsId);
	}

	@Override
	public void publishFeedItem(FeedItem item) {
		// Null items are dropped because RxJava 2 subjects reject null in onNext with a
		// NullPointerException.
		if (item != null) {
			feedItemSubject.onNext(item);
		}
	}

	@Override
	public void setLoading(boolean isLoading) {
		loadingSubject.onNext(isLoading);
	}

	@Override
	public Single<List<Comment>> getComments(String newsId) {
		return repository.getComments(newsId);
	}

	@Override
	public Observable<FeedItem> observeFeedItem() {
		// hide() wraps the subject so a caller cannot cast the result back and push items; it can
		// only receive them.
		return feedItemSubject.hide();
	}

	@Override
	public Observable<Boolean> observeLoading() {
		// Returns the subject itself rather than a hidden view; each value is emitted
		// synchronously on the thread that called setLoading.
		return loadingSubject;
	}

	@Override
	public Single<NewsFeedResponse> getNewsFeed(final List<String> filterIds, final Integer sort, final Integer offset, final Boolean hideRead, final String pageToken, final String feedType) {
		return repository.getNewsFeed(filterIds, sort, offset, hideRead, pageToken, feedType);
	}

	@Override
	public Observable<List<NewsProvider>> observeProviders() {
		return providersSubject;
	}

	@Override
	public void setProviders(final List<NewsProvider> newsProviders) {
		// Same null guard as publishFeedItem; an empty list is still emitted, and the list
		// reference is passed on as given.
		if (newsProviders != null) {
			providersSubject.onNext(newsProviders);
		}
	}

	@Override
	public io.reactivex.Completable postComment(String newsId, String commentText) {
		return repository.postComment(newsId, commentText);
	}

	@Override
	public Single<NewsWithComments> getNewsWithComments(final String newsId) {
		return repository.getNewsWithComments(newsId);
	}


}
