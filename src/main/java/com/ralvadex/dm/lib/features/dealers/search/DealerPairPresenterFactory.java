package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds the pair presenter from the container in one call; no scoping, since both flags return
 * false.
 */
public final class DealerPairPresenterFactory implements a<DealerPairPresenter> {
    @Override
    public DealerPairPresenter b(f_2 container) {
        d(container);
        return new DealerPairPresenter(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(ValueFormatter.class), container.a(DateTextFormatter.class), container.a(LocationRepository.class), container.a(CatalogRepository.class), container.a(DealersInteractor.class), container.a(Navigator.class));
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
