/*
 * Drives the detail view of a towing history item. populate runs the base setup, starts
 * loadTowingDetails and emits a header holding only the duration. loadTowingDetails fetches the
 * recorded path on the IO scheduler, geocodes its first and last points through resolveAddresses,
 * and delivers the path and address pair on the main thread. At subscription it shows a loading
 * state between the stored start and finish with addresses unset, and on success it draws the path
 * and publishes the resolved addresses.
 */
package com.ralvadex.dm.lib.history.detail2;

import android.util.Pair;

import com.melvitec.sdk.model.Coordinate;
import com.melvitec.sdk.model.HistoryItemTowing;
import com.melvitec.sdk.model.HistoryPath;
import com.melvitec.sdk.model.Location;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.LocationConverters;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.history.detail.ui.HeaderData;
import com.ralvadex.dm.lib.history.detail.ui.LocatedAddress;
import com.ralvadex.dm.lib.history.detail.ui.MapPathState;
import com.ralvadex.dm.lib.history.detail.ui.RouteAddressData;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class TowingHistoryPresenter extends HistoryItemDetailViewModel {

    private final VehicleInteractor historyRepository;
    private final AddressProvider geocoder;
    /**
     * Besides being the item passed to the base class, its stored start and finish serve as the
     * loading-state markers and as the geocoding fallback.
     */
    private final HistoryItemTowing towing;

    public TowingHistoryPresenter(BaseActivity activity, UserSessionManager sessionManager,
                                  Analytics analytics,
                                  VehicleInteractor repository,
                                  AddressProvider addressProvider,
                                  ValueFormatter valueFormatter,
                                  DateTextFormatter dateFormatter,
                                  HistoryItemTowing parcelable) {
        super(activity, sessionManager, analytics, repository, addressProvider, valueFormatter, dateFormatter, parcelable);
        historyRepository = repository;
        geocoder = addressProvider;
        towing = parcelable;
    }

    private void loadTowingDetails() {
        Single<Pair<HistoryPath, RouteAddressData.TowingAddressData>> observable = historyRepository.getHistoryPath(towing.getRefId())
                .flatMap(this::resolveAddresses)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ForbiddenAwareSource<Pair<HistoryPath, RouteAddressData.TowingAddressData>> observer = new ForbiddenAwareSource<Pair<HistoryPath, RouteAddressData.TowingAddressData>>(getBaseActivity(), getErrorHandler()) {

            @Override
            protected void onStart() {
                super.onStart();
                // The loading state uses the stored endpoints until the path arrives.
                screenStateSubject.onNext(new MapPathState.LoadingPath(
                        new GeoPoint(towing.getStart()),
                        new GeoPoint(towing.getFinish())));
                // Resets the address dialog so addresses from an earlier load are not shown while
                // this one runs.
                dialogSubject.onNext(RouteAddressData.UnsetAddressData.INSTANCE);
            }

            @Override
            public void onSuccess(Pair<HistoryPath, RouteAddressData.TowingAddressData> pair) {
                HistoryPath path = pair.first;
                RouteAddressData.TowingAddressData data = pair.second;
                // At least two points are needed to draw the path. With fewer points only the
                // addresses are published.
                if (path.getLocations() != null && path.getLocations().size() > 1) {
                    List<GeoPoint> points = new ArrayList<>();
                    for (Location coordinate : path.getLocations()) {
                        points.add(new GeoPoint(coordinate.getLatitude().doubleValue(), coordinate
                                .getLongitude().doubleValue()));
                    }
                    // New Coordinate objects are built from the path's first and last points, so
                    // the towing item's stored start and finish stay unchanged.
                    Coordinate start = new Coordinate(points.get(0).latitude, points.get(0).longitude);
                    Coordinate finish = new Coordinate(points.get(points.size() - 1).latitude, points.get(points.size() - 1).longitude);
                    screenStateSubject.onNext(new MapPathState.TowingPath(points, towing.getIsCurrent(), start, finish));
                }
                // Addresses are emitted whether or not a path was drawn.
                dialogSubject.onNext(data);
            }

        };
        observable.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * Resolves start and finish addresses for given path
     */
    private io.reactivex.SingleSource<Pair<HistoryPath, RouteAddressData.TowingAddressData>> resolveAddresses(HistoryPath path) {
        // Each endpoint falls back to the unknown-address string on failure, so the zip still
        // emits.
        // A path without points falls back to the item's stored start and finish.
        List<Location> locations = path.getLocations();
        // A single-point path counts as having points, so both endpoints resolve to that one
        // location.
        boolean hasPoints = locations != null && !locations.isEmpty();
        GeoPoint startPoint = hasPoints ? LocationConverters.toGeoPoint(locations.get(0)) : new GeoPoint(towing.getStart());
        GeoPoint finishPoint = hasPoints ? LocationConverters.toGeoPoint(locations.get(locations.size() - 1)) : new GeoPoint(towing.getFinish());
        Single<String> start = geocoder.address(startPoint).onErrorReturnItem(getContext().getString(StringRes.unknownAddress));
        Single<String> finish = geocoder.address(finishPoint).onErrorReturnItem(getContext().getString(StringRes.unknownAddress));
        return Single.zip(start, finish, (startAddress, finishAddress) -> Pair
                .create(path, new RouteAddressData.TowingAddressData(
                        new LocatedAddress(startPoint, startAddress),
                        new LocatedAddress(finishPoint, finishAddress)
                )));

    }

    @Override
    protected void populate() {
        super.populate();
        // The details load starts after the base populate and before the header is emitted.
        loadTowingDetails();
        // The towing header carries only the duration, as the int value of the stored seconds.
        HeaderData.ParkingTowingHeader navdata = new HeaderData.ParkingTowingHeader(towing.getDurationSeconds().intValue());
        navigationSubject.onNext(navdata);
    }


}
