package com.ralvadex.dm.lib.questions.factory;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.f_2;

/**
 * Builds a DealerSearchScreen by pulling each dependency from the container in constructor order.
 */
public final class SummaryViewModelFactory implements n.a<DealerSearchScreen> {

    @Override
    public DealerSearchScreen b(f_2 container) {
        d(container);
        Navigator navigator = container.a(Navigator.class);
        ApplicationRepositoryRx applicationRepositoryRx = container.a(ApplicationRepositoryRx.class);
        TokenProvider tokenProvider = container.a(TokenProvider.class);
        CatalogRepository catalogRepository = container.a(CatalogRepository.class);
        LocationRepository locationRepository = container.a(LocationRepository.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager prefs = container.a(UserSessionManager.class);
        return new DealerSearchScreen(navigator, applicationRepositoryRx, tokenProvider, catalogRepository, locationRepository, baseActivity, prefs);
    }

    /**
     * Both flags return false, so this factory reports no special scoping or annotations.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns the container unchanged; b calls it before resolving dependencies.
     */
    @Override
    public f_2 d(f_2 container) {
        //noinspection UnnecessaryLocalVariable
        f_2 c = container;
        return c;
    }


}
