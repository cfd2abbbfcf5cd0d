/*
 * Runs a search screen that turns typed queries into a sectioned list of news and employee results
 * and keeps news like state in step. setQuery feeds a subject that startSearch debounces and turns
 * into repository calls; the results become header and item rows in the observable items list, and
 * the load state follows them. Like changes can come from toggleLike, from repository item updates
 * or from navigator messages. Each change flips the row in place and toggles the article id in
 * likedIds. Queries are processed only after startSearch subscribes, and clearDisposables hands
 * likedIds back as the screen result.
 */
package com.ralvadex.dm.lib.feed.presenters;

import android.os.Bundle;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.SearchInfoResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.NewsFeedLikes;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdFilter;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdRequest;
import com.ralvadex.dm.lib.search.model.SearchType;
import com.ralvadex.dm.lib.search.repository.SearchRepository;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends BaseViewModel {
    /**
     * Serves both for navigation and as a message channel through listen, stopListening and
     * finishWithResult.
     */
    private final Navigator eventBus;
    private final ApplicationRepositoryRx appRepository;
    private final AppConfig appConfig;

    /**
     * Starts at "", so the first value startSearch sees is the empty query, which produces an
     * empty list and the EMPTY state without a repository call. openSection reads the latest value
     * from here.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> searchQuery = io.reactivex.subjects.BehaviorSubject.createDefault("");
    /**
     * Has no initial value; it emits the positions that replaceItem rewrote, so the view can
     * refresh single rows.
     */
    private final io.reactivex.subjects.BehaviorSubject<Integer> indexRelay = io.reactivex.subjects.BehaviorSubject.create();

    private final Analytics analytics;
    private final TokenProvider dealerSelector;
    private final SearchRepository feedRepository;
    private final NewsRepositoryState newsRepository;
    private final ObservableList<Object> items = new ObservableList<>();
    /**
     * Membership is toggled on every like flip, so an id is present only after an odd number of
     * flips; liking then unliking the same article leaves it out.
     */
    private Set<String> likedIds = new HashSet<>();


    public SearchPresenter(
            BaseActivity activity,
            UserSessionManager userSessionManager,
            Navigator eventBus,
            Analytics analytics,
            SearchRepository searchRepository,
            NewsRepositoryState newsRepository,
            AppConfig appConfig,
            TokenProvider dealerSelector,
            ApplicationRepositoryRx appRepository) {
        super(activity, userSessionManager);
        this.eventBus = eventBus;
        this.appConfig = appConfig;
        this.analytics = analytics;
        this.dealerSelector = dealerSelector;
        feedRepository = searchRepository;
        this.newsRepository = newsRepository;
        this.appRepository = appRepository;
        // Repository updates are moved to the main thread before updateItem edits items, and
        // addDisposable lets clearDisposables end the subscription.
        addDisposable(newsRepository.observeFeedItem()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateItem, timber.log.Timber::e));
        // clearDisposables stops listening on the same key.
        eventBus.listen(23423, this::onLikesChanged);
    }


    /**
     * Only Bundle payloads are handled, and a missing NEWS_LIKES_CHANGED key yields an empty set
     * and an early return. Matching news rows are flipped and rebuilt, but unlike replaceItem no
     * index is emitted.
     */
    private void onLikesChanged(Object values) {
        if (values instanceof Bundle) {
            Bundle bundle = (Bundle) values;
            HashSet<String> changedIdsSet = bundle.containsKey("NEWS_LIKES_CHANGED") ?
                    (HashSet<String>) bundle.getSerializable("NEWS_LIKES_CHANGED") : new HashSet<>();
            if (changedIdsSet.isEmpty()) return;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FeedItemModel && ((FeedItemModel) items.get(i)).item instanceof NewsFeedItem) {
                    NewsFeedItem itemToUpdate = (NewsFeedItem) ((FeedItemModel) items.get(i)).item;
                    if (changedIdsSet.contains(itemToUpdate.getId())) {
                        NewsFeedLikes.toggleLike(itemToUpdate);
                        items.set(i, FeedItemModel.fromFeedItem(itemToUpdate));
                    }
                }
            }
            // Every changed id is toggled, including ids with no row in the current list, so they
            // are still reported when the screen finishes.
            for (String id : changedIdsSet) {
                if (likedIds.contains(id)) {
                    likedIds.remove(id);
                } else {
                    likedIds.add(id);
                }
            }
        }
    }


    /**
     * Replaces the whole list, so the results of an earlier query never linger; an empty list sets
     * EMPTY.
     */
    private void showResults(List<Object> news) {
        items.setAll(news);
        if (news.isEmpty()) {
            viewState.setState(LoadState.EMPTY);
        } else {
            viewState.setState(LoadState.READY);
        }
    }

    private void showError(Throwable error) {
        timber.log.Timber.e(error);
        viewState.setState(LoadState.ERROR);
    }

    /**
     * Builds a news section and then an employee section, each with a header only when it has
     * rows. Example: a news total of 5 with 3 rows returned gives a header whose last argument is
     * true, followed by 3 rows. News rows are wrapped in FeedItemModel, which is the only form
     * updateItem and onLikesChanged match.
     */
    private List<Object> buildSearchResults(SearchInfoResponse resp) {
        List<Object> result = new ArrayList<>();
        NewsFeedResponse news = resp.getNews();
        if (!CollectionUtils.isEmpty(news.getResult())) {
            result.add(new HeaderItem("NEWS_ID",
                    StringRes.NEWS_TITLE,
                    StringRes.SHOW_ALL,
                    news.getTotal() > 3));
            List<FeedItemModel> feedItemModels = new ArrayList<>();
            for (FeedItem feedItem : news.getResult()) {
                feedItemModels.add(FeedItemModel.fromFeedItem(feedItem));
            }
            result.addAll(feedItemModels);
        }

        EmployeeResponse employees = resp.getEmployees();
        if (!CollectionUtils.isEmpty(employees.getResult())) {
            result.add(new HeaderItem("EMPLOYEES_ID",
                    StringRes.EMPLOYEES_TITLE,
                    StringRes.SHOW_ALL,
                    employees.getTotal() > 3));
            result.addAll(employees.getResult());
        }
        return result;
    }

    /**
     * Flips the like flag, rebuilds the row model and announces the index. toggleLike, onLikeError
     * and updateItem all share this path.
     */
    private void replaceItem(int index, NewsFeedItem newsFeedItem) {
        NewsFeedLikes.toggleLike(newsFeedItem);
        items.set(index, FeedItemModel.fromFeedItem(newsFeedItem));
        indexRelay.onNext(index);
    }

    /**
     * The sales company id is set only for NATIONAL_SALES_COMPANY; every other show type gets an
     * empty filter.
     */
    private SalesCompanyIdFilter buildSearchFilter(AppInfo appInfo) {
        SalesCompanyIdFilter filter = new SalesCompanyIdFilter();
        if (appInfo.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            filter.setSalesCompanyId(dealerSelector.getToken());
        }
        return filter;
    }

    private void showSearching(String query) {
        viewState.setState(LoadState.LOADING);
    }

    /**
     * An empty query returns an empty list at once and skips the network.
     */
    private SingleSource<List<Object>> searchOrEmpty(String query) {
        return query.isEmpty() ? Single.just(new ArrayList<>()) : searchFeed(query);
    }

    private SingleSource<SearchInfoResponse> fetchSearchResults(String query, SalesCompanyIdFilter filter) {
        // The 3 here equals the threshold in buildSearchResults, where a section total above 3
        // turns on the header's show-all flag.
        return feedRepository.searchInfo(
                new SearchType[]{SearchType.NewsAndSpecials, SearchType.Employees},
                query,
                null,
                3,
                new SalesCompanyIdRequest(dealerSelector.getToken()),
                null,
                filter);
    }

    /**
     * Each news row whose id equals the updated item's id is replaced through replaceItem, which
     * flips its like and emits its position.
     */
    private void updateItem(FeedItem extraId) {
        for (Object object : items) {
            // Matches news items wrapped in FeedItemModel, as built by the search.
            if (object instanceof FeedItemModel && ((FeedItemModel) object).item instanceof NewsFeedItem
                    && ((NewsFeedItem) ((FeedItemModel) object).item).getId().equals(extraId.getId())) {
                replaceItem(items.indexOf(object), (NewsFeedItem) ((FeedItemModel) object).item);
            }
        }
    }

    /**
     * The app info must load first, because the search filter depends on the dealer list show
     * type.
     */
    protected Single<List<Object>> searchFeed(String query) {
        return loadSearchFilter()
                .flatMap(appInfo -> fetchSearchResults(query, appInfo))
                .map(this::buildSearchResults);
    }

    public void openEmployee(EmployeeSearchItem item) {
        eventBus.navigateTo(ServiceLocator.documentsHolder.employeeScreen(item));
    }

    /**
     * The request is chosen from the like flag as read before replaceItem runs: FALSE leads to
     * archiveNews, while true or null leads to deleteNews. The row flips at once, and likedIds
     * changes only when the request completes.
     */
    public void toggleLike(int index, NewsFeedItem item) {
        String articleId = item.getId();
        io.reactivex.Completable request = Boolean.FALSE.equals(item.getIsLikedByCurrentUser()) ? newsRepository.archiveNews(articleId) : newsRepository.deleteNews(articleId);
        replaceItem(index, item);
        ErrorReportingObserver likeRequest = new ErrorReportingObserver(getBaseActivity(), getNavigator()) {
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
        // doOnError runs the rollback before the observer receives the error, and addDisposable
        // ties the request to the screen's lifetime.
        request.doOnError(error -> onLikeError(index, item, error)).subscribeWith(likeRequest);
        addDisposable(likeRequest);
    }

    /**
     * Only NEWS and SPECIAL_DEAL items are tracked; other types navigate without an analytics
     * event.
     */
    public void openItem(FeedItem item) {
        if (item.getType() == FeedItemType.NEWS) {
            analytics.track(StringRes.NEWS_OPEN_NEWS, new AnalyticsEvent(StringRes.NEWS_LOCATION_FEED, StringRes.NEWS_SOURCE_FEED));
        } else if (item.getType() == FeedItemType.SPECIAL_DEAL) {
            analytics.track(StringRes.SPECIAL_OPEN_SPECIAL, new AnalyticsEvent(StringRes.NEWS_LOCATION_FEED, StringRes.NEWS_SOURCE_FEED));
        }
        eventBus.navigateTo(
                ServiceLocator.shopCatalog.articleFromFeedItem(item, null, null)
        );
    }

    public void openSection(HeaderItem item) {
        // These keys are the ones buildSearchResults puts on its headers, and the latest query is
        // carried into the full list.
        if (item.getKey().equals("NEWS_ID")) {
            eventBus.navigateTo(ServiceLocator.shopCatalog.searchResults(searchQuery.getValue()));
        } else if (item.getKey().equals("EMPLOYEES_ID")) {
            eventBus.navigateTo(ServiceLocator.dealersHolder.searchEmployees(SearchType.Employees, searchQuery.getValue()));
        }
    }

    public void setQuery(String query) {
        // Only the latest value is kept before startSearch subscribes, so an early query is still
        // searched.
        searchQuery.onNext(query);
    }

    // Passes the ids whose like state changed on this screen back as the screen's result.
    @Override
    public void clearDisposables() {
        // Listening stops first, then the result goes back, and super then disposes the remaining
        // subscriptions.
        eventBus.stopListening(23423);
        Bundle bundle = new Bundle();
        // The cast holds because likedIds is only ever a HashSet.
        bundle.putSerializable("NEWS_LIKES_CHANGED", (Serializable) likedIds);
        eventBus.finishWithResult(655654, bundle);
        super.clearDisposables();
    }


    private void onLikeError(int index, NewsFeedItem newsFeedItem, Throwable error) {
        // A second replaceItem flips the like back, which undoes the change toggleLike made before
        // the request failed.
        replaceItem(index, newsFeedItem);
    }

    public Observable<LoadState> getLoadingState() {
        return viewState.observeState();
    }

    protected Single<SalesCompanyIdFilter> loadSearchFilter() {
        return appRepository
                .getAppInfo(dealerSelector.getToken())
                .map(this::buildSearchFilter);
    }

    public Observable<Integer> getIndexStream() {
        // hide stops callers from casting back to the subject and pushing indexes.
        return indexRelay.hide();
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public void startSearch() {
        // Typing "ab" and then "abc" within 100 ms searches only "abc", and retyping the same text
        // sends no second search. switchMap drops a search still in flight when a newer query
        // arrives. Errors from a single query set ERROR and end only that inner stream, so later
        // queries still run.
        addDisposable(searchQuery
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged()
                .doOnNext(this::showSearching)
                .switchMap(s -> Single.wrap(searchOrEmpty(s)).toObservable()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError(this::showError)
                        .onErrorResumeNext(Observable.<List<Object>>empty()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showResults, this::showError));
    }

    public boolean isNewsEnabled() {
        // The flag is read from the injected config on each call, and nothing here caches it.
        return AppConfigLookup.isRemoteAlertsEnabled(appConfig);
    }
}
