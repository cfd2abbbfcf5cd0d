package com.ralvadex.dm.lib.features.shop.factory;

import n.a;
import n.f_2;

/**
 * Builds a fresh UsedStockFilterStorage on each call; it takes nothing from the container.
 */
public final class UsedStockFilterStorageFactory implements a<UsedStockFilterStorage> {

    @Override
    public UsedStockFilterStorage b(f_2 container) {
        // instantiate our class
        return new UsedStockFilterStorage();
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
