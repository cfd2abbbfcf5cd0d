/*
 * Keeps the selected dealer and requests the device location, emitting a MyLocationEvent that
 * pairs the user's point with the selected dealer's point. selectedLocation holds the current
 * selection, empty by default, and drives the sheet visibility; loadLocation reads it at the
 * moment the location arrives. locationRepository and sessionStore are filled by field injection
 * after construction, so loadLocation needs injection to have run. A refresh subject mirrors the
 * first element of each calculated pair from the interactor.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.core.ui.callbacks.ScreenCallbacks;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerSelection;
import com.ralvadex.dm.lib.features.dealers.map.MyLocationEvent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

/**
 *  Dealers location presenter
 *  loads the current location and emits it with the selected dealer's point
 *
 */

public class DealerLocationPresenter extends BaseViewModel
        implements ScreenCallbacks {
    /**
     * Starts empty, so a new subscriber to getSheetVisibility first sees false; resetLocation
     * returns it to empty.
     */
    protected final io.reactivex.subjects.BehaviorSubject<Optional<DealerSelection>> selectedLocation =
            io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    /**
     * Emits only when a real location was obtained.
     */
    private final PublishSubject<MyLocationEvent> dealerSelections = PublishSubject.create();
    /**
     * Package-private so that the members injector can set it; null until injection.
     */
    LocationRepository locationRepository;
    AppStatusStore sessionStore;
    /**
     * Starts false and is exposed read-only through observeLoading.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> loadingState = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * An interactor error is forwarded as onError, which terminates this subject.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> refreshSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final CatalogRepository userSettings;
    private final ApplicationRepositoryRx appRepository;
    private final TokenProvider userRepository;

    public DealerLocationPresenter(BaseActivity activity,
                                     UserSessionManager userSession,
                                     CatalogRepository userSettings,
                                     DealersInteractor dealersInteractor,
                                     ApplicationRepositoryRx appRepository,
                                     TokenProvider userRepository,
                                     Navigator eventBus) {
        super(activity, userSession);
        io.reactivex.subjects.BehaviorSubject.create();
        io.reactivex.subjects.BehaviorSubject.create();
        this.userSettings = userSettings;
        this.appRepository = appRepository;
        this.userRepository = userRepository;
        addDisposable(
                dealersInteractor.observeCalculated()
                        .map(pair -> pair.first)
                        .subscribe(refreshSubject::onNext, refreshSubject::onError)
        );
    }

    public io.reactivex.Observable<Boolean> observeLoading(){
        return loadingState.hide();
    }

    public io.reactivex.Observable<MyLocationEvent> observeMyLocation() {
        return dealerSelections.hide();
    }

    /**
     * Whether the dealer sheet is shown: true while a dealer is selected, false once the selection
     * is reset. Emits the current state first.
     */
    public io.reactivex.Observable<Boolean> getSheetVisibility() {
        return selectedLocation.map(Optional::isPresent);
    }

    public void resetLocation() {
        selectedLocation.onNext(Optional.empty());
    }

    /**
     * Uses a new RxPermissions for the current activity, and request errors become
     * Location2.EMPTY; the dealer point stays null when nothing is selected.
     */
    public void loadLocation() {
                Single<Location2> locationSingle =
                locationRepository.requestLocation(new com.tbruyelle.rxpermissions2.RxPermissions(getActivity())).onErrorReturnItem(Location2.EMPTY);
                ErrorForwardingSingleObserver<Location2> observer =
                        new ErrorForwardingSingleObserver<Location2>(getBaseActivity(), getErrorHandler()) {
                            @Override
                            public void onSuccess(Location2 location) {
                                super.onSuccess(location);
                                Optional<DealerSelection> selection = selectedLocation.getValue();
                                GeoPoint point = null;
                                if (selection.isPresent()) {
                                    Dealer dealer = selection.get().getDealer();
                                    point = new GeoPoint(
                                            dealer.getLatitude(),
                                            dealer.getLongitude()
                                    );
                                }
                                // Compares by reference with the EMPTY sentinel, so the fallback
                                // location emits no event.
                                if (location != Location2.EMPTY) {
                                    dealerSelections.onNext(new MyLocationEvent(location.getPoint(), point));
                                }
                            }
                        };
                locationSingle.subscribeWith(observer);
                addDisposable(observer);

    }
}
