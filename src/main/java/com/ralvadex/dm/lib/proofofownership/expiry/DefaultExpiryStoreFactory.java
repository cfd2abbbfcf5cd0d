/*
 * Toothpick factory that builds a new DefaultExpiryStore on each call without reading the scope.
 * It reports no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.proofofownership.expiry;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultExpiryStoreFactory implements Factory<DefaultExpiryStore> {
    @Override
    public DefaultExpiryStore createInstance(Scope container) {
        return new DefaultExpiryStore(
        );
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
