package com.ralvadex.dm.lib.history.detail2;

import com.melvitec.sdk.model.HistoryItemParking;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.detail.ui.HeaderData;
import com.ralvadex.dm.lib.history.detail.ui.LocatedAddress;
import com.ralvadex.dm.lib.history.detail.ui.MapPathState;
import com.ralvadex.dm.lib.history.detail.ui.RouteAddressData;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.Single;

/**
 * Detail view model for a parking entry: adds an address lookup and a parking header and map state
 * to the base view model.
 */
public class ParkingLocationPresenter extends HistoryItemDetailViewModel {
    private final AddressProvider addressProvider;
    private final HistoryItemParking parking;

    public ParkingLocationPresenter(
        BaseActivity baseActivity,
        UserSessionManager userSessionManager,
        Analytics analytics,
        VehicleInteractor vehicleInteractor,
        AddressProvider addressProvider,
        ValueFormatter valueFormatter,
        DateTextFormatter dateTextFormatter,
        HistoryItemParking historyItemParking
    ) {
        super(baseActivity, userSessionManager, analytics, vehicleInteractor, addressProvider, valueFormatter, dateTextFormatter, historyItemParking);
        this.addressProvider = addressProvider;
        parking = historyItemParking;
    }

    @Override
    protected void onDataBound() {
        // A failed address lookup becomes the addressUnavailable text, so onSuccess receives that
        // text rather than an error; work runs off the main thread and results arrive on it.
        Single<String> singleAddress = addressProvider.address(new GeoPoint(parking.getLocation()))
            .onErrorReturnItem(getContext().getString(StringRes.addressUnavailable))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<String> observer = new ErrorForwardingSingleObserver<String>(getBaseActivity(),
            getErrorHandler()) {
            @Override
            protected void onStart() {
                super.onStart();
                dialogSubject.onNext(RouteAddressData.UnknownAddressData.INSTANCE);
            }

            @Override
            public void onSuccess(String singleValue) {
                super.onSuccess(singleValue);
                // The address is paired with the same parking location used for the lookup.
                dialogSubject.onNext(new RouteAddressData.ParkingAddressData(new LocatedAddress(
                    new GeoPoint(parking.getLocation()), singleValue)));
            }
        };
        singleAddress.subscribeWith(observer);
        // Registered so the lookup is disposed with this view model.
        addDisposable(observer);
    }

    @Override
    protected void populate() {
        // Base content is published first, then the parking header and path.
        super.populate();
        navigationSubject.onNext(new HeaderData.ParkingTowingHeader(parking.getDurationSeconds()));
        screenStateSubject.onNext(new MapPathState.ParkingPath(new GeoPoint(parking.getLocation())));
    }
}
