package com.ralvadex.dm.lib.features.news.repositories;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsProvider;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;

import g.a.o;

import java.util.List;

/**
 * Adds shared state on top of the news calls: the latest feed item, a loading flag and the
 * provider list.
 */
public interface NewsRepositoryState extends NewsRepositoryRx {

	void publishFeedItem(FeedItem item);

	void setLoading(boolean isLoading);

	o<FeedItem> observeFeedItem();

	o<Boolean> observeLoading();

	o<List<NewsProvider>> observeProviders();

	void setProviders(List<NewsProvider> newsProviders);
}
