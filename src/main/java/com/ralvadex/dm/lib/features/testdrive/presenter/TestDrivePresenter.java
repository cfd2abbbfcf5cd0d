/*
 * Drives the vehicle detail step of the test drive flow and picks a dealer for the chosen car once
 * the view detaches. It reads the record and starting filter held by the TestDrivePresenter2
 * controller and loads full vehicle data from the test drive catalog. On detach it runs a dealer
 * search, writes the outcome back into the record, and only then tells the controller to go to the
 * next step.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.CatalogVehicleBase;
import com.melvitec.sdk.model.CatalogVehicleFull;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerSearchInfo;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

/**
 * View model for fragment which implements test car picking process
 */
public class TestDrivePresenter extends VehicleDetailPresenter {

    /**
     * Controller for the test drive which forms vehicle request
     */
    private final TestDrivePresenter2 controller;

    /**
     * Repo to get test drive cars
     */
    private final CatalogRepository vehicleRepository;

    /**
     * Used only by searchDealers to find dealers that offer the chosen car.
     */
    private final DealersInteractor dealerRepository;

    public TestDrivePresenter(BaseActivity activity, TestDrivePresenter2 controller, CurrencyFormatter formatter, StringProvider stringProvider, CatalogRepository vehicleRepository, UserSessionManager sessionManager, DealersInteractor dealerRepository, Navigator navigator) {
        super(activity, sessionManager, formatter, stringProvider, navigator);
        this.controller = controller;
        this.vehicleRepository = vehicleRepository;
        this.dealerRepository = dealerRepository;
        // The loading message is set as soon as the presenter exists, before any load starts.
        progressSubject.onNext(StringRes.message_loading_test_driver);
    }

    /**
     * Resolves the record's dealer: it completes at once when a dealer is already set; otherwise
     * it searches and stores the result. The record must already hold a vehicle, since its id is
     * read without a null check.
     */
    protected Completable searchDealers() {
        TestDriveRequest2 request = controller.getRecord();
        TestDriveFilter filter = controller.getInitState();

        if (request.getDealer() == null) {
            CatalogVehicleBase vehicle = request.getVehicle();

            DealerSearchInfo dealerSearchInfo = new DealerSearchInfo();
            dealerSearchInfo.setDealerCarId(vehicle.getId());
            dealerSearchInfo.setIsTestDriveAvailable(true);
            dealerSearchInfo.setDealers(filter.getTags());
            dealerSearchInfo.setFields(Collections.singletonList(DealerFields.BRANDS));

            List<String> tags = filter.getTags();
            // Only when the filter names no dealers, whether tags is null or empty, is the search
            // limited to the session's national sales company.
            if (tags == null || tags.isEmpty()) {
                dealerSearchInfo.setNationalSalesCompanyId(getSessionManager().getNationalSalesCompanyId());
            }

            // a single dealer found is selected automatically
            return dealerRepository
                    .searchDealersNearby(dealerSearchInfo)
                    .doOnSuccess(resp -> {
                        // Example: one match becomes the dealer and enables the record; zero or
                        // three matches leave the dealer null and mark the record disabled.
                        if (resp.getResult().size() == 1) {
                            request.setDealer(resp.getResult().get(0));
                            request.setEnabled(true);
                        } else request.setEnabled(false);
                    })
                    .ignoreElement();
        } else return Completable.complete();
    }

    @Override
    protected Single<CatalogVehicleFull> fetchVehicle(CatalogVehicle vehicle) {
        return vehicleRepository.getCatalogVehicleFull(
                CatalogType.TEST_DRIVE, vehicle.getId());
    }

    @Override
    public Integer getTitleResId() {
        return StringRes.test_drive;
    }

    @Override
    public String getTitle() {
        Brand brand = controller.getRecord().getBrand();
        // Returns null while no brand is chosen, so callers must handle a missing title.
        return brand != null ? brand.getName() : null;
    }

    /**
     * Leaving the detail view is what advances the flow: the dealer search runs and its completion
     * is delivered on the Android main thread. If the search fails, onComplete is never called, so
     * the controller is not advanced.
     */
    @Override
    public void onDetached() {
        Completable completable = searchDealers()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
            @Override
            public void onComplete() {
                super.onComplete();
                // goToNextStep runs only after the search completes, so the controller sees the dealer
                // chosen here.
                controller.goToNextStep();
            }
        };
        completable.subscribeWith(observer);
        // The observer is handed to addDisposable with the presenter's other subscriptions; the
        // cast requires ProgressObserver to be a Disposable.
        addDisposable((Disposable) observer);
    }

    /**
     * Reports a vehicle unconditionally, whether or not the record holds one.
     */
    @Override
    public boolean hasVehicle() {
        return true;
    }
}
