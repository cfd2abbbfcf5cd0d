/*
 * Toothpick factory for DealerLocationPresenter. It pulls each constructor dependency from the
 * given scope, casts it and constructs the presenter, then runs
 * DealerLocationPresenterMembersInjector to fill the fields that are set outside the constructor.
 * Construction must come before member injection, because the injector writes into the finished
 * instance. The target scope is the scope passed in, and both annotation queries answer false.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a DealerLocationPresenter
 */

public final class DealerLocationPresenterFactory implements Factory<DealerLocationPresenter> {
    /**
     * Created once in the constructor and reused for every instance.
     */
    private MemberInjector<DealerLocationPresenter> membersInjector;

    public DealerLocationPresenterFactory() {
        this.membersInjector = new DealerLocationPresenterMembersInjector();
    }

    /**
     * Builds a new presenter on each call; because getTargetScope returns its argument, every
     * lookup happens in the caller's scope.
     */
    public DealerLocationPresenter createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        Object activity = scope.getInstance(BaseActivity.class);
        Object userSession = scope.getInstance(UserSessionManager.class);
        Object catalogRepository = scope.getInstance(CatalogRepository.class);
        Object dealersInteractor = scope.getInstance(DealersInteractor.class);
        Object appRepository = scope.getInstance(ApplicationRepositoryRx.class);
        Object tokenProvider = scope.getInstance(TokenProvider.class);
        Object navigator = scope.getInstance(Navigator.class);
        DealerLocationPresenter instance = new DealerLocationPresenter(
                (BaseActivity) activity,
                (UserSessionManager) userSession,
                (CatalogRepository) catalogRepository,
                (DealersInteractor) dealersInteractor,
                (ApplicationRepositoryRx) appRepository,
                (TokenProvider) tokenProvider,
                (Navigator) navigator
        );
        // After this step locationRepository and sessionStore are set, which loadLocation needs.
        membersInjector.inject(instance, scope);
        return instance;
    }

    /**
     * Returns false, so no singleton-in-scope annotation is reported.
     */
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
