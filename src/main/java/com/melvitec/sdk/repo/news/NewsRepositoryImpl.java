/*
 * Implements the synchronous news repository over the blocking remote API client. Each method
 * checks its id arguments with Utils, makes one remote call, and returns the model directly or
 * unwraps it from a result envelope. HTTP failures arrive as RemotoHttpException and become
 * RemotoApiException subtypes in one of two ways: a shared default ErrorHandler, or a per-call
 * builder that maps HTTP 404 to NotFoundException. getNewsWithComments chains two calls: it loads
 * the news and then, only for commentable news, its full comment list through getComments.
 */
package com.melvitec.sdk.repo.news;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.Comment;
import com.melvitec.sdk.model.CommentCreateRequest;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * A synchronous news repository implementation
 */
public class NewsRepositoryImpl implements NewsRepository {
	private final RemotoApiSync remotoApi;
	/**
	 * Built once from the same Gson with no status mappings added. It is used by the calls where a
	 * 404 needs no special exception type.
	 */
	private final ErrorHandler defaultErrorHandler;
	/**
	 * Kept so that each catch block can build its own ErrorHandler carrying a 404 mapping.
	 */
	private final Gson gson;

	public NewsRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
		this.remotoApi = remotoApi;
		this.defaultErrorHandler = new ErrorHandler(gson);
		this.gson = gson;
	}

	@Override
	public SpecialDeal getSpecialDeal(String specialOfferId, Boolean onBehalfOfDealer, Boolean onBehalfOfLegalEntity) throws RemotoApiException {
		// Validation runs before the try block, so a bad id is reported by Utils and never reaches
		// the remote API or the error mapping.
		Utils.requireValid(specialOfferId, "specialOfferId is null or invalid, specialOfferId=" + specialOfferId);
		try {
			return remotoApi.getDealerSpecial(specialOfferId, onBehalfOfDealer, onBehalfOfLegalEntity);
		} catch (RemotoHttpException e) {
			// A fresh builder is made per failure, and 404 becomes NotFoundException. Other
			// statuses are left to whatever the built ErrorHandler produces for them.
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	@Override
	public void updateSpecialOffer(String specialOfferId, SpecialOfferRequestType action) throws RemotoApiException {
		Utils.requireValid(specialOfferId, "specialOfferId is null or invalid, specialOfferId=" + specialOfferId);
		Utils.requireNotNull(action, "type is null");
		try {
			remotoApi.postSpecialOfferActivity(specialOfferId, action);
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	@Override
	public List<NewsProvider> getNewsProviders(String nationalSalesCompanyId) throws RemotoApiException {
		Utils.requireValidCompanyId(nationalSalesCompanyId, "nationalSalesCompanyId is invalid");
		try {
			// The remote call returns an envelope, and getResult() unwraps the provider list from
			// it.
			return remotoApi.getNewsProviders(nationalSalesCompanyId).getResult();
		} catch (RemotoHttpException e) {
			// No 404 mapping here, unlike the id-based calls, so a missing company is not reported
			// as NotFoundException by this method.
			throw defaultErrorHandler.toApiException(e);
		}
	}

	@Override
	public void deleteNews(String dealerNewsId) throws RemotoApiException {
		Utils.requireValid(dealerNewsId, "newsId is null or invalid, newsId=" + dealerNewsId);
		try {
			remotoApi.deleteNewsLike(dealerNewsId);
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	@Override
	public void archiveNews(String dealerNewsId) throws RemotoApiException {
		Utils.requireValid(dealerNewsId, "newsId is null or invalid, newsId=" + dealerNewsId);
		try {
			remotoApi.likeNews(dealerNewsId);
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	@Override
	public void postComment(String newsId, String comment) throws RemotoApiException {
		Utils.requireValid(newsId, "newsId is null or invalid, newsId=" + newsId);
		// Only the comment's presence is checked here; its content is passed to
		// CommentCreateRequest as given.
		Utils.requireNotNull(comment, "comment is null");
		try {
			remotoApi.postNewsComment(newsId, new CommentCreateRequest(comment));
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	@Override
	public List<Comment> getComments(String newsId, Integer onBehalfOfDealer, Integer page, Instant udcTimeStamp) throws RemotoApiException {
		Utils.requireValid(newsId, "newsId is null or invalid, newsId=" + newsId);
		try {
			// Null onBehalfOfDealer, page or timestamp values are passed straight through to the
			// remote call. getAllComments relies on this to make the request with all three left
			// null.
			return remotoApi.getNewsComments(newsId, onBehalfOfDealer, page, udcTimeStamp).getResult();
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}

	/**
	 * Convenience form used by getNewsWithComments. It requests comments with dealer, page and
	 * timestamp all null, and inherits the id validation and 404 mapping of getComments.
	 */
	public List<Comment> getAllComments(String newsId) throws RemotoApiException {
		return getComments(newsId, null, null, null);
	}

	@Override
	public NewsFeedResponse getNewsFeed(List<String> type, Integer page, Integer pageSize, Boolean special, String sortField, String onBehalfOfDealer) throws RemotoApiException {
		// The dealer argument is checked with the company-id rule rather than requireValid, the
		// same check getNewsProviders applies.
		Utils.requireValidCompanyId(onBehalfOfDealer, "nationalSalesCompanyId is null or invalid, nationalSalesCompanyId=" + onBehalfOfDealer);
		try {
			return remotoApi.getNewsFeed(type, page, pageSize, special, sortField, onBehalfOfDealer);
		} catch (RemotoHttpException e) {
			throw defaultErrorHandler.toApiException(e);
		}
	}

	@Override
	public NewsWithComments getNewsWithComments(String newsId) throws RemotoApiException {
		Utils.requireValid(newsId, "id is null or invalid, id=" + newsId);
		try {
			final NewsWithComments dn = new NewsWithComments(remotoApi.getNews(newsId));
			// Boolean.TRUE.equals treats a null commentable flag like false, so nothing is unboxed
			// and no NullPointerException can occur. In both cases the wrapper keeps its empty
			// comment list.
			if (Boolean.TRUE.equals(dn.isCommentable())) {
				// The second request runs only after the news itself has loaded. If it fails, the
				// whole call fails, and no partly filled wrapper is returned.
				dn.setComments(getAllComments(newsId));
			}
			return dn;
		} catch (RemotoHttpException e) {
			final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
			errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
			throw errorHandler.build().toApiException(e);
		}
	}
}
