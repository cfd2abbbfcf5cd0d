/*
 * Toothpick factory for CachingShopRepository. It resolves a ShopRepositoryRx from the given scope
 * and hands it to the repository's constructor, so that binding must be resolvable from the scope.
 * Both scope flags are false, leaving the repository unscoped.
 */
package com.ralvadex.dm.lib.shop;

import com.melvitec.sdk.repo.shop.ShopRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopRepoFactory implements Factory<CachingShopRepository> {

    @Override
    public CachingShopRepository createInstance(Scope container) {
        getTargetScope(container);
        // create our dependencies
        ShopRepositoryRx withRetrofit = container.getInstance(ShopRepositoryRx.class);
        // instantiate our class
        return new CachingShopRepository(withRetrofit);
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
