/*
 * Builds a DateTextFormatterImpl for the dependency injector, taking UnitSettings from the given
 * scope. It returns that scope unchanged as its target. It reports no scope or singleton
 * annotation, so the factory itself asks for no instance caching.
 */
package com.ralvadex.dm.lib.storage.injection;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates {@link DateTextFormatterImpl} instances.
 */
public final class DateTextFormatterImplFactory implements Factory<DateTextFormatterImpl> {

    @Override
    public DateTextFormatterImpl createInstance(Scope container) {
        container = getTargetScope(container);
        UnitSettings unitSettings = container.getInstance(UnitSettings.class);
        return new DateTextFormatterImpl(unitSettings);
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
