/*
 * Toothpick factory that builds AllStockFilterStorage through its no-argument constructor, needing
 * nothing from the scope it is given. Both scope flags are false, so the class is declared
 * unscoped, and getTargetScope returns the requesting scope unchanged.
 */
package com.ralvadex.dm.lib.features.shop.factory;

import com.ralvadex.dm.lib.shop.factory.AllStockFilterStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class AllStockFilterStorageFactory implements Factory<AllStockFilterStorage> {

    @Override
    public AllStockFilterStorage createInstance(Scope container) {
        // instantiate our class
        return new AllStockFilterStorage();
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
