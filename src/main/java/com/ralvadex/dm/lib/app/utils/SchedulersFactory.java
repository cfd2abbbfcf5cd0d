package com.ralvadex.dm.lib.app.utils;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a Schedulers, which needs nothing from the scope; both flags report false.
 */
public final class SchedulersFactory implements Factory<Schedulers> {
    @Override
    public Schedulers createInstance(Scope container) {
        return new Schedulers();
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
