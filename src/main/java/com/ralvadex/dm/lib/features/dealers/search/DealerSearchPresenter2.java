/*
 * Drives the dealer search list. It reloads dealers from a location and the saved dealer filter,
 * turns the filter flags into a DealerSearchInfo, opens dealer details and asks for location
 * access. The constructor subscriptions feed filter changes into onFilterChanged and availability
 * results into detailSubject, which dealerResults exposes. permissionRequested gates reloading:
 * filter changes before the first initialize only store the filter, and changes after it call
 * reloadDealers. Each reload first runs the interactor's availability calculation, then gets a
 * location, stores it and zips two dealer pages with location facts into list items.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;
import android.util.Pair;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.permissions.PermissionStatus;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class DealerSearchPresenter2 extends DealerListPresenter {

    private final io.reactivex.subjects.BehaviorSubject<Pair<Boolean, DealerFull>> detailSubject;
    private final DealersInteractor interactor;
    private final CatalogRepository locationSource;
    private final MainScreenPresenter mainRouter;
    private final AppPreferences2 permissionHelper;
    /**
     * Set by the first initialize call; until then, filter changes do not reload.
     */
    private boolean permissionRequested;

    /**
     * Latest saved filter, read by createSearchInfo; null until the first emission from
     * observeSelectedDealer.
     */
    private DealerFilter filter;

    public DealerSearchPresenter2(BaseActivity baseActivity, UserSessionManager userSession, DealersInteractor interactor,
                                  CatalogRepository locationSource, LocationRepository locationApi,
                                  MainScreenPresenter mainRouter, Navigator dialogRouter,
                                  ApplicationRepositoryRx appRepository, TokenProvider appInfoSource,
                                  AppPreferences2 permissionHelper) {
        super(baseActivity, userSession, locationSource, interactor,
                locationApi, appRepository, appInfoSource, dialogRouter);
        detailSubject = io.reactivex.subjects.BehaviorSubject.create();

        this.interactor = interactor;
        this.locationSource = locationSource;
        this.mainRouter = mainRouter;
        this.permissionHelper = permissionHelper;

        // Subscribed in the constructor, so onFilterChanged can run before initialize; an error
        // from observeCalculated is passed to detailSubject and terminates it.
        addDisposables(
                interactor.observeSelectedDealer().subscribe(this::onFilterChanged, timber.log.Timber::e),
                interactor.observeCalculated()
                        .subscribe(detailSubject::onNext, detailSubject::onError)
        );
    }

    private void setLocation(GeoLocation location) {
        // Writes the inherited location field before the dealer pages are fetched.
        this.location = location;
    }

    private SingleSource loadDealerPage(GeoLocation loc) {
        // Combines a role-dealer page called with 0 and getPageSize, a company-dealer page called
        // with 0 and 20, whether the location has both coordinates, and whether location is
        // available; a location with a null latitude yields false for the third value.
        return Single.zip(
                fetchRoleDealerPage(loc, 0, getPageSize()),
                fetchCompanyDealerPage(loc, 0, 20),
                Single.just(loc.getLatitude() != null && loc.getLongitude() != null),
                locationSource.isAvailable(),
                this::buildListItems
        );
    }

    private void onLocationPermission(PermissionStatus status) {
        // Explain the blocked permission only once
        if (status == PermissionStatus.BLOCKED_OR_NEVER_ASKED && !permissionHelper.isLocationOnDealerScreen()) {
            // The flag that limits this dialog lives in AppPreferences2 rather than in this
            // presenter, and it is set right after the dialog is shown.
            PermissionHelper.createPermissionFlow(PermissionDialogType.LOCATION)
                    .show(getBaseActivity().getSupportFragmentManager(), "PermissionDialog");
            permissionHelper.setLocationOnDealerScreen(true);
        }
    }

    @Override
    public void reloadDealers() {
        // Built here but cold: nothing runs until dealersSingle subscribes below.
        Single single = observeLocation()
                .doOnSuccess(this::setLocation)
                .flatMap(this::loadDealerPage)
                ;

        // Cancel the previous load before starting a new one
        if (listSubscriber != null && !listSubscriber.isDisposed()) {
            listSubscriber.dispose();
        }

        ErrorForwardingSingleObserver<List<Object>> observer = new ErrorForwardingSingleObserver<List<Object>>(getBaseActivity(), getUiHandler()) {
            @Override
            public void handleError(Throwable e) {
                // On failure only the ERROR state is set.
                viewState.setValue(LoadState.ERROR);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // LOADING is set on subscription, so each reload shows progress even when a
                // previous load was disposed.
                viewState.setValue(LoadState.LOADING);
            }

            @Override
            public void onSuccess(List<Object> listData) {
                super.onSuccess(listData);
                items.setItems(listData);
                // The state is chosen after the items are replaced; e.g. zero built items give
                // EMPTY.
                if (items.isEmpty()) {
                    viewState.setValue(LoadState.EMPTY);
                } else {
                    viewState.setValue(LoadState.READY);
                }
            }
        };

        // The completed calculation is turned into a placeholder object that flatMap discards, so
        // the location load starts only after the calculation completes; the work subscribes on
        // the io scheduler and results arrive on the main thread.
        Single dealersSingle = interactor.calculateAvailability()
                .toSingle(Object::new)
                .flatMap(obj -> single)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ;
        dealersSingle.subscribeWith(observer);
        // Kept in listSubscriber so the next reloadDealers call can dispose it.
        addDisposable(listSubscriber = observer);
    }

    @Override
    public void onDealerClicked(Dealer item) {
        // Fetches the full dealer by id and, on success, opens the dealer screen through
        // mainRouter with request code 1.
        Single<DealerFull> detailLoad = interactor.getDealerFull(item.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(getBaseActivity(), getUiHandler()) {
            @Override
            public void onSuccess(DealerFull dealerFull) {
                super.onSuccess(dealerFull);
                mainRouter.navigateForResult(ServiceLocator.dealersHolder.createDealerScreen(dealerFull), 1);
            }
        };
        detailLoad.subscribeWith(observer);
        addDisposable(observer);
    }

    public io.reactivex.Observable<Pair<Boolean, DealerFull>> dealerResults() {
        return detailSubject.hide();
    }

    protected void onFilterChanged(DealerFilter newFilter) {
        // The filter is always stored, but a reload happens only once initialize has run.
        this.filter = newFilter;
        if (permissionRequested) {
            reloadDealers();
        }
    }

    @Override
    protected DealerSearchInfo createSearchInfo() {
        // Without a filter the search info stays empty. Brand ids are sent only when nearby-only
        // is set, and service ids only when featured-only is set; e.g. brands X and Y with
        // nearby-only on and featured-only off set the brands to their two ids and no services.
        DealerSearchInfo searchInfo = new DealerSearchInfo();
        DealerFilter filter = this.filter;
        if (filter != null) {
            if (filter.isNearbyOnly()) {
                List<String> brandIds = new ArrayList<>();
                for (Brand b : filter.getBrands()) {
                    brandIds.add(b.getId());
                }
                searchInfo.setBrands(brandIds);
            }
            if (filter.isFeaturedOnly()) {
                List<String> serviceIds = new ArrayList<>();
                for (DealerService s : filter.getServices()) {
                    serviceIds.add(s.getId());
                }
                searchInfo.setServices(serviceIds);
            }
        }
        return searchInfo;
    }

    @Override
    public void initialize(com.tbruyelle.rxpermissions2.RxPermissions lifecycle, Bundle bundle) {
        // The first call runs the inherited initialize; a later call reloads only if fine location
        // is DENIED.
        if (!permissionRequested) {
            super.initialize(lifecycle, bundle);
        } else if (PermissionHelper.checkPermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION") == PermissionStatus.DENIED) {
            // Returning to the screen without location access: reload without it
            reloadDealers();
        }
        // Set after either branch, so every later call takes the permission-check path.
        permissionRequested = true;
        // Each call adds another subscription to the permission status.
        addDisposable(PermissionHelper.observePermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(this::onLocationPermission)
        );
    }

    /** The step of reloadDealers after the availability calculation: the location-driven load follows. */
    static Single continueWith(Single single, Object ignored) {
        return single;
    }
}
