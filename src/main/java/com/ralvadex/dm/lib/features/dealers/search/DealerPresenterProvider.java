package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a DealerLocationPresenter
 */

public final class DealerPresenterProvider implements a<DealerLocationPresenter> {
    /**
     * Fields are injected after construction, because DealerLocationPresenter takes its location
     * repository and store as fields rather than constructor arguments.
     */
    private e_2<DealerLocationPresenter> membersInjector;

    public DealerPresenterProvider() {
        this.membersInjector = new DealerPresenterMembersInjector();
    }

    /**
     * Resolves every constructor dependency from the scope, builds the presenter, and then injects
     * the remaining fields.
     */
    public DealerLocationPresenter b(f_2 scope) {
        scope = this.d(scope);
        Object activity = scope.a(BaseActivity.class);
        Object userSession = scope.a(UserSessionManager.class);
        Object catalogRepository = scope.a(CatalogRepository.class);
        Object dealersInteractor = scope.a(DealersInteractor.class);
        Object appRepository = scope.a(ApplicationRepositoryRx.class);
        Object tokenProvider = scope.a(TokenProvider.class);
        Object navigator = scope.a(Navigator.class);
        DealerLocationPresenter instance = new DealerLocationPresenter(
                (BaseActivity) activity,
                (UserSessionManager) userSession,
                (CatalogRepository) catalogRepository,
                (DealersInteractor) dealersInteractor,
                (ApplicationRepositoryRx) appRepository,
                (TokenProvider) tokenProvider,
                (Navigator) navigator
        );
        membersInjector.a(instance, scope);
        return instance;
    }

    /**
     * Both flags are always false for this provider.
     */
    public boolean a() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public f_2 d(f_2 scope) {
        return scope;
    }
}
