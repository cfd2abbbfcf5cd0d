/*
 * Extends the news repository contract with in-memory streams: callers push a feed item, a loading
 * flag or a provider list, and subscribers receive them through the matching observe methods.
 */
package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;

import io.reactivex.Observable;

import java.util.List;

public interface NewsRepositoryState extends NewsRepositoryRx {

	void publishFeedItem(FeedItem item);

	void setLoading(boolean isLoading);

	Observable<FeedItem> observeFeedItem();

	Observable<Boolean> observeLoading();

	Observable<List<NewsProvider>> observeProviders();

	void setProviders(List<NewsProvider> newsProviders);
}
