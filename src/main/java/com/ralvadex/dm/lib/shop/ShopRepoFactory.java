package com.ralvadex.dm.lib.shop;

import com.melvitec.sdk.repo.shop.ShopRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds a CachingShopRepository around the ShopRepositoryRx taken from the container, so a new
 * wrapper is made on each call.
 */
public final class ShopRepoFactory implements a<CachingShopRepository> {

    @Override
    public CachingShopRepository b(f_2 container) {
        d(container);
        // create our dependencies
        ShopRepositoryRx withRetrofit = container.a(ShopRepositoryRx.class);
        // instantiate our class
        return new CachingShopRepository(withRetrofit);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
