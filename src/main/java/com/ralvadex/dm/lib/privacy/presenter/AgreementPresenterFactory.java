package com.ralvadex.dm.lib.privacy.presenter;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import n.a;
import n.f_2;

/**
 * Gathers the seven dependencies the agreement presenter needs from the container.
 */
public final class AgreementPresenterFactory implements a<AgreementPresenter> {

    public AgreementPresenterFactory() {
        super();
    }

    @Override
    public AgreementPresenter b(f_2 container) {
        container = d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        // Injected as the interface, so whichever implementation the container binds is used, for
        // example a scheduled one.
        GDPRRepositoryRx repo = container.a(GDPRRepositoryRx.class);
        CatalogRepository cacheManager = container.a(CatalogRepository.class);
        UserRepositoryRx userRepository = container.a(UserRepositoryRx.class);
        TokenProvider prefs = container.a(TokenProvider.class);
        Navigator navigator = container.a(Navigator.class);
        // The presenter starts loading user and company in its constructor, so every dependency
        // must be ready at this point.
        return new AgreementPresenter(activity, session, repo, cacheManager, userRepository, prefs, navigator);
    }

    /**
     * Both flags return false and d returns the container unchanged.
     */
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
