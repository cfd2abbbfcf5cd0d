package com.ralvadex.dm.lib.features.auth.ui.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates an PinCheckActivity and injects its fields before returning it.
 */
public final class PinCheckActivityFactory implements Factory<PinCheckActivity> {
    private MemberInjector<PinCheckActivity> delegate = new PinCheckActivityInjector();

    @Override
    public PinCheckActivity createInstance(Scope container) {
        getTargetScope(container);
        PinCheckActivity instance = new PinCheckActivity();
        delegate.inject(instance, container);
        return instance;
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
