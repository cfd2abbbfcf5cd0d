/*
 * Drives a paged, searchable dealer list. The view feeds query text through onQueryChanged and
 * starts the pipeline with search, which combines the debounced query with a refresh signal; each
 * emission fetches the first page and replaces items. Before each page request, the code resolves
 * the device location and an optional national sales company id, builds a DealerSearchInfo from
 * the current DealerFilter, and pairs the response with a Boolean that is passed to every
 * DealerHolder. loadMore appends later pages in place of a trailing EmptyPlaceholder that marks
 * further results. Favorite toggles and navigation results set favoritesChanged, which
 * finishWithResult reports when the screen is left.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import androidx.core.util.Pair;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DealerListPresenter2 extends BaseViewModel {
    /**
     * Page size for both the first page and each loadMore request. It is a mutable static, so
     * changing it affects every instance.
     */
    public static int pageSize = 10;
    private final Navigator navigator;
    private final CatalogRepository locationSource;
    private final LocationRepository searchService;
    private final DealersInteractor dealerService;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider appConfigProvider;
    /**
     * Holds DealerHolder rows and, when the server has more results, one EmptyPlaceholder at the
     * end; loadMore relies on that position.
     */
    private final ObservableList<Object> items = new ObservableList<>();
    /**
     * Permission helper handed to the location lookup on every page request. It stays null until
     * search stores it.
     */
    private RxPermissions filter;
    private DealerFilter filters;
    /**
     * favoritesChanged is set only to true, in onResult and setFavorite, and is read when the
     * screen exits. searchStarted gates refreshes caused by filter changes.
     */
    private boolean favoritesMode, favoritesChanged, searchStarted;
    /**
     * Response of the most recent first-page search; its total tells loadMore when every dealer
     * has been loaded.
     */
    private DealerSearchResponse lastResponse;
    /**
     * Guards loadMore so that only one next-page request runs at a time, even if the list asks
     * again while one is in flight.
     */
    private AtomicBoolean loadingMore = new AtomicBoolean(false);
    /**
     * The empty-string default lets combineLatest in search emit without waiting for the user to
     * type, so an unfiltered search runs once the 100 ms debounce passes.
     */
    private io.reactivex.subjects.BehaviorSubject<String> querySubject = io.reactivex.subjects.BehaviorSubject.createDefault("");
    /**
     * Emitting any object reruns the current query. The default value means combineLatest already
     * holds a value for this side when search subscribes.
     */
    private io.reactivex.subjects.BehaviorSubject<Object> refreshSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new Object());

    public DealerListPresenter2(BaseActivity baseActivity,
                                UserSessionManager sessionManager,
                                Navigator navigator,
                                LocationRepository searchService,
                                DealersInteractor dealerService,
                                CatalogRepository locationSource,
                                ApplicationRepositoryRx appRepository,
                                TokenProvider appConfigProvider
    ) {
        super(baseActivity, sessionManager);
        this.navigator = navigator;
        this.locationSource = locationSource;
        this.searchService = searchService;
        this.dealerService = dealerService;
        this.appRepository = appRepository;
        this.appConfigProvider = appConfigProvider;
        // Filter changes from the interactor arrive as DealerFilter values. Errors are only
        // logged, and an error ends this subscription.
        addDisposable(dealerService.observeSelectedDealer()
                .subscribe(this::onFiltersChanged,
                        throwable -> timber.log.Timber.e(throwable)
                ));

        // Request code 1 matches the code onDealerSelected uses for the dealer details screen, so
        // results from that screen reach onResult. clearDisposables removes this listener.
        navigator.addResultListener(1, this::handleNavigationResult);
    }

    private SingleSource searchFirstPage(String text) {
        // A first page always starts at skip 0 and asks for pageSize dealers.
        Single<Pair<DealerSearchResponse, Boolean>> searchResponseSingle = searchPage(text, 0, pageSize);
        return searchResponseSingle;
    }

    private void handleNavigationResult(Object result) {
        onResult(result);
    }

    /**
     * pair.first is the GeoLocation and pair.second the optional national sales company id, in the
     * order searchPage zips them.
     */
    private SingleSource buildSearch(String text,
                          int skip,
                          int take,
                          Pair pair) {
        GeoLocation location = (GeoLocation) pair.first;
        Optional nationalSalesCompanyId = (Optional<String>) pair.second;

        DealerSearchInfo searchInfo = buildSearchInfo();
        searchInfo.setGeoLocation(location);
        searchInfo.setText(text);
        searchInfo.setIsFavorite(true);
        searchInfo.setSkip(skip);
        searchInfo.setTake(take);
        // The company id is set only when fetchLocation found one; otherwise the search is not
        // narrowed by company.
        if (nationalSalesCompanyId.isPresent()) {
            searchInfo.setNationalSalesCompanyId((String) nationalSalesCompanyId.get());
        }
        return dealerService.searchDealersNearby(searchInfo);
    }

    /**
     * Only the NATIONAL_SALES_COMPANY show type narrows the search, using the token as the company
     * id. ofNullable also turns a null token into an empty result.
     */
    private Optional<String> locationFor(AppInfo appInfo) {
        DealerListShowType dealersInfo = appInfo.getDealerListShowType();
        if (dealersInfo == DealerListShowType.NATIONAL_SALES_COMPANY) {
            return Optional.ofNullable(appConfigProvider.getToken());
        } else {
            return Optional.empty();
        }
    }

    /**
     * The query text is ignored. Each new query or refresh just puts the view into LOADING before
     * its search starts.
     */
    private void showSearchState(String value) {
        viewState.setValue(LoadState.LOADING);
    }

    /**
     * Only a Bundle carrying RESULT_CHANGE_FAVORITES set to true has an effect: it marks favorites
     * as changed and reruns the current search. Null, other types and a false flag are ignored.
     */
    protected void onResult(Object result) {
        if (result != null) {
            if (result instanceof Bundle) {
                Bundle bundle = (Bundle) result;
                if (bundle.containsKey("RESULT_CHANGE_FAVORITES")
                        && bundle.getBoolean("RESULT_CHANGE_FAVORITES")) {
                    favoritesChanged = true;
                    refreshSubject.onNext(new Object());
                }
            }
        }
    }

    /**
     * Reports favorite changes to the previous screen with result code 12, but only if any
     * happened, then always leaves the screen.
     */
    public void finishWithResult() {
        if (favoritesChanged) {
            Bundle b = new Bundle();
            b.putBoolean("RESULT_CHANGE_FAVORITES", favoritesChanged);
            navigator.finishWithResult(12, b);
        }
        navigator.exit();
    }

    /**
     * In favorites mode the tapped dealer is returned to the caller with code 2, together with the
     * change flag. Otherwise the full dealer is loaded with a progress observer, and its details
     * screen opens for result code 1.
     */
    public void onDealerSelected(Dealer dealer) {
        if (favoritesMode) {
            Bundle b = new Bundle();
            b.putBoolean("RESULT_CHANGE_FAVORITES", favoritesChanged);
            b.putSerializable("RESULT_SELECTED_FAVORITE", dealer);
            navigator.finishWithResult(2, b);
            navigator.exit();
        } else {
            Single<DealerFull> dealerFullSingle = dealerService.getDealerFull(dealer.getId())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(getBaseActivity(), getSessionManager()) {
                @Override
                public void onSuccess(DealerFull dealerFull) {
                    super.onSuccess(dealerFull);
                    // Opening for code 1 routes the details screen's result into the
                    // handleNavigationResult listener registered in the constructor.
                    navigator.navigateForResult(ServiceLocator.dealersHolder.dealerDetailsScreen(dealerFull), 1);
                }
            };
            dealerFullSingle.subscribeWith(observer);
            // Adding the observer to the disposables cancels the request if the presenter is
            // cleared before it completes.
            addDisposable(observer);
        }
    }

    public void setFavorite(Dealer dealer) {
        // On completion the toggled dealer's rows are removed from the local list rather than
        // reloading the page.
        io.reactivex.Completable completable = dealerService.toggleFavorite(dealer.getId(), false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Marks favorites as changed so finishWithResult reports it, then removes each
                // DealerHolder whose dealer id equals the toggled one.
                DealerListPresenter2.this.favoritesChanged = true;
                for (Object item : DealerListPresenter2.this.items) {
                    if (item instanceof DealerHolder) {
                        if (((DealerHolder) item).getDealer().getId().equals(dealer.getId())) {
                            DealerListPresenter2.this.items.remove(item);
                        }
                    }
                }
                // If the removal left no rows, the view switches to EMPTY. A remaining
                // EmptyPlaceholder keeps the list from counting as empty.
                if (DealerListPresenter2.this.items.isEmpty()) {viewState.setValue(LoadState.EMPTY);}
            }
        };
        completable.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * Stores the filter for the next buildSearchInfo. Before search has started no refresh is
     * sent, so the stored filter simply applies to the first search.
     */
    protected void onFiltersChanged(DealerFilter dealerFilter) {
        this.filters = dealerFilter;
        if (searchStarted) {
            refreshSubject.onNext(new Object());
        }

    }

    public void openFilterFlow() {
        navigator.navigateTo("KEY_FILTER_FLOW");
    }

    public void loadMore() {
        // A trailing EmptyPlaceholder is not counted as a loaded dealer. Calling this method before
        // the first search response arrives throws, because lastResponse is still null.
        int loaded = !items.isEmpty() && items.get(items.size() - 1) instanceof EmptyPlaceholder
                ? items.size() - 1 : items.size();
        // Example: with a total of 25, 10 dealers plus a placeholder give loaded 10, so the
        // request goes ahead. Once 25 dealers are shown, loaded equals 25 and nothing is fetched.
        boolean last = loaded == lastResponse.getTotal();
        // compareAndSet checks and sets the flag in one step, so a second call made while a page
        // is loading returns here.
        if (last || !loadingMore.compareAndSet(false, true)) {
            return;
        }
        // The skip is items.size() - 1, which drops the trailing placeholder from the count: 10
        // dealers plus a placeholder give size 11 and skip 10, with take pageSize.
        Single<Pair<DealerSearchResponse, Boolean>> responseSingle = searchPage(querySubject.getValue(),
                items.size() - 1, pageSize).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver obs = new ErrorForwardingSingleObserver<Pair<DealerSearchResponse, Boolean>>(getBaseActivity(), getSessionManager()) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                loadingMore.set(false);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccess(Pair<DealerSearchResponse, Boolean> dealerSearchResponse) {
                super.onSuccess(dealerSearchResponse);
                // the last item is the loading placeholder; replace it with the new page
                DealerListPresenter2.this.items.remove(DealerListPresenter2.this.items.size() - 1);
                DealerListPresenter2.this.items.addAll(DealerListPresenter2.this.toDealerItems(
                        dealerSearchResponse.first,
                        dealerSearchResponse.second
                ));
                // The flag is cleared here and in handleError, so a failed request does not block
                // later calls to loadMore.
                loadingMore.compareAndSet(true, false);
                // Continuing the example: removing the placeholder leaves 10, adding 10 gives 20,
                // and 20 < 25 puts a new placeholder at the end. The next page of 5 makes 25, so
                // no placeholder is added.
                if (DealerListPresenter2.this.items.size() < dealerSearchResponse.first.getTotal()) {
                    DealerListPresenter2.this.items.add(new EmptyPlaceholder());
                }
            }
        };
        responseSingle.subscribeWith(obs);
        addDisposable(obs);
    }

    public void openMap() {
        navigator.replaceWith(ServiceLocator.dealersHolder.contactsOnMapScreen());
    }

    public void onQueryChanged(String dealerSearchQuery) {
        // A null query becomes the empty string because RxJava 2 subjects reject null values. An
        // empty query later searches with no text.
        if (dealerSearchQuery == null) {
            dealerSearchQuery = "";
        }
        querySubject.onNext(dealerSearchQuery);
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        // Unregisters the code 1 listener added in the constructor, so results for that code no
        // longer reach this presenter.
        navigator.removeResultListener(1);
    }

    /**
     * Wraps each dealer in the response, in order, with the same Boolean for all of them. An empty
     * result gives an empty list.
     */
    protected List<DealerHolder> toDealerItems(DealerSearchResponse response, Boolean isFavorites) {
        List<DealerHolder> items = new ArrayList<>();
        for (Dealer dealer : response.getResult()) {
            items.add(new DealerHolder(dealer, isFavorites));
        }
        return items;
    }

    public io.reactivex.Observable<LoadState> getUiStates() {
        return viewState.asObservable();
    }

    /**
     * Provides access to reactive search and allows to search by page
     */
    protected Single<Pair<DealerSearchResponse, Boolean>> searchPage(final String text, final int skip, final int take) {
        // Empty or null text is sent as a null query. A failed location lookup falls back to
        // Location2.EMPTY, so the search still runs without a position. The location and company
        // id are zipped and used to build the search, and the response is then zipped with
        // locationSource.isAvailable() into the pair the observers unpack.
        String query = TextUtils.isEmpty(text) ? null : text;
        return searchService.getLocation(filter)
                .onErrorReturn(throwable -> Location2.EMPTY)
                .map(Location2::toGeoLocation)
                .zipWith(fetchLocation(), Pair::new)
                .flatMap(pair -> buildSearch(query, skip, take, (Pair) pair))
                .zipWith(locationSource.isAvailable(), Pair::new);
    }

    public ObservableList<Object> getItems() {
        return this.items;
    }

    /**
     * Brand ids are sent only when the filter's nearby-only flag is set, and service ids only when
     * its featured-only flag is set. For example, a filter with nearby-only on and two brands
     * sends those two ids and no services. With no filter, neither list is set. The requested
     * fields are always the same four.
     */
    protected DealerSearchInfo buildSearchInfo() {
        DealerSearchInfo info = new DealerSearchInfo();
        if (filters != null) {
            if (filters.isNearbyOnly()) {
                List<String> brandIds = new ArrayList<>();
                for (Brand brand : filters.getBrands()) {
                    brandIds.add(brand.getId());
                }
                info.setBrands(brandIds);
            }
            if (filters.isFeaturedOnly()) {
                List<String> serviceIds = new ArrayList<>();
                for (DealerService service : filters.getServices()) {
                    serviceIds.add(service.getId());
                }
                info.setServices(serviceIds);
            }
        }
        info.setFields(Arrays.asList(new DealerFields[]
                {DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS}));
        return info;
    }

    /**
     * Resolves the national sales company id that narrows the search, if the app lists dealers by it
     */
    protected Single<Optional<String>> fetchLocation() {
        // The app info is requested with the token, and locationFor reduces it to the optional
        // company id.
        return appRepository.getAppInfo(appConfigProvider.getToken())
                .map(appInfo -> locationFor(appInfo));
    }

    /**
     * Stores the permission helper for location lookups and enables filter-driven refreshes.
     */
    public void search(RxPermissions filter) {
        this.filter = filter;
        searchStarted = true;
        // Distinct filtering applies to the query before combineLatest, so a refresh still
        // re-emits an unchanged query and reruns the search.
        io.reactivex.Observable stream = io.reactivex.Observable.combineLatest(
                querySubject.debounce(100, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged(),
                refreshSubject,
                (String text, Object ignored) -> text
        )
                .doOnNext(this::showSearchState);
        // Sets each first page as the whole list and picks EMPTY or READY from its size. It
        // appends a placeholder when the total exceeds what is shown, for example 10 of 25.
        ErrorForwardingObserver obs = new ErrorForwardingObserver<Pair<DealerSearchResponse, Boolean>>(getBaseActivity(), getSessionManager()) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                viewState.setValue(LoadState.ERROR);
            }

            @Override
            public void handleNext(Pair<DealerSearchResponse, Boolean> dealerSearchResponse) {
                super.handleNext(dealerSearchResponse);
                lastResponse = dealerSearchResponse.first;
                items.setItems(toDealerItems(dealerSearchResponse.first, dealerSearchResponse.second));
                if (items.isEmpty()) {viewState.setValue(LoadState.EMPTY);} else {viewState.setValue(LoadState.READY);}
                if (items.size() < dealerSearchResponse.first.getTotal()) {
                    items.add(new EmptyPlaceholder());
                }
            }
        };
        // switchMapSingle drops a search still in flight when a newer query or refresh arrives. A
        // failed search is reported to the observer and replaced by Single.never, so the outer
        // stream stays subscribed and the next query still searches.
        stream.switchMapSingle(text -> Single.wrap((SingleSource<Pair<DealerSearchResponse, Boolean>>) searchFirstPage((String) text))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(obs::handleError)
                .onErrorResumeNext(Single.never()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(obs);
        addDisposable(obs);
    }

    public io.reactivex.Observable<Boolean> observeFavoriteIds() {
        // Emits true whenever the current DealerFilter is not empty, following every filter change
        // from the interactor.
        return dealerService.observeSelectedDealer()
                .map(DealerFilter::isNotEmpty);
    }

    /** Runs the first-page search again with the current query. */
    public void reload() {
        refreshSubject.onNext(new Object());
    }

    /** The combiner of search(): the query goes on, the refresh signal only makes it run again. */
    static String keepQuery(String text, Object ignored) {
        return text;
    }
}
