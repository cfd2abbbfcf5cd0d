/*
 * Presents a paged news feed for the main screen and keeps it in step with the provider list,
 * search text and like changes. Lists of provider ids pushed into querySubject, either from the
 * repository's provider stream or from reloadFeed, clear the feed and trigger a page load on the
 * io scheduler. The loaded items are mapped onto the observable list on the main thread. offset
 * and hasMore carry paging state between fetchFeed calls, and loadFeedForLatestQuery appends later
 * pages. Like toggles update items in place at once, and the ids whose like state was confirmed
 * are handed back through the result bus when disposables are cleared.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.core.adapters.items.LoadMoreItem;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppConstants;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.NewsFeedLikes;
import com.ralvadex.dm.lib.extensions.NewsProviderIds;
import com.ralvadex.dm.lib.feed.model.NewsFeedItemWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFeedPresenter2 extends BaseViewModel {
    private final Analytics analytics;
    /**
     * Adapter-facing list holding video wrappers, FeedItemModel entries and at most one trailing
     * LoadMoreItem.
     */
    private final ObservableList<Object> feedItems;
    private final BehaviorSubject<Integer> changedPositionSubject;
    private final BehaviorSubject<LoadState> stateSubject;
    /**
     * Wrappers for items with a video URL from the current load, across all pages since the last
     * reset.
     */
    private final List<NewsFeedItemWrapper> richItems;
    private final BehaviorSubject<List<NewsFeedItemWrapper>> richItemsSubject;
    private final BehaviorSubject<List<String>> querySubject;
    private final BehaviorSubject<Boolean> loadingSubject;
    private final PublishSubject<NewsFilterState> openNewsSubject;
    private final NewsRepositoryState newsRepository;
    /**
     * Ids whose like request completed an odd number of times. A second successful toggle of the
     * same item removes the id again.
     */
    private final Set<String> likedIds;
    private final MainScreenPresenter router;
    private final AppConfig appConfig;
    private final TokenProvider accountProvider;
    private final Navigator resultBus;
    private final AppPreferences2 prefs;
    /**
     * Recomputed from each response's total before offset is advanced, and read by onFeedLoaded to
     * decide on the LoadMoreItem.
     */
    private boolean hasMore;
    private int offset;
    // Search text; null when no search is active
    private String query;

    public NewsFeedPresenter2(BaseActivity activity, Analytics analytics, MainScreenPresenter router,
                              Navigator resultBus, NewsRepositoryState newsRepository,
                              AppConfig appConfig, UserSessionManager session, TokenProvider accountProvider, AppPreferences2 prefs) {
        super(activity, session);
        querySubject = BehaviorSubject.create();
        loadingSubject = BehaviorSubject.createDefault(false);
        stateSubject = BehaviorSubject.create();
        changedPositionSubject = BehaviorSubject.create();
        openNewsSubject = PublishSubject.create();
        hasMore = true;
        offset = 0;
        likedIds = new HashSet<>();
        richItems = new ArrayList<>();
        feedItems = new ObservableList<>();
        richItemsSubject = BehaviorSubject.create();
        this.analytics = analytics;
        this.router = router;
        this.resultBus = resultBus;
        this.newsRepository = newsRepository;
        this.appConfig = appConfig;
        this.accountProvider = accountProvider;
        this.prefs = prefs;
        // Chain order matters: the reset runs on the main thread before the switch to io, so the
        // list is cleared before the new load starts. switchMap drops a still-running load when
        // newer ids arrive. loadFeedForQueries turns errors into an empty stream, so one failed
        // load does not end this subscription. The second stream feeds provider ids straight into
        // querySubject; unlike reloadFeed, it does not pass them through filterQueries. The third
        // stream refreshes single items as the repository emits them.
        addDisposables(querySubject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::resetFeed).observeOn(Schedulers.io()).switchMap(this::loadFeedForQueries).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ErrorForwardingObserver<List<FeedItem>>(getBaseActivity(), session) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<FeedItem> feedItems) {
                super.onNext(feedItems);
                onFeedLoaded(feedItems);
            }
        }), newsRepository.observeProviders().map(NewsProviderIds::getProviderIds).doOnNext(this::onQueriesUpdated).subscribe(querySubject::onNext, o -> {
            Timber.e(o);
        }), newsRepository.observeFeedItem().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onItemUpdated, o -> {
            Timber.e(o);
        }));
        // Request code 12345 matches the one navigateToNews uses, so the result from that screen
        // arrives in onOpenNewsResult.
        resultBus.subscribeToResult(12345, this::onOpenNewsResult);
    }

    private void resetFeed(List<String> q) {
        resetState();
    }

    /**
     * After reporting an error, the load completes empty, so onFeedLoaded is not called for it and
     * onFeedError alone settles the loading and state subjects.
     */
    private ObservableSource<List<FeedItem>> loadFeedForQueries(List<String> query) {
        return fetchFeed(query).toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onFeedError)
                .onErrorResumeNext(Observable.<List<FeedItem>>empty());
    }

    private void onFeedError(Throwable e) {
        new NetworkErrorHandler(getBaseActivity(), getErrorHandler()).handleThrowable(e);
        loadingSubject.onNext(false);
        // The list was already cleared by the reset, so a failed first page reports EMPTY. A
        // failed later page keeps the existing items and reports READY.
        stateSubject.onNext(feedItems.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    private void onQueriesUpdated(List<String> ids) {
        stateSubject.onNext(LoadState.LOADING);
    }

    /**
     * Only a Bundle carrying a non-null NewsFilterState under "payload" is forwarded to
     * openNewsSubject. Anything else is ignored.
     */
    private void onOpenNewsResult(Object o) {
        if (o != null) {
            Bundle bundle = (Bundle) o;
            if (bundle.containsKey("payload")) {
                NewsFilterState filterState = (NewsFilterState) bundle.getSerializable("payload");
                if (filterState != null) {
                    openNewsSubject.onNext(filterState);
                }
            }
        }
    }

    /**
     * A missing key or an empty set returns early. Otherwise, each news item whose id is in the
     * set has its like flag toggled and is replaced with a fresh model, so the adapter sees a
     * change at that index.
     */
    private void onLikesChanged(Object result) {
        if (result instanceof Bundle) {
            Bundle bundle = (Bundle) result;
            HashSet<String> likedIds = bundle.containsKey("NEWS_LIKES_CHANGED")
                    ? (HashSet<String>) bundle.getSerializable("NEWS_LIKES_CHANGED")
                    : new HashSet<>();
            if (likedIds.isEmpty()) {
                return;
            }
            for (int i = 0; i < feedItems.size(); i++) {
                if (feedItems.get(i) instanceof FeedItemModel) {
                    Object o = ((FeedItemModel) feedItems.get(i)).item;
                    if (o instanceof NewsFeedItem) {
                        NewsFeedItem item = (NewsFeedItem) o;
                        if (likedIds.contains(item.getId())) {
                            NewsFeedLikes.toggleLike(item);
                            feedItems.set(i, FeedItemModel.fromFeedItem(item));
                        }
                    }
                }
            }
        }
    }

    /**
     * Calling updateItemAt again toggles the like flag back, which undoes the optimistic change
     * made in toggleLike.
     */
    private void onLikeError(int position, NewsFeedItem item, Throwable throwable) {
        updateItemAt(position, item);
    }

    private void onFeedResponse(NewsFeedResponse feedResponse) {
        updateHasMore(feedResponse.getTotal());
    }

    private void onPageAdvanced(NewsFeedResponse newsFeedResponse) {
        advanceOffset();
    }

    /**
     * The item is toggled and redrawn before the request is sent, which makes the update
     * optimistic. The request is chosen from the like state before the toggle: archiveNews when
     * the item was not liked, deleteNews otherwise. likedIds only changes on completion, and an
     * error reverts the item through onLikeError.
     */
    public void toggleLike(final int position, final NewsFeedItem item) {
        final String id = item.getId();
        Completable newsRequest = Boolean.FALSE.equals(item.getIsLikedByCurrentUser())
                ? newsRepository.archiveNews(id)
                : newsRepository.deleteNews(id);
        updateItemAt(position, item);
        ErrorReportingObserver observer = new ErrorReportingObserver(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (likedIds.contains(item.getId())) {
                    likedIds.remove(item.getId());
                } else {
                    likedIds.add(item.getId());
                }
            }
        };
        newsRequest.doOnError(throwable -> onLikeError(position, item, throwable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Clears the list and offset, then fetches providers, drops those disabled in preferences and
     * pushes the remaining ids into querySubject. This starts the reset-and-load chain from the
     * constructor.
     */
    public void reloadFeed() {
        resetState();
        addDisposable(newsRepository.getNewsProviders(accountProvider.getToken())
                .map(NewsProviderIds::getProviderIds)
                .map(this::filterQueries)
                .subscribe(querySubject::onNext, o -> {
                    Timber.e(o);
                }));
    }

    /**
     * The paging path: it reuses the last emitted id list and the current offset without
     * resetting, so the next page is appended after the existing items.
     */
    public void loadFeedForLatestQuery() {
        addDisposable(fetchFeed(querySubject.getValue()).subscribe(this::onFeedLoaded, o -> {
            Timber.e(o);
        }));
    }

    /**
     * When search text is set, the provider list is sent as null and the text is sent instead.
     * Without search text, the ids are sent with a null query. An empty id list skips the request
     * and yields an empty response with total 0, which sets hasMore to false. The two success
     * hooks run in order, so hasMore is computed against the offset used for this page, and only
     * then is offset increased by one page.
     */
    protected Single<List<FeedItem>> fetchFeed(List<String> queries) {
        return (
                // Empty queries means we have no providers selected in settings
                queries.isEmpty()
                        ? Single.just(new NewsFeedResponse(Collections.emptyList(), 0))
                        : newsRepository.getNewsFeed(
                        query != null ? null : queries,
                        AppConstants.pageSize,
                        offset,
                        false,
                        query,
                        accountProvider.getToken()))
                .doOnSuccess(this::onFeedResponse)
                .doOnSuccess(this::onPageAdvanced)
                .map(response -> new ArrayList<>(response.getResult()));
    }

    /**
     * Paired with registerResultListener on request code 655654, which delivers like changes to
     * onLikesChanged.
     */
    public void unregisterResultListener() {
        resultBus.unsubscribeFromResult(655654);
    }

    public void registerResultListener() {
        resultBus.subscribeToResult(655654, this::onLikesChanged);
    }

    /**
     * Only NEWS and SPECIAL_DEAL items open a screen, each with its own analytics event. Other
     * types are ignored.
     */
    public void openFeedItem(FeedItem feedItem) {
        if (feedItem.getType() == FeedItemType.NEWS) {
            analytics.track(StringRes.newsOpenedEvent, new AnalyticsEvent(StringRes.eventSourceParam, StringRes.eventSourceNewsFeed));
            router.navigateFromMainScreen(ServiceLocator.shopCatalog.articleFromPlainFeedItem(feedItem, null, null));
        } else if (feedItem.getType() == FeedItemType.SPECIAL_DEAL) {
            analytics.track(StringRes.specialDealOpenedEvent, new AnalyticsEvent(StringRes.eventSourceParam, StringRes.eventSourceNewsFeed));
            router.navigateFromMainScreen(ServiceLocator.shopCatalog.specialDealArticle(feedItem, null, null));
        }
    }

    public void refresh() {
        // Set back to false by onFeedLoaded or onFeedError when the reload finishes.
        loadingSubject.onNext(true);
        reloadFeed();
    }

    /**
     * Items with a video URL are found by indexOf with a new wrapper, so a match depends on
     * wrapper equality. The existing wrapper is updated and set back at its index. Other items are
     * found by a linear search comparing the wrapped FeedItem and replaced with a new model. An
     * item not in the list is ignored.
     */
    protected void onItemUpdated(FeedItem feedItem) {
        if (feedItem instanceof NewsFeedItem && !TextUtils.isEmpty(((NewsFeedItem) feedItem).getVideoUrl())) {
            final NewsFeedItem newsFeedItem = (NewsFeedItem) feedItem;
            NewsFeedItemWrapper target = new NewsFeedItemWrapper(newsFeedItem);
            int index = feedItems.indexOf(target);
            if (index >= 0) {
                NewsFeedItemWrapper oldItem = (NewsFeedItemWrapper) feedItems.get(index);
                oldItem.setItem(newsFeedItem);
                feedItems.set(index, oldItem);
            }
            return;
        }

        int index = -1;
        for (int i = 0; i < feedItems.size(); i++) {
            Object oldItem = feedItems.get(i);
            if (oldItem instanceof FeedItemModel && ((FeedItemModel) oldItem).item.equals(feedItem)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            feedItems.set(index, FeedItemModel.fromFeedItem(feedItem));
        }
    }

    protected void updateHasMore(int total) {
        // Example with pageSize 20 and total 45: offsets 0, 20 and 40 give true, and offset 60
        // gives false. With total 15, the second condition (20 < 15) fails, so no LoadMoreItem
        // appears even on the first page.
        hasMore = offset < total && AppConstants.pageSize < total;
    }

    protected void onFeedLoaded(List<FeedItem> list) {
        List<Object> mapped = new ArrayList<>(list.size());
        for (FeedItem feedItem : list) {
            if (feedItem instanceof NewsFeedItem && !TextUtils.isEmpty(((NewsFeedItem) feedItem).getVideoUrl())) {
                NewsFeedItemWrapper item = new NewsFeedItemWrapper((NewsFeedItem) feedItem);
                mapped.add(item);

                // richItems is cleared on reset, so it grows across pages of one load and the
                // whole list is re-emitted each time.
                richItems.add(item);
            } else {
                mapped.add(FeedItemModel.fromFeedItem(feedItem));
            }
        }
        // The same richItems instance is emitted each time, holding every video item loaded since
        // the last reset.
        if (!richItems.isEmpty()) {
            richItemsSubject.onNext(richItems);
        }
        int last = getLastIndex();
        // The previous page's trailing LoadMoreItem is removed before new items are appended, so
        // at most one stays, at the end.
        if (!feedItems.isEmpty() && feedItems.get(last) instanceof LoadMoreItem) {
            feedItems.remove(last);
        }
        feedItems.addAll(mapped);
        if (hasMore) {
            feedItems.add(new LoadMoreItem());
        }
        loadingSubject.onNext(false);
        stateSubject.onNext(feedItems.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    public void navigateToNews(NewsFilterState filterState) {
        router.navigateForResult(ServiceLocator.shopCatalog.videoPlay(filterState),
                12345);
    }

    /**
     * For video items, the wrapper in the list holds the same item, so only the position is
     * emitted. Other items are rebuilt as a new FeedItemModel and set into the list.
     */
    protected void updateItemAt(int position, NewsFeedItem item) {
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            NewsFeedLikes.toggleLike(item);
            changedPositionSubject.onNext(position);
        } else {
            NewsFeedLikes.toggleLike(item);
            feedItems.set(position, FeedItemModel.fromFeedItem(item));
            changedPositionSubject.onNext(position);
        }
    }

    @Override
    public void clearDisposables() {
        // likedIds is sent under request code 23423 before the parent disposes, so it is delivered
        // even when this presenter is torn down.
        Bundle result = new Bundle();
        result.putSerializable("NEWS_LIKES_CHANGED", (Serializable) likedIds);
        resultBus.sendResult(23423, result);
        super.clearDisposables();
    }

    protected void resetState() {
        offset = 0;
        hasMore = true;
        feedItems.clear();
        richItems.clear();
    }

    public Observable<LoadState> getStateObservable() {
        return stateSubject;
    }

    /**
     * Keeps the order of providerIds and drops each id in the disabled set from preferences.
     */
    protected List<String> filterQueries(List<String> providerIds) {
        List<String> filtered = new ArrayList<>();
        Set<String> disabledIds = prefs.getDisabledNewsProviders();
        for (String id : providerIds) {
            if (!disabledIds.contains(id)) {
                filtered.add(id);
            }
        }
        return filtered;
    }

    public Observable<Integer> getChangedPositions() {
        return changedPositionSubject;
    }

    protected int getLastIndex() {
        return feedItems.size() - 1;
    }

    public ObservableList<Object> getFeedItems() {
        return feedItems;
    }

    public Observable<NewsFilterState> getOpenNews() {
        return openNewsSubject;
    }

    public Observable<List<NewsFeedItemWrapper>> getRichItems() {
        return richItemsSubject;
    }

    protected void advanceOffset() {
        offset += AppConstants.pageSize;
    }

    /**
     * Text that DisplayUtils2.isValid rejects becomes null, which turns search off in fetchFeed.
     */
    public void setQuery(String query) {
        this.query = DisplayUtils2.isValid(query) ? query : null;
        stateSubject.onNext(LoadState.LOADING);
        reloadFeed();
    }

    public Observable<Boolean> getLoading() {
        return loadingSubject;
    }

    public boolean isNewsEnabled() {
        // Returns the remote alerts flag from the app config.
        return AppConfigLookup.isRemoteAlertsEnabled(appConfig);
    }
}
