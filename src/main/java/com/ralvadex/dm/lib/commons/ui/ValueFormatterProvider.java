package com.ralvadex.dm.lib.commons.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Provider that creates a new ValueFormatter on each call and fills its fields from the given
 * scope.
 */
public final class ValueFormatterProvider
    implements a<ValueFormatter>
{

    private e_2<ValueFormatter> injector = new ValueFormatterInjector();

    @Override
    public ValueFormatter b(f_2 container) {
        f_2 scope = d(container);
        ValueFormatter target = new ValueFormatter();
        injector.a(target, scope);
        return target;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns the scope unchanged, so injection uses the caller's container.
     */
    @Override
    public f_2 d(f_2 rootScope) {
        return rootScope;
    }
}
