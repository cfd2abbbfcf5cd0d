package com.ralvadex.dm.lib.privacy.presenter;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Gathers the seven dependencies the agreement presenter needs from the container.
 */
public final class AgreementPresenterFactory implements Factory<AgreementPresenter> {

    public AgreementPresenterFactory() {
        super();
    }

    @Override
    public AgreementPresenter createInstance(Scope container) {
        container = getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        // Injected as the interface, so whichever implementation the container binds is used, for
        // example a scheduled one.
        GDPRRepositoryRx repo = container.getInstance(GDPRRepositoryRx.class);
        CatalogRepository cacheManager = container.getInstance(CatalogRepository.class);
        UserRepositoryRx userRepository = container.getInstance(UserRepositoryRx.class);
        TokenProvider prefs = container.getInstance(TokenProvider.class);
        Navigator navigator = container.getInstance(Navigator.class);
        // The presenter starts loading user and company in its constructor, so every dependency
        // must be ready at this point.
        return new AgreementPresenter(activity, session, repo, cacheManager, userRepository, prefs, navigator);
    }

    /**
     * Both flags return false and d returns the container unchanged.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
