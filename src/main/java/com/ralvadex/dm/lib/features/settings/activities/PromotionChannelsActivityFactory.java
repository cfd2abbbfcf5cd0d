/*
 * Builds promotion channels activities for Toothpick: createInstance keeps the caller's scope,
 * constructs a fresh activity and runs PromotionChannelsActivityMembersInjector on it before
 * returning it, so every call yields a new, injected instance.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromotionChannelsActivityFactory implements Factory<PromotionChannelsActivity> {

    private MemberInjector<PromotionChannelsActivity> injector = new PromotionChannelsActivityMembersInjector();

    @Override
    public PromotionChannelsActivity createInstance(Scope container) {
        container = getTargetScope(container);
        PromotionChannelsActivity component = new PromotionChannelsActivity();
        injector.inject(component, container);
        return component;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope c) {
        return c;
    }
}
