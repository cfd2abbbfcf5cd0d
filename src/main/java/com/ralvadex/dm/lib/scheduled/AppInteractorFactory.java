/*
 * Toothpick factory that builds an AppInfoInteractor from the TokenProvider and
 * ApplicationRepositoryRx bound in the scope it is given. It reports neither a scope annotation
 * nor a singleton annotation, and createInstance constructs a new interactor on every call.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInteractorFactory implements Factory<AppInfoInteractor> {
    @Override
    public AppInfoInteractor createInstance(Scope container) {
        // The returned scope is ignored; getTargetScope just returns the container, so every
        // lookup below runs in that same scope.
        getTargetScope(container);

        final TokenProvider tokenProvider = container.getInstance(TokenProvider.class);
        final ApplicationRepositoryRx repository = container.getInstance(ApplicationRepositoryRx.class);

        return new AppInfoInteractor(tokenProvider, repository);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
