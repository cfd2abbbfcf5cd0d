/*
 * Drives a combined dealer and employee search screen. bindSearchInput turns edits of searchText
 * into debounced queries. For each non-empty query, fetchResults builds a SearchQuery from the
 * current location and an optional sales company id, the search repository runs it, and the
 * response is flattened into header and row items that showResults puts into one CompositeAdapter.
 * Favorite toggles are sent to the dealers interactor and applied to the rows already shown. The
 * favoritesChanged flag decides whether results from child screens trigger a refresh and whether
 * closing the screen reports a result.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.model.SearchInfoResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.core.ui.recycler.ItemDelegate;
import com.ralvadex.dm.lib.core.ui.recycler.ScrollListener;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.search.model.SalesCompanyIdFilter;
import com.ralvadex.dm.lib.search.model.SearchRequestFilters;
import com.ralvadex.dm.lib.search.model.SearchType;
import com.ralvadex.dm.lib.search.repository.SearchRepository;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDividerDecoration;
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter;
import com.ralvadex.dm.lib.features.dealers.adapter.SearchResultAdapter;
import com.ralvadex.dm.lib.features.dealers.adapters.actions.ActionAdapter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.dealers.model.DealerListItem;
import com.google.android.gms.common.util.CollectionUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZonedDateTime;

public class DealerSearchViewModel extends BaseViewModel implements ItemDelegate.Listener {

    /**
     * Two-way bound to the search box. bindSearchInput observes it to start searches, and header
     * clicks and refreshes read its current value.
     */
    public final ObservableField<String> searchText = new ObservableField<>("");
    private final ValueFormatter valueFormatter;
    private final DateTextFormatter dateFormatter;
    private final SearchRepository searchUseCase;
    private final LocationRepository locationRepository;
    private final DealersInteractor dealerService;
    private final CatalogRepository catalogRepository;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider configRepo;
    private CompositeAdapter adapter;
    private DealerListAdapter dealerAdapter;
    private SearchResultAdapter employeeAdapter;
    /**
     * Starts at BLANK, and no other code in this class pushes to it, so the adapter status is
     * driven only by this initial value.
     */
    private io.reactivex.subjects.BehaviorSubject<LoadState> stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.BLANK);
    private RecyclerViewConfig recyclerManager;
    /**
     * Becomes true after a successful favorite toggle here, or when a child screen reports one. It
     * never goes back to false.
     */
    private boolean favoritesChanged;
    private Navigator navigator;
    /**
     * Null until bindSearchInput runs. fetchResults passes it to the location lookup.
     */
    private RxPermissions listener;
    private StringProvider dealerStore;

    public DealerSearchViewModel(
        BaseActivity context,
        UserSessionManager userSessionManager,
        Navigator navigator,
        StringProvider dealerStore,
        ValueFormatter valueFormatter,
        DateTextFormatter dateFormatter,
        SearchRepository searchUseCase,
        LocationRepository locationRepository,
        DealersInteractor dealerService,
        CatalogRepository catalogRepository,
        ApplicationRepositoryRx appRepository,
        TokenProvider configRepo) {
        super(context, userSessionManager);
        this.navigator = navigator;
        this.dealerStore = dealerStore;
        this.valueFormatter = valueFormatter;
        this.dateFormatter = dateFormatter;
        this.searchUseCase = searchUseCase;
        this.locationRepository = locationRepository;
        this.dealerService = dealerService;
        this.catalogRepository = catalogRepository;
        this.appRepository = appRepository;
        this.configRepo = configRepo;
        // The delegates are registered in this order: action rows, dealer rows, employee rows, the
        // reload row and section headers. The CompositeAdapter uses them to render the mixed list
        // of objects built by buildSearchItems.
        adapter = new CompositeAdapter();
        adapter.add(new ActionAdapter(getContext(), item -> onRetryClick(item)));
        dealerAdapter = new DealerListAdapter(getContext(), valueFormatter, dateFormatter, new DealerListAdapter.DealerActionListener() {
            @Override
            public void onPhoneClick(Object item, int position) {
                onDealerClicked((Dealer) item);
            }

            @Override
            public void onFavoriteClick(Object item, int position) {
                // Only the favorite callback checks the type. The phone and item callbacks cast
                // directly, so they assume the dealer adapter only reports Dealer items.
                if (item instanceof Dealer) {
                    onFavoriteToggle((Dealer) item);
                }
            }

            @Override
            public void onItemClick(Object item, int position) {
                onDealerDetailsRequested((Dealer) item);
            }
        });
        employeeAdapter = new SearchResultAdapter(getContext(), item -> onEmployeeClicked(item));
        adapter.add(dealerAdapter);
        adapter.add(employeeAdapter);
        // Passes this class as the listener, so onReloadRequested handles a tap on the reload row.
        adapter.add(new ItemDelegate(LayoutIds.search_reload_item, getContext(), this));
        adapter.add(new ContextItemDelegate(getContext(), this::onHeaderClicked));
        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);
        builder.setLayoutManagerFactory(LinearLayoutManager::new);
        builder.addItemDecoration(new DealerDividerDecoration(getContext()));
        // Runs on every scroll, but only while a query is typed. Its call goes to setLoading,
        // which has an empty body.
        builder.addOnItemTouchListener(new ScrollListener() {
            @Override
            public void onScrolled(int dX, int dY) {
                if (!TextUtils.isEmpty(searchText.get())) {
                    setLoading(false);
                }
            }
        });
        recyclerManager = builder.build(context);
        ZonedDateTime.now();
        // Subscribing replays BLANK at once, so onLoadStateChanged calls hideStatus during
        // construction. This is why adapter must be assigned above this line.
        addDisposable(stateSubject.subscribe(this::onLoadStateChanged, timber.log.Timber::e));
        // Results from child screens registered under these two codes are handled by
        // onScreenResult, which can refresh the list.
        navigator.addResultListener(14, this::onScreenResult);
        navigator.addResultListener(15, this::onScreenResult);
    }

    /**
     * Maps each state to one adapter status call. LOADING and ERROR have their own calls, and
     * every other state, such as BLANK, hides the status row.
     */
    private void onLoadStateChanged(LoadState loadState) {
        CompositeAdapter stateful = adapter;
        if (stateful == null) return;
        if (loadState == LoadState.LOADING) {
            stateful.showLoading();
        } else if (loadState == LoadState.ERROR) {
            stateful.showError();
        } else {
            stateful.hideStatus();
        }
    }

    private void onFavoriteDialogConfirm(Dealer dealer, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        setFavorite(dealer);
    }

    private void onFavoriteSaved() {
        favoritesChanged = true;
    }

    private void onRetryClick(DealerListItem item) {
        navigator.navigateTo(ServiceLocator.dealersHolder.dealerListScreen());
    }

    /**
     * Loads the full dealer record before navigating. The progress observer covers the wait, the
     * emission is moved to the main thread for navigation, and addDisposable ties the request to
     * this view model's lifetime.
     */
    private void onDealerDetailsRequested(Dealer dealer) {
        Single<DealerFull> single = dealerService.getDealerFull(dealer.getId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(getBaseActivity(), getProgressHandler()) {
            @Override
            public void onSuccess(DealerFull dealer) {
                super.onSuccess(dealer);
                navigator.navigateTo(ServiceLocator.dealersHolder.dealerDetailsScreen(dealer));
            }
        };
        single.subscribeWith(observer);
        addDisposable(observer);
    }

    private void onDealerClicked(Dealer dealer) {
        navigator.navigateTo(ServiceLocator.dealersHolder.dealerScreen(dealer));
    }

    private void onEmployeeClicked(EmployeeSearchItem item) {
        navigator.navigateTo(ServiceLocator.documentsHolder.employeeScreen(item));
    }

    /**
     * Builds the flat list for the adapter: an optional dealer section, then an optional employee
     * section. Each section is a header followed by its rows. The second parameter is the catalog
     * availability value supplied by loadSearchResults, not the favoritesChanged field it shadows.
     */
    private List<Object> buildSearchItems(SearchInfoResponse response, Boolean favoritesChanged) {
        List<Object> items = new ArrayList<>();
        DealerSearchResponse shops = response.getContacts();
        if (!CollectionUtils.isEmpty(shops.getResult())) {
            // The show-all flag compares the server total with 3, the limit passed to searchInfo.
            // For example, a total of 5 with 3 returned rows gives a header with show-all enabled,
            // while a total of 3 gives none. Empty results add no header at all.
            items.add(new HeaderItem("DEALERS_ID", StringRes.dealers_search_header, StringRes.search_show_all, shops.getTotal().intValue() > 3));
            List<DealerHolder> receivers = new ArrayList<>();
            for (Dealer item : shops.getResult()) {
                // Dealers are wrapped in DealerHolder so setFavorite can find them by type later.
                // Employees are added as raw items.
                receivers.add(new DealerHolder(item, favoritesChanged));
            }
            items.addAll(receivers);
        }
        EmployeeResponse employees = response.getEmployees();
        if (!CollectionUtils.isEmpty(employees.getResult())) {
            items.add(new HeaderItem("EMPLOYEES_ID", StringRes.employees_search_header, StringRes.search_show_all, employees.getTotal().intValue() > 3));
            items.addAll(employees.getResult());
        }
        return items;
    }

    /**
     * Sets EMPTY or READY before replacing all items. The full notifyDataSetChanged is needed
     * because the item list is swapped, not edited.
     */
    private void showResults(List<Object> items) {
        if (items.isEmpty()) {
            viewState.setValue(LoadState.EMPTY);
        } else {
            viewState.setValue(LoadState.READY);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the configured token as the sales company id only when the app info asks for
     * national sales company listing. Otherwise it returns empty, so the search runs without a
     * company filter.
     */
    private Optional<String> resolveSearchLocation(AppInfo info) {
        Optional<String> result = Optional.empty();
        if (info.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            result = Optional.of(configRepo.getToken());
        }
        return result;
    }

    /**
     * An empty query does not reach the server. It yields the single placeholder row from
     * initialPlaceholder.
     */
    private SingleSource searchDealers(String query) {
        if (query.isEmpty()) {
            return initialPlaceholder();
        }
        return fetchResults(query);
    }

    /**
     * Requests dealers and employees together, then zips the response with catalog availability so
     * both are ready when buildSearchItems runs. If either call fails, the combined Single fails.
     */
    private SingleSource loadSearchResults(SearchQuery filters) {
        return searchUseCase.searchInfo(
            new SearchType[]{SearchType.Dealers, SearchType.Employees},
            filters.query,
            filters.location,
            3,
            null,
            filters.buildDealersRequest(),
            filters.buildEmployeesRequest())
            .zipWith(catalogRepository.isAvailable(), this::buildSearchItems);
    }

    @Override
    public void onReloadRequested() {
        setLoading(true);
    }

    /**
     * Stores the query on both row adapters first, then zips three inputs into a SearchQuery: the
     * text, the location converted to GeoLocation, and the optional sales company id. If the
     * location lookup fails, Location2.DEFAULT is used instead, so that error never stops a
     * search. An error from locationObservable fails the search.
     */
    protected Single<List<Object>> fetchResults(String query) {
        dealerAdapter.setQuery(query);
        employeeAdapter.setQuery(query);
        return Single.zip(
            Single.just(query),
            locationRepository.getLocation(listener)
            .onErrorReturn(l -> Location2.DEFAULT)
            .map(Location2::toGeoLocation),
            locationObservable(),
            SearchQuery::new)
            .flatMap(this::loadSearchResults);
    }

    /**
     * Reports the favorites change under code 13 before finishing, so the caller can reload. When
     * nothing changed, the screen just finishes and returns no result bundle.
     */
    public void onCloseScreen() {
        if (favoritesChanged) {
            Bundle result = new Bundle();
            result.putBoolean("RESULT_CHANGE_FAVORITES", true);
            navigator.finishWithResult(13, result);
        }
        navigator.finish();
    }

    /**
     * Ignores results that are not a Bundle. A missing key reads as false.
     */
    protected void onScreenResult(Object result) {
        if (result instanceof Bundle) {
            Bundle bundle = (Bundle) result;
            // Keeps an earlier true when a child reports false.
            favoritesChanged |= bundle.getBoolean("RESULT_CHANGE_FAVORITES");
            // The flag stays true once set, so every later Bundle result refreshes the list, even
            // one that reports no change. This refresh calls fetchResults directly, so an empty
            // search text is sent to the server instead of being turned into the placeholder.
            if (favoritesChanged) {
                io.reactivex.Observable<List<Object>> observable = fetchResults(searchText.get()).toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ErrorForwardingObserver<List<Object>> observer = createResultObserver();
                observable.subscribeWith(observer);
                addDisposable(observer);
            }
        }
    }

    /**
     * Header keys must match the literals used in buildSearchItems. Any other key does nothing.
     */
    protected void onHeaderClicked(HeaderItem header) {
        if (header.getKey().equals("DEALERS_ID")) {
            navigator.navigateTo(ServiceLocator.dealersHolder.searchResultsScreen(SearchType.Dealers, searchText.get()));
        } else if (header.getKey().equals("EMPLOYEES_ID")) {
            navigator.navigateTo(ServiceLocator.dealersHolder.searchResultsScreen(SearchType.Employees, searchText.get()));
        }
    }

    /**
     * Removing a favorite needs confirmation, but adding one is sent at once. Both paths end in
     * setFavorite, which flips the current state.
     */
    public void onFavoriteToggle(Dealer dealer) {
        if (dealer.getIsFavorite()) {
            showFavoriteRemoveDialog(dealer);
        } else {
            setFavorite(dealer);
        }
    }

    protected void showFavoriteRemoveDialog(Dealer dealer) {

        ButtonDialog.Builder builder = new ButtonDialog.Builder(getBaseActivity());
        builder.setIcon(getBaseActivity().getDrawable(DrawableRes.favorite_remove_icon));
        builder.setBackgroundColor2(ContextCompat.getColor(getBaseActivity(), ColorIds.favorite_dialog_background));
        builder.setBodyText(getString2(StringRes.favorite_remove_message));

        builder.setPositiveTextRes(StringRes.favorite_remove_confirm);
        // The dialog and action arguments are passed along but not used. Confirming simply calls
        // setFavorite.
        builder.setPositiveCallback((dialog, which) -> onFavoriteDialogConfirm(dealer, dialog, which));

        builder.setNegativeTextRes(StringRes.favorite_remove_cancel);
        builder.setCancelListener(DialogInterface::dismiss);

        ButtonDialog dialog = builder.build();

        dialog.show();
    }

    /**
     * Treats a null favorite flag as false and asks the server for the opposite value. The row is
     * updated only after the server confirms, so a failed request leaves the shown state
     * unchanged.
     */
    public void setFavorite(Dealer dealer) {
        boolean isFavorite = Boolean.TRUE.equals(dealer.getIsFavorite());
        io.reactivex.Completable completable = dealerService.toggleFavorite(dealer.getId(), !isFavorite)
            .doOnComplete(() -> onFavoriteSaved())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getProgressHandler()) {
            @Override
            public void onComplete() {
                super.onComplete();

                // Searches all adapter rows instead of a stored position, because the list may
                // have been replaced since the tap. Every DealerHolder whose dealer equals this
                // one is flipped and redrawn.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof DealerHolder) {
                        DealerHolder dealerHolder = (DealerHolder) item;
                        if (dealerHolder.getDealer().equals(dealer)) {
                            dealerHolder.getDealer().setIsFavorite(!isFavorite);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        };
        completable.subscribeWith(observer);
        addDisposable(observer);
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
    }

    public void setLoading(boolean showLoader) {
    }

    protected Single<List<Object>> initialPlaceholder() {
        return Single.just(Collections.singletonList(new DealerListItem()));
    }

    /**
     * Each call returns a new observer. The loading and failure callbacks set viewState, and
     * results go through showResults.
     */
    protected ErrorForwardingObserver<List<Object>> createResultObserver() {
        return new ErrorForwardingObserver<List<Object>>(getBaseActivity(), getProgressHandler()) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                timber.log.Timber.e(e);
                viewState.setValue(LoadState.ERROR);
            }

            @Override
            protected void onLoadingStarted() {
                super.onLoadingStarted();
                viewState.setValue(LoadState.LOADING);
            }

            @Override
            public void onResult(List<Object> items) {
                super.onResult(items);
                showResults(items);
            }
        };
    }

    /**
     * Fetches the app info for the configured token and reduces it to the optional sales company
     * id. It emits an empty Optional when no filter applies.
     */
    protected Single<Optional<String>> locationObservable() {
        return appRepository.getAppInfo(configRepo.getToken())
            .map(this::resolveSearchLocation);
    }

    public RecyclerViewConfig getRecyclerManager() {
        return recyclerManager;
    }

    /**
     * Must run before any search, because it stores the permissions object used by fetchResults.
     * Each call adds one more subscription to the text field.
     */
    public void bindSearchInput(RxPermissions listener) {
        this.listener = listener;
        // A 100 ms debounce means typing "ford" quickly sends one query. distinctUntilChanged
        // skips a repeat of the same text, and switchMapSingle drops an older search still in
        // flight when new text arrives. Each search handles its own error and then becomes
        // Single.never(), so a failed query shows the error state while the stream stays alive for
        // the next edit.
        io.reactivex.Observable observable = DataBindingRx.fromObservableField(searchText)
            .debounce(100, TimeUnit.MILLISECONDS)
            .toObservable()
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .distinctUntilChanged()
            .switchMapSingle(query -> Single.wrap((SingleSource<List<Object>>) searchDealers(query))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(createResultObserver()::handleError)
                .onErrorResumeNext(Single.never()))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingObserver<List<Object>> observer = createResultObserver();
        observable.subscribeWith(observer);
        addDisposable(observer);
    }

    // Query text, location and optional sales company id of one search request.
    static class SearchQuery {

        public final String query;
        public final GeoLocation location;
        public final Optional<String> locationResult;

        SearchQuery(String query, GeoLocation location, Optional<String> locationResult) {
            this.query = query;
            this.location = location;
            this.locationResult = locationResult;
        }

        /**
         * Returns null instead of an empty filter when no sales company id is present, so
         * searchInfo then gets no dealer filter.
         */
        public SearchRequestFilters buildDealersRequest() {
            SearchRequestFilters dealersRequest = null;
            if (locationResult.isPresent()) {
                dealersRequest = new SearchRequestFilters();
                dealersRequest.setSalesCompanyId(locationResult.get());
            }
            return dealersRequest;
        }

        /**
         * Like the dealer filter, this is null when no sales company id is present, and otherwise
         * it carries the same id.
         */
        public SalesCompanyIdFilter buildEmployeesRequest() {
            SalesCompanyIdFilter employeesRequest = null;
            if (locationResult.isPresent()) {
                employeesRequest = new SalesCompanyIdFilter();
                employeesRequest.setSalesCompanyId(locationResult.get());
            }
            return employeesRequest;
        }
    }
}
