/*
 * A Toothpick factory that builds WebShopErrorActivity with its no-argument constructor and fills
 * its fields through WebShopErrorActivityInjector from the given scope. It declares no scope
 * annotations and uses the given scope as the target, so each call yields a new instance.
 */
package com.ralvadex.dm.lib.features.shop.activities;

public final class WebShopErrorActivityFactory implements toothpick.Factory<WebShopErrorActivity> {
    private toothpick.MemberInjector<WebShopErrorActivity> injector = new WebShopErrorActivityInjector();

    @Override
    public WebShopErrorActivity createInstance(toothpick.Scope container) {
        getTargetScope(container);
        WebShopErrorActivity shopErrorActivity = new WebShopErrorActivity();
        injector.inject(shopErrorActivity, container);
        return shopErrorActivity;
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
