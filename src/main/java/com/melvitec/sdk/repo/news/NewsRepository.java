package com.melvitec.sdk.repo.news;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * A synchronous news repository
 */
public interface NewsRepository {
	/**
	 * Retrieves one special offer.
	 * @param specialOfferId special offer id.
	 * @param onBehalfOfDealer on behalf of dealer.
	 * @param onBehalfOfLegalEntity on behalf of legal entity.
	 * @return information for a special offer.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	SpecialDeal getSpecialDeal(String specialOfferId, Boolean onBehalfOfDealer, Boolean onBehalfOfLegalEntity) throws RemotoApiException;

	/**
	 * Updates a specific special offer.
	 *
	 * @param specialOfferId special offer id.
	 * @param action         the action to post for the special offer.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	void updateSpecialOffer(String specialOfferId, SpecialOfferRequestType action) throws RemotoApiException;

	/**
	 * Retrieves the news providers of a national sales company.
	 *
	 * @param nationalSalesCompanyId the national sales company id.
	 * @return A list of news providers.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	List<NewsProvider> getNewsProviders(String nationalSalesCompanyId) throws RemotoApiException;

	/**
	 * Delete a dealer news.
	 *
	 * @param dealerNewsId the id of the dealer's news.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	void deleteNews(String dealerNewsId) throws RemotoApiException;

	/**
	 * Archives a specific dealer's news.
	 *
	 * @param dealerNewsId the id of the dealer's news.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	void archiveNews(String dealerNewsId) throws RemotoApiException;

	/**
	 * Posts a new comment on a dealer's news.
	 *
	 * @param newsId The news id.
	 * @param comment the comment to be attached to the news.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	void postComment(String newsId, String comment) throws RemotoApiException;

	/**
	 * Retrieves the dealer's news comments.
	 *
	 * @param dealerNewsId   Id of dealer's news.
	 * @param onBehalfOfDealer on behalf of dealer
	 * @param page page number
	 * @param timestamp timestamp
	 * @return the comments.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	List<Comment> getComments(String dealerNewsId, Integer onBehalfOfDealer, Integer page, Instant timestamp) throws RemotoApiException;

	/**
	 * Retrieves the dealer news list.
	 * @param type      news types
	 * @param page      the page to fetch
	 * @param pageSize  the pageSize to fetch
	 * @param special   special news
	 * @param sortField sort field
	 * @param onBehalfOfDealer the national sales company id
	 * @return A wrapper containing page information and news.
	 * @throws RemotoApiException if a problem occurs talking to the server
	 */
	NewsFeedResponse getNewsFeed(List<String> type, Integer page, Integer pageSize, Boolean special, String sortField, String onBehalfOfDealer) throws RemotoApiException;

	/**
	 * Retrieves one news item and, only when the news says it accepts comments, all of its
	 * comments. Comments stay an empty list when commentability is false or null. This needs one
	 * server call for the news and a second one for the comments.
	 */
	NewsWithComments getNewsWithComments(String newsId) throws RemotoApiException;
}
