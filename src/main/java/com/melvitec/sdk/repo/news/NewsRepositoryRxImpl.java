/*
 * Adapts a synchronous NewsRepository to RxJava types by wrapping each blocking call in
 * Single.fromCallable or Completable.fromAction. Nothing runs until a subscriber subscribes, and
 * each subscription repeats the remote call. No scheduler is applied here, so the work runs on the
 * subscribing thread unless the caller adds subscribeOn. A RemotoApiException thrown by the
 * delegate reaches the subscriber through onError instead of being thrown from these methods.
 */
package com.melvitec.sdk.repo.news;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * An asynchronous news repository implementation
 */
public class NewsRepositoryRxImpl implements NewsRepositoryRx {
	/**
	 * The synchronous delegate. All validation and error mapping happen there, inside the deferred
	 * callable.
	 */
	private final NewsRepository repo;

	public NewsRepositoryRxImpl(NewsRepository newsRepository) {
		this.repo = newsRepository;
	}

	/**
	 * These private methods only forward to repo with the same arguments and add no logic of their
	 * own.
	 */
	private List<NewsProvider> fetchNewsProviders(String nationalSalesCompanyId) throws RemotoApiException {
		return repo.getNewsProviders(nationalSalesCompanyId);
	}

	private void archiveNewsSync(String newsId) throws RemotoApiException {
		repo.archiveNews(newsId);
	}

	private void updateSpecialOfferSync(String newsId, SpecialOfferRequestType type) throws RemotoApiException {
		repo.updateSpecialOffer(newsId, type);
	}

	private void deleteNewsSync(String newsId) throws RemotoApiException {
		repo.deleteNews(newsId);
	}

	private void postCommentSync(String newsId, String comment) throws RemotoApiException {
		repo.postComment(newsId, comment);
	}

	private SpecialDeal fetchSpecialDeal(String specialOfferId, Boolean onBehalfOfDealer, Boolean onBehalfOfLegalEntity) throws RemotoApiException {
		return repo.getSpecialDeal(specialOfferId, onBehalfOfDealer, onBehalfOfLegalEntity);
	}

	private NewsWithComments fetchNewsWithComments(String newsId) throws RemotoApiException {
		return repo.getNewsWithComments(newsId);
	}

	private List<Comment> fetchComments(String dealerNewsId, Integer onBehalfOfDealer, Integer page, Instant timestamp) throws RemotoApiException {
		return repo.getComments(dealerNewsId, onBehalfOfDealer, page, timestamp);
	}

	private NewsFeedResponse fetchNewsFeed(List<String> type, Integer page, Integer pageSize, Boolean special, String sortField, String onBehalfOfDealer) throws RemotoApiException {
		return repo.getNewsFeed(type, page, pageSize, special, sortField, onBehalfOfDealer);
	}

	@Override
	public Single<SpecialDeal> getSpecialDeal(String specialOfferId, Boolean onBehalfOfDealer, Boolean onBehalfOfLegalEntity) {
		// The lambda captures the arguments now but calls the delegate only on subscription, so a
		// Single that is never subscribed sends no request.
		return Single.fromCallable(() -> fetchSpecialDeal(specialOfferId, onBehalfOfDealer, onBehalfOfLegalEntity));
	}

	@Override
	public Completable updateSpecialOffer(String specialOfferId, SpecialOfferRequestType type) {
		// The delegate's argument checks also run lazily, so an invalid id or null action surfaces
		// as onError, not as an exception from this method.
		return Completable.fromAction(() -> updateSpecialOfferSync(specialOfferId, type));
	}

	@Override
	public Single<List<NewsProvider>> getNewsProviders(String nationalSalesCompanyId) {
		return Single.fromCallable(() -> fetchNewsProviders(nationalSalesCompanyId));
	}

	@Override
	public Completable deleteNews(String newsId) {
		return Completable.fromAction(() -> deleteNewsSync(newsId));
	}

	@Override
	public Completable archiveNews(String newsId) {
		return Completable.fromAction(() -> archiveNewsSync(newsId));
	}

	@Override
	public Single<List<Comment>> getComments(String newsId) {
		// Delegates to getCommentsPage with every filter null, which is the same request the
		// synchronous getAllComments makes.
		return getCommentsPage(newsId, null, null, null);
	}

	@Override
	public Single<NewsFeedResponse> getNewsFeed(List<String> type, Integer page, Integer pageSize, Boolean special, String sortField, String onBehalfOfDealer) {
		return Single.fromCallable(() -> fetchNewsFeed(type, page, pageSize, special, sortField, onBehalfOfDealer));
	}

	@Override
	public Completable postComment(String newsId, String comment) {
		return Completable.fromAction(() -> postCommentSync(newsId, comment));
	}

	/**
	 * Public but not part of NewsRepositoryRx, so callers need this concrete type to pass a
	 * dealer, page or timestamp.
	 */
	public Single<List<Comment>> getCommentsPage(String dealerNewsId, Integer onBehalfOfDealer, Integer page, Instant timestamp) {
		return Single.fromCallable(() -> fetchComments(dealerNewsId, onBehalfOfDealer, page, timestamp));
	}

	@Override
	public Single<NewsWithComments> getNewsWithComments(String newsId) {
		// Both the news load and the optional comment load run inside one callable, so a
		// subscriber receives either the complete wrapper or a single error.
		return Single.fromCallable(() -> fetchNewsWithComments(newsId));
	}
}
