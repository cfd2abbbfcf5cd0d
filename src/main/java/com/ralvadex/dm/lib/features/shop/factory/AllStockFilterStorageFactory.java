package com.ralvadex.dm.lib.features.shop.factory;

import n.a;
import n.f_2;

/**
 * Builds a fresh AllStockFilterStorage on each call; it takes nothing from the container.
 */
public final class AllStockFilterStorageFactory implements a<AllStockFilterStorage> {

    @Override
    public AllStockFilterStorage b(f_2 container) {
        // instantiate our class
        return new AllStockFilterStorage();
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
