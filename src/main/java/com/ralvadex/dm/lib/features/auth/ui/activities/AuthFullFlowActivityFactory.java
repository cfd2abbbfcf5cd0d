package com.ralvadex.dm.lib.features.auth.ui.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates an AuthFullFlowActivity and injects its fields before returning it.
 */
public final class AuthFullFlowActivityFactory implements Factory<AuthFullFlowActivity> {
    private MemberInjector<AuthFullFlowActivity> delegate = new AuthFullFlowActivityInjector();

    @Override
    public AuthFullFlowActivity createInstance(Scope container) {
        getTargetScope(container);
        AuthFullFlowActivity instance = new AuthFullFlowActivity();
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
