/*
 * Dealer menu view model that passes the activity and user session to BaseViewModel and keeps the
 * catalog and location repositories in fields.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

/**
 * Dealers menu presenter
 */

public class DealerMenuPresenter extends BaseViewModel {

    //region sources
    private final CatalogRepository settings;
    private final LocationRepository repository;

    //endregion

    public DealerMenuPresenter(BaseActivity activity, UserSessionManager userSession, Navigator eventBus,
            CatalogRepository settings, DealersInteractor dealersInteractor, LocationRepository repository, AppStatusStore appStatusStore,
            ValueFormatter valueFormatter) {
        super(activity, userSession);
        io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
        io.reactivex.subjects.BehaviorSubject.create();
        io.reactivex.subjects.BehaviorSubject.create();
        io.reactivex.subjects.BehaviorSubject.create();

        // The repositories are assigned only after the super constructor has run with the activity
        // and session.
        this.settings = settings;
        this.repository = repository;
    }
}
