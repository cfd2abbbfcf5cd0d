/*
 * Searches for favorite dealers near the device location one page at a time and exposes them as an
 * observable list of rows with a load state. load stores the permission handle and the search
 * criteria, fetches the first page, keeps the response and maps the dealers to DealerHolder rows.
 * loadMore reuses the stored criteria and response to fetch the next page and append it. A
 * trailing EmptyPlaceholder marks that more results remain, and openDealer returns the chosen
 * dealer to the caller.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.GeoLocation;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class DealerSearchPresenter extends BaseViewModel {

    /**
     * Number of dealers requested per page, used for the first page and for every later one.
     */
    public static int PAGE_SIZE = 10;
    private final CatalogRepository catalogRepository;
    private final ObservableList<Object> items;
    private final LocationRepository locationRepository;
    private final DealersInteractor dealerSearchRepo;
    private final Navigator navigator;
    /**
     * Permission handle saved by load and reused by getLocation for every later page.
     */
    private RxPermissions requestTag;
    /**
     * Response of the first page; loadMore appends later pages to its result list, so the list's
     * size is the count loaded so far and also the next skip.
     */
    private DealerSearchResponse lastResponse;
    /**
     * Search criteria saved by load; searchDealersPage changes it in place for each further page.
     */
    private DealerSearchInfo searchInfo;

    public DealerSearchPresenter(BaseActivity baseActivity, UserSessionManager sessionManager, LocationRepository locationRepository, CatalogRepository catalogRepository, DealersInteractor dealerSearchRepo, Navigator navigator) {
        super(baseActivity, sessionManager);
        this.items = new ObservableList<>();
        this.locationRepository = locationRepository;
        this.catalogRepository = catalogRepository;
        this.dealerSearchRepo = dealerSearchRepo;
        this.navigator = navigator;
    }

    /**
     * Changes the caller's search info in place, setting the location, favorites only, and the
     * first-page window of skip 0 and take PAGE_SIZE.
     */
    private SingleSource<DealerSearchResponse> searchByLocation(DealerSearchInfo searchInfo, GeoLocation it) {
        searchInfo.setGeoLocation(it);
        searchInfo.setIsFavorite(Boolean.TRUE);
        searchInfo.setSkip(0);
        searchInfo.setTake(PAGE_SIZE);
        return dealerSearchRepo.searchDealersNearby(searchInfo);
    }

    private void setLastResponse(DealerSearchResponse response) {
        this.lastResponse = response;
    }

    /**
     * An empty page clears the list and shows EMPTY; otherwise the rows replace the list and READY
     * is set. For example, 10 rows with a total of 25 also get a trailing placeholder.
     */
    private void onDealersLoaded(List<DealerHolder> items) {
        if (items.isEmpty()) {
            this.items.clear();
            viewState.setValue(LoadState.EMPTY);
        } else {
            this.items.setAll(items);
            viewState.setValue(LoadState.READY);
            // trailing item marks that more pages can be loaded
            if (items.size() < lastResponse.getTotal())
                this.items.add(new EmptyPlaceholder());
        }
    }

    /**
     * Logs the failure, empties the list and shows ERROR.
     */
    private void onLoadError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        items.clear();
        viewState.setValue(LoadState.ERROR);
    }

    /**
     * Reuses the criteria stored by load, so load must have run first; only the location and the
     * skip change from page to page.
     */
    private SingleSource<DealerSearchResponse> searchDealersPage(Integer skip, GeoLocation it) {
        searchInfo.setGeoLocation(it);
        searchInfo.setIsFavorite(Boolean.TRUE);
        searchInfo.setSkip(skip);
        searchInfo.setTake(PAGE_SIZE);
        return dealerSearchRepo.searchDealersNearby(searchInfo);
    }

    /**
     * Grows the stored first response's result list so that its size counts every dealer loaded so
     * far.
     */
    private void appendResults(DealerSearchResponse nextPage) {
        lastResponse.getResult().addAll(nextPage.getResult());
    }

    /**
     * Expects the list to end with the placeholder and removes it before adding the new rows. The
     * placeholder is added back only while the loaded results are below the total; e.g. with a
     * total of 25 and pages of 10, after the third page the count reaches 25 and no placeholder is
     * added.
     */
    private void appendNextPage(List<DealerHolder> list) {
        items.remove(items.size() - 1);
        items.addAll(list);
        if (lastResponse.getResult().size() < lastResponse.getTotal())
            items.add(new EmptyPlaceholder());
    }

    /**
     * Wraps every dealer in a DealerHolder with the same catalog availability flag; an empty input
     * gives an empty list.
     */
    protected List<DealerHolder> toRows(List<Dealer> dealers, boolean isAvailable) {
        List<DealerHolder> list = new ArrayList<>();
        if (!dealers.isEmpty()) {
            for (Dealer dealer : dealers) {
                list.add(new DealerHolder(dealer, isAvailable));
            }
        }
        return list;
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    /**
     * A location failure is turned into Location2.EMPTY, so the search still runs instead of
     * failing.
     */
    protected Single<GeoLocation> getLocation() {
        return locationRepository.requestLocation(requestTag).onErrorReturn(ignore -> Location2.EMPTY).map(Location2::toGeoLocation);
    }

    /**
     * The location lookup and search run on the io scheduler and the results arrive on the main
     * thread. The catalog availability flag is zipped in so that every row receives it.
     */
    public void load(RxPermissions requestTag, DealerSearchInfo searchInfo) {
        this.requestTag = requestTag;
        this.searchInfo = searchInfo;
        addDisposable(getLocation()
                .flatMap(location -> searchByLocation(searchInfo, location))
                .doOnSuccess(response -> this.setLastResponse(response))
                .map(DealerSearchResponse::getResult)
                .zipWith(catalogRepository.isAvailable(), this::toRows)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dealersHolders -> onDealersLoaded(dealersHolders), throwable -> onLoadError(throwable)));
    }

    /**
     * Sends the dealer back in a Bundle under "DEALER", the key that DealerFeedPresenter reads,
     * for two result codes, and then exits.
     */
    public void openDealer(Dealer dealer) {
        Bundle result = new Bundle();
        result.putSerializable("DEALER", dealer);
        navigator.finishWithResult(12, result);
        navigator.finishWithResult(121, result);
        navigator.exit();
    }

    /**
     * The next skip is the number of dealers already in the stored response, e.g. 10 after the
     * first page and 20 after the second. Errors are only logged, so the list and its placeholder
     * stay as they were.
     */
    public void loadMore() {
        Integer nextSkip = lastResponse != null ? lastResponse.getResult().size() : 0;
        addDisposable(getLocation()
                .flatMap(it -> searchDealersPage(nextSkip, it))
                .doOnSuccess(this::appendResults)
                .map(DealerSearchResponse::getResult)
                .zipWith(catalogRepository.isAvailable(), this::toRows)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::appendNextPage, timber.log.Timber::e)
        );
    }
}
