/*
 * Drives a dealer list screen that first resolves the device location, then fetches a first page
 * of favourite dealers and a first page of search results. It merges them, together with a
 * connectivity flag, into one flat list of header items, DealerHolder rows and a trailing
 * EmptyPlaceholder that marks that more search results exist. reloadDealers replaces the whole
 * list, loadNextPage appends further search pages, and setFavorite re-fetches the favourites and
 * swaps the favourites block at the top. The list, the stored location and the two last responses
 * are shared state, and index arithmetic such as favoriteCount depends on them staying in step.
 * Subclasses supply the base search request and the click handling.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.bachata.data.BachataRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DealerListPresenter extends BaseViewModel {

    private final UserSessionManager userSession;
    private final DealersInteractor dealerRepository;
    private final CatalogRepository connectivity;
    private final LocationRepository locationService;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider userRepository;
    private final Navigator eventBus;

    /**
     * Flat adapter list: when favourites exist, index 0 is the favourites header followed by
     * favoriteCount() dealer rows, then the search header, the search rows and possibly an
     * EmptyPlaceholder as the last element.
     */
    protected final ObservableList<Object> items = new ObservableList<>();
    /**
     * Receives dealers that are already favourites when toggleFavorite is called, so the observer
     * of observeDealerClicks decides what happens next.
     */
    protected final PublishSubject<Dealer> dealerClicks = PublishSubject.create();
    protected ErrorForwardingSingleObserver<List<Object>> listSubscriber;
    protected ErrorForwardingSingleObserver<Pair<DealerSearchResponse, Boolean>> pagingSubscriber;
    /**
     * Guards loadNextPage so that only one page request runs at a time; it is set before
     * subscribing and cleared on success or error.
     */
    private final AtomicBoolean loadingPage = new AtomicBoolean(false);
    /**
     * Null until buildListItems first runs, so favoriteCount and prependFavorites need a completed
     * reload first.
     */
    private DealerSearchResponse favoritesResponse;
    /**
     * Its result list is grown in place by loadNextPage, so its size is both the skip offset for
     * the next page and the loaded count compared with the total.
     */
    private DealerSearchResponse searchResponse;
    /**
     * Starts as an empty GeoLocation and is replaced on each reload before the pages are
     * requested; paging and setFavorite reuse the last value.
     */
    protected GeoLocation location = new GeoLocation();
    /**
     * Set in initialize and passed to location requests, so it must be set before the first
     * reload.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissions;

    /**
     * Take size for the favourites page and the threshold for the favourites header's action flag;
     * for example, with 3 and a favourites total of 5, hasMore is true.
     */
    protected int getPageSize() {
        return 3;
    }

    protected DealerListPresenter(BaseActivity activity, UserSessionManager userSession,
            CatalogRepository connectivity, DealersInteractor dealerRepository,
            LocationRepository locationService, ApplicationRepositoryRx appRepository,
            TokenProvider userRepository, Navigator eventBus) {
        super(activity, userSession);
        this.userSession = userSession;
        this.dealerRepository = dealerRepository;
        this.connectivity = connectivity;
        this.locationService = locationService;
        this.appRepository = appRepository;
        this.userRepository = userRepository;
        this.eventBus = eventBus;

        // One handler serves three result codes; it reloads only when the result Bundle flags a
        // favourites change.
        eventBus.setResultListener(13, this::onFavoritesResult);
        eventBus.setResultListener(12, this::onFavoritesResult);
        eventBus.setResultListener(11, this::onFavoritesResult);

        // Each refresh event from the interactor triggers a full reload on the main thread; an
        // error is only logged and ends this subscription.
        addDisposable(dealerRepository.observeRefresh()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDealerServiceUpdate, (Throwable e) -> timber.log.Timber.e(e)));
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public int getTitleResId() {
        return StringRes.dealersTitle;
    }

    /**
     * Requests a fix with the stored permissions only when location is enabled; otherwise, or on
     * any error, it yields Location2.EMPTY, so this Single does not fail on location problems.
     */
    protected Single<GeoLocation> observeLocation() {
        return locationService.observeLocationEnabled()
                .flatMap(this::loadLocationIfEnabled)
                .onErrorReturn(e -> Location2.EMPTY)
                .map(Location2::toGeoLocation);
    }

    private SingleSource<Location2> loadLocationIfEnabled(Boolean obtainLocation) {
        return obtainLocation
                ? locationService.requestLocation(permissions)
                : Single.just(Location2.EMPTY);
    }

    /**
     * The filter is present only for the national-sales-company show type, and then it carries the
     * current token itself; a null token gives an empty Optional.
     */
    protected Single<Optional<String>> observeCompanyFilter() {
        return appRepository.getAppInfo(userRepository.getToken())
                .map(this::companyFilterFor);
    }

    private Optional<String> companyFilterFor(AppInfo appInfo) {
        if (appInfo.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            return Optional.ofNullable(userRepository.getToken());
        } else {
            return Optional.empty();
        }
    }

    /**
     * The permissions are stored before any load, because location requests read them. A reload happens
     * only on first use, so an already filled list survives reinitialisation.
     */
    public void initialize(com.tbruyelle.rxpermissions2.RxPermissions rxPermissions, Bundle arguments) {
        permissions = rxPermissions;
        if (items.isEmpty()) {
            reloadDealers();
        }
    }

    protected abstract DealerSearchInfo createSearchInfo();

    public abstract void onDealerClicked(Dealer dealer);

    protected void onFavoritesResult(Object result) {
        // A result that is not a Bundle, or that lacks the flag (getBoolean then returns false),
        // leaves the list untouched.
        boolean changed = result instanceof Bundle && ((Bundle) result).getBoolean("RESULT_CHANGE_FAVORITES");
        if (changed) {
            reloadDealers();
        }
    }

    public boolean onBackPressed() {
        // Back is always consumed: the navigator exits and true is returned.
        eventBus.exit();
        return true;
    }

    public void openDealer(Dealer dealer) {
        eventBus.navigateTo(ServiceLocator.dealersHolder.dealerScreen(dealer));
    }

    /**
     * Must follow a completed reload, because searchResponse is read before anything else.
     */
    public void loadNextPage() {
        // Stops when the loaded count equals the total; for example, 20 loaded of 20 returns here.
        boolean loadedAll = searchResponse.getResult().size() == searchResponse.getTotal();
        if (loadedAll) {
            return;
        }

        // Only one page request may run at a time. The flag is cleared when the page request
        // succeeds or fails.
        if (!loadingPage.compareAndSet(false, true)) {
            return;
        }

        // Cancels a previous paging subscription that is still alive before a new one starts.
        if (pagingSubscriber != null && !pagingSubscriber.isDisposed()) {
            pagingSubscriber.dispose();
        }

        // For example, after the first 20 search dealers the request is skip 20, take 20.
        int next = searchResponse.getResult().size();

        // Each page is paired with the connectivity flag, which every new DealerHolder row
        // receives.
        Single<Pair<DealerSearchResponse, Boolean>> single = Single.zip(
                        fetchCompanyDealerPage(location, next, 20),
                        connectivity.isAvailable(),
                        Pair::new
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<Pair<DealerSearchResponse, Boolean>> o =
                new ErrorForwardingSingleObserver<Pair<DealerSearchResponse, Boolean>>(
                        getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        loadingPage.set(false);
                        super.onError(e);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Pair<DealerSearchResponse, Boolean> responseOfflinePair) {
                        super.onSuccess(responseOfflinePair);

                        // The compareAndSet both clears the guard and decides whether this call
                        // removes the last item, which is the EmptyPlaceholder added when more
                        // results remained.
                        boolean shouldRemovePlaceholder = loadingPage.compareAndSet(true, false);
                        if (shouldRemovePlaceholder) {
                            items.remove(items.size() - 1);
                        }

                        DealerSearchResponse response = responseOfflinePair.first;
                        Boolean offline = responseOfflinePair.second;
                        // Appending to searchResponse's own list keeps the next skip offset and
                        // the loaded-all check in step with the rows shown.
                        searchResponse.getResult().addAll(response.getResult());
                        items.addAll(wrapDealers(response.getResult(), offline));

                        // This compares the loaded search dealer count with the search total.
                        if (searchResponse.getResult().size() < response.getTotal()) {
                            items.add(new EmptyPlaceholder());
                        }
                    }
                };
        single.subscribeWith(o);
        // The reference is kept so that a later call can dispose this request; addDisposable also
        // ties it to clearDisposables.
        pagingSubscriber = o;
        addDisposable(o);
    }

    public void refresh() {
        reloadDealers();
    }

    public void openDealerSearch() {
        eventBus.navigateForResult(ServiceLocator.dealersHolder.favoritesScreen(), 2);
    }

    public void toggleFavorite(Dealer dealer) {
        // Dealers that are already favourites are only emitted on dealerClicks; any other dealer
        // is favourited directly.
        if (Boolean.TRUE.equals(dealer.getIsFavorite())) {
            dealerClicks.onNext(dealer);
        } else {
            setFavorite(dealer);
        }
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        eventBus.removeResultListener(1);
    }

    /**
     * Flips the favourite flag on the server, then fetches the first favourites page with the
     * connectivity flag; on success it replaces the favourites block and updates the matching rows
     * below it.
     */
    public void setFavorite(Dealer dealer) {
        boolean wasInFavorites = Boolean.TRUE.equals(dealer.getIsFavorite());
        Single<Pair<DealerSearchResponse, Boolean>> single = dealerRepository
                .toggleFavorite(dealer.getId(), !wasInFavorites)
                .andThen(Single.zip(
                        fetchRoleDealerPage(location, 0, getPageSize()),
                        connectivity.isAvailable(),
                        Pair::new
                ))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressSingleObserver<Pair<DealerSearchResponse, Boolean>> o =
                new ProgressSingleObserver<Pair<DealerSearchResponse, Boolean>>(
                        getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onSuccess(Pair<DealerSearchResponse, Boolean> response) {
                        super.onSuccess(response);

                        prependFavorites(response.first, response.second);

                        // Switch state in dealer list
                        for (int i = favoriteCount() + 1; i < items.size(); i++) {
                            Object item = items.get(i);
                            if (item instanceof DealerHolder) {
                                DealerHolder holder = (DealerHolder) item;
                                Dealer listItem = holder.getDealer();
                                if (listItem.getId().equals(dealer.getId())) {
                                    listItem.setIsFavorite(!wasInFavorites);
                                    holder.setDealer(listItem);
                                    items.set(i, item);
                                }
                            }
                        }
                    }
                };
        single.subscribeWith(o);
        addDisposable(o);

    }

    /**
     * Used as the zip combiner. It stores both responses as the new base state, then builds the
     * favourites section, the search section and the placeholder; a section with a total of 0 gets
     * no header.
     */
    protected List<Object> buildListItems(
            DealerSearchResponse favoritesResponse, DealerSearchResponse response,
            boolean companyFilter, boolean offline) {
        this.favoritesResponse = favoritesResponse;
        this.searchResponse = response;
        List<Object> result = new ArrayList<>();

        if (favoritesResponse.getTotal() > 0) {
            // For example, a page size of 3 with 3 favourites gives false, and with 4 favourites
            // gives true.
            boolean hasMore = favoritesResponse.getTotal() > getPageSize();
            result.add(new HeaderItem("FAVOURITES_ID",
                    StringRes.favoritesHeaderTitle,
                    StringRes.favoritesHeaderAction,
                    hasMore)
            );
            result.addAll(wrapDealers(favoritesResponse.getResult(), offline));
        }

        if (response.getTotal() > 0) {
            // The companyFilter value comes from loadDealerPage and is true only when the location
            // has both coordinates.
            if (companyFilter) {
                result.add(new HeaderItem(StringRes.nearbyDealersHeaderTitle));
            } else {
                result.add(new HeaderItem(StringRes.allDealersHeaderTitle));
            }
            result.addAll(wrapDealers(response.getResult(), offline));
        }

        // For example, 20 loaded of 57 adds the placeholder that loadNextPage later removes.
        if (response.getResult().size() < response.getTotal()) {
            result.add(new EmptyPlaceholder());
        }

        return result;
    }

    /**
     * Removes the old favourites header and rows (favoriteCount()+1 items from the front) using
     * the old response, so the count must be taken before the field is replaced; for example, 2
     * old favourites remove 3 items.
     */
    protected void prependFavorites(DealerSearchResponse favoritesResponse, boolean offline) {
        if (this.favoritesResponse.getTotal() > 0) {
            int removeFrom = favoriteCount() + 1;
            for (int i = 0; i < removeFrom; i++) {
                items.remove(0);
            }
        }


        this.favoritesResponse = favoritesResponse;

        List<Object> favorites = new ArrayList<>();

        if (this.favoritesResponse.getTotal() > 0) {
            boolean hasMore = this.favoritesResponse.getTotal() > getPageSize();
            favorites.add(
                    new HeaderItem("FAVOURITES_ID", StringRes.favoritesHeaderTitle,
                            StringRes.favoritesHeaderAction, hasMore)
            );
            favorites.addAll(wrapDealers(this.favoritesResponse.getResult(), offline));
        }

        // Inserted at index 0 so that the search section below stays intact.
        items.addAll(0, favorites);

    }

    /**
     * Builds one DealerHolder per dealer, each with the same connectivity flag; an empty input
     * gives an empty list.
     */
    protected List<DealerHolder> wrapDealers(List<Dealer> dealers, boolean offline) {
        List<DealerHolder> result = new ArrayList<>();
        if (!dealers.isEmpty()) {
            for (Dealer dealer : dealers) {
                result.add(new DealerHolder(dealer, offline));
            }
        }
        return result;
    }

    public io.reactivex.Observable<LoadState> viewStates() {
        return this.viewState.asObservable();
    }

    public io.reactivex.Observable<Dealer> observeDealerClicks() {
        // hide() stops callers from emitting into the subject.
        return dealerClicks.hide();
    }

    /**
     * Loads the full record of the first stored dealer id and stores it in AccessTokenHelper; that
     * id list must hold at least one entry.
     */
    public void fetchDealerDetails() {
        Single<DealerFull> single =
                dealerRepository
                        .getDealerFull(AccessTokenHelper.INSTANCE.getDealerIds().get(0));
        DisposableSingleObserver o =
                SubscribeKt.singleOnSuccessFn(
                        this,
                        (DealerFull dealerFull) -> {
                            AccessTokenHelper.INSTANCE.setDealerFull(dealerFull);
                            return Unit.INSTANCE;
                        }
                );
        single.subscribeWith(o);
        addDisposable(o);
    }

    /**
     * Runs an unfiltered search on the io scheduler. On success it replaces the stored dealer ids
     * with those from the result and passes the result to openSingleDealer; on error it also shows
     * a long toast.
     */
    public void loadDealersFromNetwork() {
        Single<DealerSearchResponse> sources =
                dealerRepository.searchDealersFiltered(
                        new DealerSearchInfo()
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<DealerSearchResponse> o =
                new ErrorForwardingSingleObserver<DealerSearchResponse>(getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getBaseActivity(), "Проверьте интернет соединение", Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onSuccess(DealerSearchResponse response) {
                        super.onSuccess(response);
                        AccessTokenHelper.INSTANCE.getDealerIds().clear();
                        BachataRepository.INSTANCE.collectDealerIds(response.getResult());
                        openSingleDealer(response.getResult());

                    }
                };
        sources.subscribeWith(o);
        addDisposable(o);
    }

    /**
     * Builds the request from createSearchInfo, adds the four default fields only when the
     * subclass set none, and then sets the location, skip, take and the company id when present.
     */
    protected Single<DealerSearchResponse> requestDealerPage(
            GeoLocation location, Optional<String> companyId,
            int skip, int take) {
        DealerSearchInfo searchInfo = createSearchInfo();

        if (searchInfo.getFields() == null) {
            searchInfo.setFields(
                    Arrays.asList(
                            DealerFields.BRANDS,
                            DealerFields.ACTIVITIES,
                            DealerFields.SERVICE_DAYS,
                            DealerFields.WORK_DAYS
                    )
            );
        }

        searchInfo.setGeoLocation(location);
        searchInfo.setSkip(skip);
        searchInfo.setTake(take);
        if (companyId.isPresent()) {
            searchInfo.setNationalSalesCompanyId(companyId.get());
        }
        return dealerRepository.searchDealersNearby(searchInfo);
    }

    /**
     * Resolves the company filter first, then requests the favourites page for the current role.
     */
    protected Single<DealerSearchResponse> fetchRoleDealerPage(
            GeoLocation location,
            int skip, int take) {
        return observeCompanyFilter()
                .flatMap(companyId -> fetchDealersForRole(location, skip, take, companyId));
    }

    private SingleSource<DealerSearchResponse> fetchDealersForRole(
            GeoLocation location,
            int skip, int take,
            Optional<String> companyId) {
        return requestDealerPageForRole(location, companyId, skip, take);
    }

    /**
     * Gives the ANY_USER role an empty response with no request. Other roles get the same request
     * as requestDealerPage, limited to favourites, and a failure becomes an empty response so the
     * zip in loadDealerPage is not failed by favourites.
     */
    protected Single<DealerSearchResponse> requestDealerPageForRole(
            GeoLocation location, Optional<String> companyId, int skip, int take) {

        UserRole role = userSession.currentRole();

        if (role == UserRole.ANY_USER) {
            return Single.just(
                    new DealerSearchResponse(
                            0, Collections.emptyList()
                    )
            );
        }

        DealerSearchInfo searchInfo = createSearchInfo();

        if (searchInfo.getFields() == null) {
            searchInfo.setFields(
                    Arrays.asList(
                            DealerFields.BRANDS,
                            DealerFields.ACTIVITIES,
                            DealerFields.SERVICE_DAYS,
                            DealerFields.WORK_DAYS
                    )
            );
        }

        searchInfo.setGeoLocation(location);
        searchInfo.setSkip(skip);
        searchInfo.setTake(take);
        searchInfo.setIsFavorite(true);
        if (companyId.isPresent()) {
            searchInfo.setNationalSalesCompanyId(companyId.get());
        }

        // Runs each time this request is assembled, whatever the outcome of the returned Single.
        loadDealersFromNetwork();

        return dealerRepository.searchDealersNearby(searchInfo)
                .onErrorReturnItem(new DealerSearchResponse(0, Collections.emptyList()));
    }

    /**
     * Has no error fallback, so a failed search page fails the zip that uses it.
     */
    protected Single<DealerSearchResponse> fetchCompanyDealerPage(
            GeoLocation location,
            int skip, int take) {
        return observeCompanyFilter()
                .flatMap(companyId -> fetchDealersForCompany(location, skip, take, companyId));
    }

    private SingleSource<DealerSearchResponse> fetchDealersForCompany(
            GeoLocation location,
            int skip,
            int take,
            Optional<String> companyId) {
        return requestDealerPage(location, companyId, skip, take);
    }

    /**
     * Combines the first favourites page (getPageSize), the first 20 search dealers, a
     * has-coordinates flag and connectivity into buildListItems.
     */
    private SingleSource<List<Object>> loadDealerPage(
            GeoLocation location
    ) {
        Single<DealerSearchResponse> favoritesSingle =
                fetchRoleDealerPage(location, 0, getPageSize());

        Single<DealerSearchResponse> authorizedSingle =
                fetchCompanyDealerPage(location, 0, 20);

        return Single.zip(
                favoritesSingle,
                authorizedSingle,
                Single.just(location.getLatitude() != null && location.getLongitude() != null),
                connectivity.isAvailable(),
                this::buildListItems
        );
    }

    /**
     * The location is stored before the pages are requested, so loadNextPage and setFavorite later
     * reuse it; any previous reload is disposed first.
     */
    public void reloadDealers() {
        Single<List<Object>> refreshSingle =
                observeLocation()
                        .doOnSuccess(this::setLocation)
                        .flatMap(this::loadDealerPage);
        if (listSubscriber != null && !listSubscriber.isDisposed()) {
            listSubscriber.dispose();
        }
        ErrorForwardingSingleObserver<List<Object>> o =
                new ErrorForwardingSingleObserver<List<Object>>(getBaseActivity(), getErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here; the screen state becomes ERROR.
                        viewState.setValue(LoadState.ERROR);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        viewState.setValue(LoadState.LOADING);
                    }

                    @Override
                    public void onSuccess(List<Object> list) {
                        super.onSuccess(list);
                        // setAll replaces every row, including pages appended by loadNextPage.
                        items.setAll(list);
                        if (items.isEmpty()) {
                            viewState.setValue(LoadState.EMPTY);
                        } else {
                            viewState.setValue(LoadState.READY);
                        }
                    }
                };
        refreshSingle
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(o);
        listSubscriber = o;
        addDisposable(listSubscriber);
    }

    private void setLocation(GeoLocation geoLocation) {
        this.location = geoLocation;
    }

    /**
     * Counts the favourite rows currently shown, not the header, and needs a prior buildListItems.
     */
    protected int favoriteCount() {
        return favoritesResponse.getResult().size();
    }

    private void onDealerServiceUpdate(DealersInteractor.RefreshEvent event) {
        reloadDealers();
    }

    /**
     * In both branches the stored tokens are first reset to empty. With one dealer, it also loads
     * that dealer's full record and requests tokens for the first stored id.
     */
    private void openSingleDealer(List<Dealer> sources) {
        // A Bachata token is requested only when exactly one dealer is available
        if (sources.size() == 1) {
            fetchDealerDetails();
            AccessTokenHelper.INSTANCE.setAccessToken("");
            AccessTokenHelper.INSTANCE.setRefreshToken("");
            addDisposable(
                    BachataRepository.INSTANCE
                            .getBachataApi()
                            .fetchBachata(
                                    AccessTokenHelper.INSTANCE.getDealerIds().get(0),
                                    "5",
                                    "application/json",
                                    AccessTokenHelper.INSTANCE.getDeviceId(),
                                    "android",
                                    AccessTokenHelper.INSTANCE.getDeviceId(),
                                    "ru-RU",
                                    "Bearer " + AccessTokenHelper.INSTANCE.getBearerToken()
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    tokenRes -> {
                                        // Tokens are stored only when both are present; a partial
                                        // response or an ignored error leaves both empty.
                                        if (tokenRes.getAccessToken() != null
                                                && tokenRes.getRefreshToken() != null) {
                                            AccessTokenHelper.INSTANCE.setAccessToken(tokenRes.getAccessToken());
                                            AccessTokenHelper.INSTANCE.setRefreshToken(tokenRes.getRefreshToken());
                                        }
                                    },
                                    e -> {
                                    }
                            )
            );
        } else {
            AccessTokenHelper.INSTANCE.setAccessToken("");
            AccessTokenHelper.INSTANCE.setRefreshToken("");
        }
    }
}
