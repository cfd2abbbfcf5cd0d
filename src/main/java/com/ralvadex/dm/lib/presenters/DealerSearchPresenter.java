/*
 * Drives a dealer search screen. bindSearch subscribes to queryRelay and debounces typed queries.
 * For each non-empty query it zips the current location with an optional national sales company
 * id, asks DealersInteractor for the first page, and turns the results into DealerHolder rows in
 * adapterItems. searchResponse keeps the results loaded so far, so refreshLocationDealers can
 * request the next page and swap the trailing EmptyPlaceholder for more rows. Navigator results on
 * code 15 either open dealer details or rerun the current query. bindSearch must run before any
 * search or paging, because it sets searchInfo and locationSource.
 */
package com.ralvadex.dm.lib.presenters;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.model.DealerListItem;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DealerSearchPresenter extends BaseViewModel {
    /**
     * Number of dealers requested per call, for the first page and for each further page alike.
     */
    public static int PAGE_SIZE = 10;

    private final DealersInteractor dealerService;
    private final LocationRepository locationRepository;
    private final Navigator navigator;
    private final CatalogRepository catalogRepository;
    private final ApplicationRepositoryRx applicationRepository;
    private final TokenProvider userSession;

    /**
     * Holds one of three things: DealerHolder rows, possibly followed by one EmptyPlaceholder
     * while more pages exist; a lone DealerListItem for an empty query; or nothing after an empty
     * result.
     */
    private final ObservableList<Object> adapterItems = new ObservableList<>();
    /**
     * Starts with "", so the subscription made in bindSearch runs once right away and shows the
     * empty-query row. The latest value is reused for paging and for reloads after a favourites
     * change.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> queryRelay = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private com.tbruyelle.rxpermissions2.RxPermissions locationSource;
    /**
     * Set by each first-page search. Paging appends to its result list, so the list's size is the
     * skip for the next page and its total decides whether a placeholder is shown.
     */
    private DealerSearchResponse searchResponse;
    protected DealerSearchInfo searchInfo;

    public DealerSearchPresenter(
        BaseActivity baseActivity,
        UserSessionManager sessionManager,
        DealersInteractor dealerService,
        LocationRepository locationRepository,
        Navigator navigator,
        CatalogRepository catalogRepository,
        ApplicationRepositoryRx applicationRepository,
        TokenProvider userSession
    ) {
        super(baseActivity, sessionManager);
        this.dealerService = dealerService;
        this.locationRepository = locationRepository;
        this.navigator = navigator;
        this.catalogRepository = catalogRepository;
        this.applicationRepository = applicationRepository;
        this.userSession = userSession;
        // Code 15 is the result channel handled by onEventReceived. clearDisposables unsubscribes
        // from it.
        navigator.subscribe(15, this::onEventReceived);
    }

    /**
     * The user's token becomes the sales company id only when the app's list type is
     * NATIONAL_SALES_COMPANY. Any other type yields empty, and no filter is set.
     */
    private Optional<String> salesCompanyFilter(AppInfo info) {
        if (info.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            return Optional.of(userSession.getToken());
        }
        return Optional.empty();
    }

    /**
     * Mutates the shared info in place for page one: skip 0, take PAGE_SIZE. When no sales company
     * id is present, whatever id info already holds is left unchanged.
     */
    private SingleSource<DealerSearchResponse> searchDealers(DealerSearchInfo info, String query, LocationAndSalesFilter source) {
        final GeoLocation location = source.location;
        final Optional<String> salesCompany = source.salesCompany;

        info.setText(query);
        info.setGeoLocation(location);
        info.setSkip(0);
        info.setTake(PAGE_SIZE);
        if (salesCompany.isPresent()) {
            info.setNationalSalesCompanyId(salesCompany.get());
        }
        return dealerService.searchDealersNearby(info);
    }

    private SingleSource<? extends List<?>> queryDealers(final DealerSearchInfo info, final String query) {
        // Runs for every debounced query, including the empty one, whose Single.just result
        // returns at once.
        viewState.setState(LoadState.LOADING);
        // A null or empty query never reaches the network. It clears text and location on info and
        // yields one DealerListItem, which onDealersLoaded handles separately.
        if (TextUtils.isEmpty(query)) {
            info.setText(null);
            info.setGeoLocation(null);
            return
                Single.just(
                    Collections.singletonList(new DealerListItem())
                );
        }

        // Location and sales company are fetched together. The response is stored before mapping
        // so that paging sees its total and result list. The catalog availability value is passed
        // as the Boolean argument of toDealerItems.
        return
            Single.zip(
                getLocation(), getSalesCompanyIds(), LocationAndSalesFilter::new
            ).flatMap(
                source -> searchDealers(info, query, source)
            ).doOnSuccess(
                this::setSearchResponse
            ).map(
                DealerSearchResponse::getResult
            ).zipWith(
                catalogRepository.isAvailable(), this::toDealerItems
            );
    }

    /**
     * Three cases. An empty list gives EMPTY. A lone DealerListItem, from an empty query, replaces
     * the rows with no placeholder. Otherwise a placeholder is appended while fewer rows than the
     * total exist; for example, 10 rows out of a total of 23 become 10 rows plus a placeholder.
     */
    private void onDealersLoaded(List<?> items) {
        if (items.isEmpty()) {
            adapterItems.clear();
            viewState.setState(LoadState.EMPTY);
        } else {
            if (items.size() == 1 && items.get(0) instanceof DealerListItem) {
                adapterItems.replaceAll(items);
            } else {
                adapterItems.replaceAll(items);
                if (items.size() < searchResponse.getTotal()) {
                    adapterItems.add(new EmptyPlaceholder());
                }
            }
            viewState.setState(LoadState.READY);
        }
    }

    /**
     * Logs the error and leaves the existing rows in place. Setting READY ends the loading state.
     */
    private void onSearchError(Throwable error) {
        timber.log.Timber.e(error);
        viewState.setState(LoadState.READY);
    }

    /**
     * Builds the next page from the latest query. Skip is the count already loaded: with 10
     * loaded, the request is skip 10, take 10.
     */
    private SingleSource<DealerSearchResponse> loadMoreDealers(LocationAndSalesFilter source) {
        final GeoLocation location = source.location;
        final Optional<String> salesCompany = source.salesCompany;

        searchInfo.setText(queryRelay.getValue());
        searchInfo.setGeoLocation(location);
        searchInfo.setSkip(searchResponse.getResult().size());
        searchInfo.setTake(PAGE_SIZE);
        if (salesCompany.isPresent()) {
            searchInfo.setNationalSalesCompanyId(salesCompany.get());
        }
        return dealerService.searchDealersNearby(searchInfo);
    }

    /**
     * result holds the page response and the catalog Boolean from the zip in
     * refreshLocationDealers.
     */
    private void onMoreDealersLoaded(androidx.core.util.Pair result) {
        DealerSearchResponse response = (DealerSearchResponse) result.first;
        Boolean unitsAreMetric = (Boolean) result.second;
        ObservableList<Object> items = this.adapterItems;

        // The last item is the placeholder shown while more dealers are available
        items.remove(items.size() - 1);
        this.adapterItems.addAll(toDealerItems(response.getResult(), unitsAreMetric));
        // Merging the new page into searchResponse makes the next skip grow. With a total of 23,
        // pages give 10, 20, then 23 loaded, and the placeholder is re-added only after the first
        // two.
        searchResponse.getResult().addAll(response.getResult());
        if (searchResponse.getResult().size() < response.getTotal()) {
            this.adapterItems.add(new EmptyPlaceholder());
        }
    }

    /**
     * Opens the dealer list screen provided by ServiceLocator.
     */
    public void onFilterClicked(DealerListItem item) {
        navigator.navigateTo(ServiceLocator.dealersHolder.dealerListScreen());
    }

    /**
     * The dealer is sent under key "DEALER" as result code 13.
     */
    public void openDealerDetails(Dealer dealer) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("DEALER", dealer);
        navigator.sendResult(13, bundle);
    }

    /**
     * Loads one more page on the io scheduler and applies it on the main thread. Errors are only
     * logged, so the placeholder row stays. searchResponse and searchInfo must already be set by a
     * search and by bindSearch.
     */
    public void refreshLocationDealers() {
        addDisposable(
            Single.zip(
                getLocation(), getSalesCompanyIds(), LocationAndSalesFilter::new
            ).flatMap(
                this::loadMoreDealers
            ).zipWith(
                catalogRepository.isAvailable(), androidx.core.util.Pair::new
            ).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(
                this::onMoreDealersLoaded,
                timber.log.Timber::e
            )
        );
    }

    /**
     * Only Bundles that contain the "DEALER" key are handled. A non-null dealer opens its details
     * after a 100 ms delay on the main thread. A null dealer together with RESULT_CHANGE_FAVORITES
     * set to true reruns the current search.
     */
    protected void onEventReceived(Object event) {
        if (!(event instanceof Bundle)) {
            return;
        }

        Bundle bundle = (Bundle) event;

        if (bundle.containsKey("DEALER")) {
            Dealer dealer = (Dealer) bundle.getSerializable("DEALER");

            if (dealer != null) {
                addDisposable(
                    Single.just(dealer).delay(100, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        this::openDealerDetails,
                        timber.log.Timber::e
                    )
                );
            } else if (bundle.getBoolean("RESULT_CHANGE_FAVORITES")) {
                // Re-emitting the same text goes through the debounce and switchMapSingle again,
                // because nothing filters out repeated values, so the search is repeated.
                setQuery(queryRelay.getValue());
            }
        }
    }

    protected void setSearchResponse(DealerSearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    /**
     * Each call restarts the 250 ms debounce window. Only the last query before a pause is
     * searched.
     */
    public void setQuery(String query) {
        queryRelay.onNext(query);
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        navigator.unsubscribe(15);
    }

    /**
     * Creates one DealerHolder per dealer, in input order, and passes the same Boolean to each.
     */
    protected List<DealerHolder> toDealerItems(List<Dealer> dealerList, Boolean unitsAreMetric) {
        List<DealerHolder> result = new ArrayList<>();

        for (Dealer dealer : dealerList) {
            DealerHolder item = new DealerHolder(dealer, unitsAreMetric);

            result.add(item);
        }

        return result;
    }

    /**
     * Fetches app info for the user's token and maps it to the optional sales company filter.
     */
    protected Single<Optional<String>> getSalesCompanyIds() {
        return applicationRepository.getAppInfo(userSession.getToken()).map(this::salesCompanyFilter);
    }

    public ObservableList<Object> getAdapterItems() {
        return adapterItems;
    }

    /**
     * Uses the RxPermissions stored by bindSearch to request the location.
     */
    protected Single<GeoLocation> getLocation() {
        // Fall back to an unknown location when it can't be determined
        return locationRepository.requestLocation(locationSource).onErrorReturn(
            reason -> Location2.UNKNOWN
        ).map(
            Location2::toGeoLocation
        );
    }

    /**
     * switchMapSingle drops a search still in flight when a newer query arrives, so older results
     * cannot overwrite newer ones. Inner errors are logged and replaced by Single.never(), which
     * keeps the query stream alive for later input.
     */
    public void bindSearch(com.tbruyelle.rxpermissions2.RxPermissions locationSourceValue, DealerSearchInfo info) {
        locationSource = locationSourceValue;
        searchInfo = info;
        addDisposable(
            queryRelay.debounce(250, TimeUnit.MILLISECONDS).switchMapSingle(
                query -> Single.wrap(queryDealers(info, query)).observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ).doOnError(
                    this::onSearchError
                ).onErrorResumeNext(
                    Single.never()
                )
            ).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(
                this::onDealersLoaded,
                this::onSearchError
            )
        );
    }

    /**
     * Pairs the two zipped inputs, location and optional sales company id, for searchDealers and
     * loadMoreDealers.
     */
    private static class LocationAndSalesFilter {
        private final GeoLocation location;
        private final Optional<String> salesCompany;

        private LocationAndSalesFilter(
            GeoLocation location,
            Optional<String> salesCompany
        ) {
            this.location = location;
            this.salesCompany = salesCompany;
        }
    }
}
