/*
 * Decorates another NewsRepositoryRx so that each call's work is subscribed on the injected
 * Scheduler. Every method forwards its arguments unchanged and appends subscribeOn(scheduler);
 * nothing runs until the returned Single or Completable is subscribed.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.news.NewsWithComments;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

public class ScheduledNewsRepository implements NewsRepositoryRx {

	private final NewsRepositoryRx repository;
	/**
	 * Only subscribeOn is applied, never observeOn, so results are delivered on the scheduler's
	 * thread unless the wrapped source switches threads itself; callers that touch views must add
	 * their own observeOn.
	 */
	private final Scheduler scheduler;

	public ScheduledNewsRepository(NewsRepositoryRx repository, Scheduler scheduler) {
		this.repository = repository;
		this.scheduler = scheduler;
	}

	@Override
	public Single<SpecialDeal> getSpecialDeal(final String dealId, final Boolean isPhoneContactsShared, final Boolean flag) {
		// Each subscription to the returned Single subscribes the wrapped source again on the
		// scheduler.
		return repository.getSpecialDeal(dealId, isPhoneContactsShared, flag).subscribeOn(scheduler);
	}

	@Override
	public Completable updateSpecialOffer(final String offerId, final SpecialOfferRequestType specialOfferRequestType) {
		return repository.updateSpecialOffer(offerId, specialOfferRequestType).subscribeOn(scheduler);
	}

	@Override
	public Single<List<NewsProvider>> getNewsProviders(final String newsId) {
		return repository.getNewsProviders(newsId).subscribeOn(scheduler);
	}

	@Override
	public Completable deleteNews(final String newsId) {
		return repository.deleteNews(newsId).subscribeOn(scheduler);
	}

	@Override
	public Completable archiveNews(final String newsId) {
		return repository.archiveNews(newsId).subscribeOn(scheduler);
	}

	@Override
	public Single<List<Comment>> getComments(final String newsId) {
		return repository.getComments(newsId).subscribeOn(scheduler);
	}

	@Override
	public Single<NewsFeedResponse> getNewsFeed(final List<String> filterIds, final Integer sort, final Integer offset, final Boolean hideRead, final String pageToken, final String feedType) {
		// All six feed arguments, nulls included, pass through untouched; paging by offset or
		// pageToken is left to the wrapped repository.
		return repository.getNewsFeed(filterIds, sort, offset, hideRead, pageToken, feedType).subscribeOn(scheduler);
	}

	@Override
	public Completable postComment(final String newsId, final String commentText) {
		return repository.postComment(newsId, commentText).subscribeOn(scheduler);
	}

	@Override
	public Single<NewsWithComments> getNewsWithComments(final String newsId) {
		return repository.getNewsWithComments(newsId).subscribeOn(scheduler);
	}
}
