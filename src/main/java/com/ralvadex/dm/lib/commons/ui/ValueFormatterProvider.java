/*
 * Toothpick factory that builds a new ValueFormatter with the no-argument constructor and then
 * fills its fields through ValueFormatterInjector, using the scope it was asked from.
 */
package com.ralvadex.dm.lib.commons.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ValueFormatterProvider
    implements Factory<ValueFormatter>
{

    private MemberInjector<ValueFormatter> injector = new ValueFormatterInjector();

    @Override
    public ValueFormatter createInstance(Scope container) {
        Scope scope = getTargetScope(container);
        ValueFormatter target = new ValueFormatter();
        injector.inject(target, scope);
        return target;
    }

    /**
     * Both flags are false, so no singleton or scope annotation is reported for this type.
     */
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope rootScope) {
        return rootScope;
    }
}
