package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds the search presenter from the container; the presenter gets no scoping, since both flags
 * return false.
 */
public final class DealerSearchPresenterFactory implements a<DealerSearchPresenter> {
    @Override
    public DealerSearchPresenter b(f_2 container) {
        // d returns the container unchanged, so every dependency is looked up in the container
        // that was passed in.
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        LocationRepository locationRepository = container.a(LocationRepository.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
        Navigator navigator = container.a(Navigator.class);
        return new DealerSearchPresenter(baseActivity, userSessionManager, locationRepository, catalogRepository, dealersInteractor, navigator);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
