/*
 * Backs a dealer filter screen. loadFilterData zips the brands, the dealer services and the
 * currently saved filter, and applyLoaded turns them into flagged lists and seeds two subjects.
 * The setters then edit the live filter, and applyFilter saves a copy and closes the activity.
 * filterSubject holds the working filter and selectionSubject a separate copy of the loaded one,
 * so observeSelectionChanged can report unsaved edits by equality. The setters and applyFilter
 * read filterSubject.getValue(), which is null until applyLoaded or resetFilter has emitted, so
 * they must run only after loading.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class DealerFilterPresenter extends BaseViewModel {

    /**
     * Working filter; the setters mutate the object it already holds and re-emit that same
     * instance so subscribers see the change.
     */
    private final io.reactivex.subjects.BehaviorSubject<DealerFilter> filterSubject;
    /**
     * Baseline of the loaded filter, set only by applyLoaded and compared against filterSubject.
     */
    private final io.reactivex.subjects.BehaviorSubject<DealerFilter> selectionSubject;

    private final ObservableList<FlaggedValue<Brand>> brandsData;
    private final ObservableList<FlaggedValue<DealerService>> servicesData;

    private final CatalogRepository dealerRepository;
    private final DealersInteractor dealerApi;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider appInfoSource;

    public DealerFilterPresenter(BaseActivity baseActivity, UserSessionManager sessionManager,
                                 CatalogRepository dealerRepository, DealersInteractor dealerApi,
                                 ApplicationRepositoryRx appRepository, TokenProvider appInfoSource) {
        super(baseActivity, sessionManager);
        this.filterSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.selectionSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.brandsData = new ObservableList<>();
        this.servicesData = new ObservableList<>();
        this.dealerRepository = dealerRepository;
        this.dealerApi = dealerApi;
        this.appRepository = appRepository;
        this.appInfoSource = appInfoSource;
    }

    /**
     * Chooses the argument for getBrandsByCountry from the app info: the token from appInfoSource
     * when the list show type is NATIONAL_SALES_COMPANY, otherwise null.
     */
    private SingleSource loadSalesDealers(AppInfo info) {
        if (info.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            return dealerRepository.getBrandsByCountry(appInfoSource.getToken());
        } else {
            return dealerRepository.getBrandsByCountry(null);
        }
    }

    public void applyFilter() {
        // A copy is saved, so later edits to the live filter object cannot change what is being
        // saved.
        DealerFilter dealerFilter = filterSubject.getValue().copy();
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getUiHandler()) {
            @Override
            public void onComplete() {
                super.onComplete();
                // The screen is closed from onComplete, after the save completes.
                getBaseActivity().finish();
            }
        };
        dealerApi.saveSelectedDealer(dealerFilter)
                .subscribeWith(observer);
        // Handed to addDisposable together with the other subscriptions of this view model.
        addDisposable(observer);
    }

    public ObservableList<FlaggedValue<Brand>> getBrandsData() {
        return brandsData;
    }

    /**
     * Fetches app info with the current token, then the brand list chosen by loadSalesDealers for
     * that info.
     */
    protected Single<List<Brand>> loadBrands() {
        return appRepository.getAppInfo(appInfoSource.getToken())
                .flatMap(this::loadSalesDealers)
                ;
    }

    public io.reactivex.Observable<FlaggedValue<Boolean>> observeBrandsAll() {
        // Emits only once both sources have produced a value, pairing the nearby-only flag with
        // the inverse of location availability; e.g. nearbyOnly true and availability false give
        // FlaggedValue(true, true).
        return io.reactivex.Observable.combineLatest(
                filterSubject.hide().map(DealerFilter::isNearbyOnly),
                dealerRepository.isAvailable().toObservable(),
                (nearbyOnly, locationAvailable) -> new FlaggedValue<>(nearbyOnly, !locationAvailable)
        );
    }

    public io.reactivex.Observable<Boolean> observeSelectionChanged() {
        // True whenever the working filter is not equal to the loaded baseline by equals; after
        // resetFilter it is true unless the baseline equals a new DealerFilter.
        return io.reactivex.Observable.combineLatest(
                selectionSubject, filterSubject,
                (selected, filter) -> !selected.equals(filter)
        ).hide();
    }

    public io.reactivex.Observable<Boolean> observeBrandsEnabled() {
        // Brand controls follow isNotEmpty of the working filter.
        return filterSubject.map(DealerFilter::isNotEmpty);
    }

    public io.reactivex.Observable<Boolean> observeServicesEnabled() {
        // Service controls follow the featured-only flag, which setOpenNow writes.
        return filterSubject.hide().map(DealerFilter::isFeaturedOnly);
    }

    public ObservableList<FlaggedValue<DealerService>> getServicesData() {
        return servicesData;
    }

    protected void applyLoaded(SearchFilterData filterData) {
        // The working filter gets this copy and the baseline a second one, so in-place edits to
        // the working filter never reach the baseline.
        DealerFilter stateCopy = filterData.filterState.copy();

        List<FlaggedValue<Brand>> brands = new ArrayList<>();
        // Each brand is flagged by whether the saved filter contains it; e.g. brands A, B, C with
        // saved brands {B} give flags false, true, false.
        for (Brand brand : filterData.brands) {
            brands.add(new FlaggedValue<>(brand, stateCopy.getBrands().contains(brand)));
        }

        List<FlaggedValue<DealerService>> services = new ArrayList<>();
        for (DealerService svc : filterData.services) {
            services.add(new FlaggedValue<>(svc, stateCopy.getServices().contains(svc)));
        }

        // The lists are filled before the subjects emit, so a subscriber reacting to the filter
        // already finds the flagged items.
        brandsData.setItems(brands);
        servicesData.setItems(services);

        filterSubject.onNext(stateCopy);
        // Keep the loaded state to detect unsaved changes
        selectionSubject.onNext(stateCopy.copy());
    }

    public void loadFilterData() {
        // LOADING is set before the zip starts; the observer below ends it as READY or ERROR.
        viewState.setValue(LoadState.LOADING);
        // firstOrError takes the saved filter once instead of following later changes, and fails
        // the zip if that stream completes without a value.
        Single dataLoader = Single.zip(
                loadBrands(),
                dealerApi.getDealerServices(),
                dealerApi.observeSelectedDealer().firstOrError(),
                SearchFilterData::new
        )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<SearchFilterData> dataObserver = new ErrorForwardingSingleObserver<SearchFilterData>(getBaseActivity(), getUiHandler()) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                timber.log.Timber.e(e);
                viewState.setValue(LoadState.ERROR);
            }

            @Override
            public void onSuccess(SearchFilterData data) {
                super.onSuccess(data);
                // applyLoaded runs before READY, so the view changes state with the lists and
                // filter already set.
                applyLoaded(data);
                viewState.setValue(LoadState.READY);
            }
        };

        dataLoader.subscribeWith(dataObserver);

        addDisposable(dataObserver);
    }

    public void resetFilter() {
        // Replaces the working filter with a fresh one; the brand and service lists keep their old
        // flags and the baseline is untouched.
        DealerFilter filter = new DealerFilter();
        filterSubject.onNext(filter);
    }

    public void setBrandSelected(Brand brand, boolean isSelected) {
        DealerFilter dealerFilter = filterSubject.getValue();
        if (isSelected) {
            dealerFilter.addBrand(brand);
        } else {
            dealerFilter.removeBrand(brand);
        }
        filterSubject.onNext(dealerFilter);
    }

    public void setFeaturedOnly(boolean featuredOnly) {
        DealerFilter dealerFilter = filterSubject.getValue();
        // Writes the nearby-only field, which observeBrandsAll reads and which gates the brand ids
        // in DealerSearchPresenter2.createSearchInfo.
        dealerFilter.setNearbyOnly(featuredOnly);
        filterSubject.onNext(dealerFilter);
    }

    public void setServiceSelected(DealerService service, boolean isSelected) {
        DealerFilter dealerFilter = filterSubject.getValue();
        if (isSelected) {
            dealerFilter.addService(service);
        } else {
            dealerFilter.removeService(service);
        }
        filterSubject.onNext(dealerFilter);
    }

    public void setOpenNow(boolean openNow) {
        DealerFilter dealerFilter = filterSubject.getValue();
        // Writes the featured-only field, which drives observeServicesEnabled and gates the
        // service ids in createSearchInfo.
        dealerFilter.setFeaturedOnly(openNow);
        filterSubject.onNext(dealerFilter);
    }

    /**
     * Holder for the zip result; the constructor argument order matches the three zipped sources.
     */
    static class SearchFilterData {
        public final List<Brand> brands;
        public final List<DealerService> services;
        public final DealerFilter filterState;

        SearchFilterData(List<Brand> brands, List<DealerService> services, DealerFilter filterState) {
            this.brands = brands;
            this.services = services;
            this.filterState = filterState;
        }
    }
}
