/*
 * Drives the detail view of a route history item. populate fills the header fields from the
 * route's distance, score and route type, emits the route header, and starts loadRouteDetails.
 * loadRouteDetails fetches the recorded path on the IO scheduler, geocodes its endpoints through
 * resolveAddresses, and delivers the path and addresses on the main thread. At subscription the
 * screen shows a loading state between the stored start and finish, and on success the path is
 * drawn with the route's start and finish overwritten by the path's first and last points. Hiding
 * the detail navigates to the route destination for the item's reference id.
 */
package com.ralvadex.dm.lib.history.detail2;

import android.util.Pair;

import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.HistoryItemRoute;
import com.melvitec.sdk.model.HistoryPath;
import com.melvitec.sdk.model.Location;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.LocationConverters;
import com.ralvadex.dm.lib.extensions.RouteTypes;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.history.detail.ui.HeaderData;
import com.ralvadex.dm.lib.history.detail.ui.LocatedAddress;
import com.ralvadex.dm.lib.history.detail.ui.MapPathState;
import com.ralvadex.dm.lib.history.detail.ui.RouteAddressData;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RouteHistoryPresenter extends HistoryItemDetailViewModel {

    private final VehicleInteractor historyRepository;
    private final AddressProvider geocoder;
    private final ValueFormatter formatter;
    private Navigator navigator;
    /**
     * This is the same item passed to the base class, and loadRouteDetails rewrites the
     * coordinates of its start and finish objects.
     */
    private final HistoryItemRoute route;

    public RouteHistoryPresenter(BaseActivity activity,
                                 UserSessionManager sessionManager,
                                 Analytics analytics,
                                 VehicleInteractor repository,
                                 AddressProvider addressProvider,
                                 ValueFormatter valueFormatter,
                                 DateTextFormatter dateFormatter,
                                 Navigator navigator,
                                 HistoryItemRoute parcelable
    ) {
        super(
                activity,
                sessionManager,
                analytics,
                repository,
                addressProvider,
                valueFormatter,
                dateFormatter,
                parcelable);
        this.navigator = navigator;
        historyRepository = repository;
        geocoder = addressProvider;
        formatter = valueFormatter;
        route = parcelable;
    }

    private void loadRouteDetails() {
        // The geocoding in resolveAddresses is chained after the path fetch, so the addresses come
        // from the path's own endpoints, when it has any, and not from the item's stored start and finish.
        Single<Pair<HistoryPath, RouteAddressData.TowingAddressData>> observable = historyRepository.getHistoryPath(route.getRefId())
                .flatMap(this::resolveAddresses)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());


        ForbiddenAwareSource<Pair<HistoryPath, RouteAddressData.TowingAddressData>> observer = new ForbiddenAwareSource<Pair<HistoryPath, RouteAddressData.TowingAddressData>>(getBaseActivity(), getErrorHandler()) {

            @Override
            protected void onStart() {
                super.onStart();
                // The loading state uses the stored start and finish because the path has not
                // arrived yet.
                screenStateSubject.onNext(new MapPathState.LoadingPath(
                        new GeoPoint(route.getStart()),
                        new GeoPoint(route.getFinish())));
                // Clears any previously shown addresses until the new pair is resolved.
                dialogSubject.onNext(RouteAddressData.UnsetAddressData.INSTANCE);
            }

            @Override
            public void onSuccess(Pair<HistoryPath, RouteAddressData.TowingAddressData> pair) {
                HistoryPath path = pair.first;
                RouteAddressData.TowingAddressData data = pair.second;
                // A path needs at least two points to be drawn. With zero or one point no path
                // state is emitted, but the addresses below are still published.
                if (path.getLocations() != null && path.getLocations().size() > 1) {
                    List<GeoPoint> points = new ArrayList<>();
                    for (Location coordinate : path.getLocations()) {
                        points.add(new GeoPoint(coordinate.getLatitude().doubleValue(),
                                coordinate.getLongitude().doubleValue()));
                    }

                    // The start and finish objects of the route are modified in place, so later
                    // reads of the route's endpoints return the path's endpoints. For example,
                    // with five points the start becomes points[0] and the finish becomes
                    // points[4].
                    DirectionLocation start = route.getStart();
                    start.setLatitude(points.get(0).latitude);
                    start.setLongitude(points.get(0).longitude);
                    DirectionLocation finish = route.getFinish();
                    finish.setLatitude(points.get(points.size() - 1).latitude);
                    finish.setLongitude(points.get(points.size() - 1).longitude);
                    screenStateSubject.onNext(new MapPathState.RoutePath(points, route.getIsCurrent(), start, finish));
                }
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
        List<Location> locations = path.getLocations();
        // With no points the stored endpoints are geocoded, and a single-point path geocodes the
        // same location for both start and finish.
        boolean noPoints = locations == null || locations.isEmpty();
        GeoPoint startPoint = noPoints ? new GeoPoint(route.getStart()) : LocationConverters.toGeoPoint(locations.get(0));
        GeoPoint finishPoint = noPoints ? new GeoPoint(route.getFinish()) : LocationConverters.toGeoPoint(locations.get(locations.size() - 1));
        // Each lookup falls back to the unknown-address string, so a geocoder failure still lets
        // the zip emit and does not fail the path load.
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
        isLoading.set(true);
        // The base populate runs after the loading flag is set and before the route-specific
        // fields are written.
        super.populate();
        secondaryText.set(formatter.formatDistanceRounded(route.getDistance()));
        // The score goes through the same toDecimal conversion that the header below uses.
        scrollProgress.set(DrivingScoreUtils.toDecimal(route.getScore().floatValue()).floatValue());
        badgeCount.set(DrivingScoreUtils.levelToColor(RouteTypes.getRouteType(route)));
        // Starts the path and address load before the header is emitted, so the header does not
        // wait for network results.
        loadRouteDetails();
        HeaderData.RouteHeader navdata = new HeaderData.RouteHeader(route.getDistance(), DrivingScoreUtils.toDecimal(route.getScore().floatValue()).floatValue(),
                RouteTypes.getRouteType(route), route.getDurationSeconds().intValue());
        navigationSubject.onNext(navdata);
    }

    @Override
    public void onDetailHidden() {
        // The destination is built from the reference id only.
        navigator.navigateTo(ServiceLocator.locationHolder.routeDestination(route.getRefId()));
    }

}
