/*
 * Builds a DealerSearchViewModel for the Toothpick injector by resolving its eleven collaborators
 * from the given scope inline, in the order the constructor declares them. No scope or singleton
 * annotation is reported, so each lookup creates a new instance.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchViewModelFactory implements Factory<DealerSearchViewModel> {

    @Override
    public DealerSearchViewModel createInstance(Scope container) {
        // The return value is ignored, and since getTargetScope returns container, this call
        // changes nothing about where dependencies are resolved.
        getTargetScope(container);

        final Scope resolver = container;
        // Each getInstance call runs in argument order. If any type is not bound in the scope or
        // its parents, the lookup fails before the constructor runs.
        return new DealerSearchViewModel(resolver.getInstance(Analytics.class), resolver.getInstance(Navigator.class),
                                         resolver.getInstance(DealersInteractor.class), resolver.getInstance(ValueFormatter.class),
                                         resolver.getInstance(DateTextFormatter.class), resolver.getInstance(ApplicationRepositoryRx.class),
                                         resolver.getInstance(TokenProvider.class), resolver.getInstance(CatalogRepository.class),
                                         resolver.getInstance(LocationRepository.class), resolver.getInstance(BaseActivity.class),
                                         resolver.getInstance(UserSessionManager.class));
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // False here means Toothpick does not cache the created instance within a scope.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }


    @Override
    public Scope getTargetScope(Scope container) {
        // Hands back the requesting scope unchanged, so lookups start there.
        return container;
    }
}
