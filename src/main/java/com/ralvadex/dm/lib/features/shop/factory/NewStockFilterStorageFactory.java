/*
 * Toothpick factory that builds NewStockFilterStorage through its no-argument constructor, needing
 * nothing from the scope it is given. Both scope flags are false, so the class is declared
 * unscoped, and getTargetScope returns the requesting scope unchanged.
 */
package com.ralvadex.dm.lib.features.shop.factory;

import com.ralvadex.dm.lib.shop.factory.NewStockFilterStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class NewStockFilterStorageFactory implements Factory<NewStockFilterStorage> {

    @Override
    public NewStockFilterStorage createInstance(Scope container) {
        // instantiate our class
        return new NewStockFilterStorage();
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
