package com.melvitec.sdk.repo.news;

import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * An asynchronous news repository
 */
public interface NewsRepositoryRx {
	/**
	 * Asynchronously retrieves one special offer.
	 * @param specialOfferId special offer id.
	 * @param onBehalfOfDealer on behalf of dealer.
	 * @param onBehalfOfLegalEntity on behalf of legal entity.
	 * @return information for a special offer.
	 */
	Single<SpecialDeal> getSpecialDeal(String specialOfferId, Boolean onBehalfOfDealer, Boolean onBehalfOfLegalEntity);

	/**
	 * Asynchronously updates a specific special offer.
	 *
	 * @param specialOfferId special offer id.
	 * @param action         the action to post for the special offer.
	 */
	Completable updateSpecialOffer(String specialOfferId, SpecialOfferRequestType action);

	/**
	 * Asynchronously retrieves the news providers of a national sales company.
	 *
	 * @param nationalSalesCompanyId the national sales company id.
	 * @return A list of news providers.
	 */
	Single<List<NewsProvider>> getNewsProviders(String nationalSalesCompanyId);

	/**
	 * Asynchronously delete a Dealer News.
	 *
	 * @param dealerNewsId the id of the Dealer News.
	 */
	Completable deleteNews(String dealerNewsId);

	/**
	 * Asynchronously archives a specific Dealer News.
	 *
	 * @param dealerNewsId the id of the Dealer News.
	 */
	Completable archiveNews(String dealerNewsId);

	/**
	 * Asynchronously retrieves the Dealer's news comments.
	 *
	 * @param newsId Id of Dealer's news.
	 * @return the comments.
	 */
	Single<List<Comment>> getComments(String newsId);

	/**
	 * Asynchronously retrieves the Dealer News list.
	 * @param type      news types
	 * @param page      the page to fetch
	 * @param pageSize  the pageSize to fetch
	 * @param special   special news
	 * @param sortField sort field
	 * @param onBehalfOfDealer the national sales company id
	 * @return A wrapper containing page information and DealerNews.
	 */
	Single<NewsFeedResponse> getNewsFeed(List<String> type, Integer page, Integer pageSize, Boolean special, String sortField, String onBehalfOfDealer);

	/**
	 * Asynchronously posts a new comment on a Dealer News.
	 *
	 * @param newsId The News id.
	 * @param comment the comment to be attached to the news.
	 */
	Completable postComment(String newsId, String comment);

	/**
	 * Asynchronously retrieves a news item together with its comments.
	 */
	Single<NewsWithComments> getNewsWithComments(String newsId);
}
