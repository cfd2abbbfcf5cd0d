package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.core.model.GeoPoint;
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

import g.a.j0.b;
import g.a.v;

/**
 *  Dealers location presenter
 *  loads the current location and emits it with the selected dealer's point
 *
 */

public class DealerLocationPresenter extends BaseViewModel
        implements ScreenCallbacks {
    /**
     * Starts with an empty selection, so W0() in loadLocation always returns a value.
     */
    protected final g.a.j0.a<Optional<DealerSelection>> selectedLocation =
            g.a.j0.a.V0(Optional.empty());
    private final b<MyLocationEvent> dealerSelections = b.U0();
    LocationRepository locationRepository;
    AppStatusStore sessionStore;
    private g.a.j0.a<Boolean> loadingState = g.a.j0.a.V0(false);

    private final g.a.j0.a<Boolean> refreshSubject = g.a.j0.a.U0();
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
        g.a.j0.a.U0();
        g.a.j0.a.U0();
        this.userSettings = userSettings;
        this.appRepository = appRepository;
        this.userRepository = userRepository;
        // Forwards the first element of each calculated pair into refreshSubject, passing errors
        // through to it as well.
        addDisposable(
                dealersInteractor.observeCalculated()
                        .k0(pair -> pair.first)
                        .C0(refreshSubject::e, refreshSubject::a)
        );
    }

    public g.a.o<Boolean> observeLoading(){
        return loadingState.f0();
    }

    public void resetLocation() {
        selectedLocation.e(Optional.empty());
    }

    /**
     * Failures of the location request become EMPTY. No event is emitted in that case, so
     * observers see nothing when location is unavailable.
     */
    public void loadLocation() {
                v<Location2> locationSingle =
                locationRepository.requestLocation(new e.h.a.b(getActivity())).F(Location2.EMPTY);
                ErrorForwardingSingleObserver<Location2> o1 =
                        new ErrorForwardingSingleObserver<Location2>(getBaseActivity(), getErrorHandler()) {
                            @Override
                            public void onSuccess(Location2 location) {
                                super.onSuccess(location);
                                Optional<DealerSelection> selection = selectedLocation.W0();
                                GeoPoint point = null;
                                // The dealer point is null when nothing is selected, and the event
                                // then carries only the user's position.
                                if (selection.isPresent()) {
                                    Dealer dealer = selection.get().getDealer();
                                    point = new GeoPoint(
                                            dealer.getLatitude(),
                                            dealer.getLongitude()
                                    );
                                }
                                if (location != Location2.EMPTY) {
                                    dealerSelections.e(new MyLocationEvent(location.getPosition(), point));
                                }
                            }
                        };
                locationSingle.O(o1);
                addDisposable(o1);

    }
}
