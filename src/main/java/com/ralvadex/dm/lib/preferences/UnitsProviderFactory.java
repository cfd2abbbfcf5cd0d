/*
 * Toothpick factory that builds a UnitsConverter around whichever UnitSettings the scope provides,
 * so every conversion follows that settings object. The false flags report no scope or singleton
 * annotation.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.u.units.UnitSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class UnitsProviderFactory implements Factory<UnitsConverter> {

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public UnitsConverter createInstance(Scope c) {
        getTargetScope(c);

        UnitSettings u1 = c.getInstance(UnitSettings.class);

        return new UnitsConverter(u1);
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
