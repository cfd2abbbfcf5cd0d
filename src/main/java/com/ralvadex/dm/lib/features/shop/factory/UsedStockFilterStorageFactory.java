/*
 * Toothpick factory that builds UsedStockFilterStorage through its no-argument constructor,
 * needing nothing from the scope it is given. Both scope flags are false, so the class is declared
 * unscoped, and getTargetScope returns the requesting scope unchanged.
 */
package com.ralvadex.dm.lib.features.shop.factory;

import com.ralvadex.dm.lib.shop.factory.UsedStockFilterStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class UsedStockFilterStorageFactory implements Factory<UsedStockFilterStorage> {

    @Override
    public UsedStockFilterStorage createInstance(Scope container) {
        // instantiate our class
        return new UsedStockFilterStorage();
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
