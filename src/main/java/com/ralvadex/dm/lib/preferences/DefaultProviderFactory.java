/*
 * Toothpick factory that builds a DefaultProvider with no dependencies and ignores the scope it is
 * given. The false flags report that the class carries no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.preferences;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultProviderFactory implements Factory<DefaultProvider> {

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public DefaultProvider createInstance(Scope c) {
        return new DefaultProvider();
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
