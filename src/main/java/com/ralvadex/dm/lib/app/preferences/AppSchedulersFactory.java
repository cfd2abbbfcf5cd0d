package com.ralvadex.dm.lib.app.preferences;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds an AppSchedulers, which needs nothing from the scope; both flags report false.
 */
public final class AppSchedulersFactory implements Factory<AppSchedulers> {

    @Override public AppSchedulers createInstance(Scope container) {
        getTargetScope(container);
        return new AppSchedulers();
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
