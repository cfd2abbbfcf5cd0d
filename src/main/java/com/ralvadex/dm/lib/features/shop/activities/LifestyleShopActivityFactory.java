/*
 * A Toothpick factory that builds LifestyleShopActivity with its no-argument constructor and fills
 * its fields through LifestyleShopActivityInjector from the given scope. It declares no scope
 * annotations and returns the given scope itself as the target, so each call yields a new
 * instance.
 */
package com.ralvadex.dm.lib.features.shop.activities;

public final class LifestyleShopActivityFactory implements toothpick.Factory<LifestyleShopActivity> {
    private toothpick.MemberInjector<LifestyleShopActivity> injector = new LifestyleShopActivityInjector();

    @Override
    public LifestyleShopActivity createInstance(toothpick.Scope container) {
        getTargetScope(container);
        LifestyleShopActivity lifestyleShopActivity = new LifestyleShopActivity();
        injector.inject(lifestyleShopActivity, container);
        return lifestyleShopActivity;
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
    public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
