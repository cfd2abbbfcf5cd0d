package com.ralvadex.dm.lib.features.shop.factory;

import n.a;
import n.f_2;

/**
 * Builds a fresh NewStockFilterStorage on each call; it takes nothing from the container.
 */
public final class NewStockFilterStorageFactory implements a<NewStockFilterStorage> {

    @Override
    public NewStockFilterStorage b(f_2 container) {
        // instantiate our class
        return new NewStockFilterStorage();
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
