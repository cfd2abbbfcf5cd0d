/*
 * Builds a CurrencyFormatter for the dependency injector from the Context and ValueFormatter found
 * in the given scope. The target scope is the one passed in. Both annotation checks return false,
 * so the factory itself asks for no scoping or singleton caching.
 */
package com.ralvadex.dm.lib.storage.injection;

import android.content.Context;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates {@link CurrencyFormatter} instances.
 */
public final class ResourceFormatterFactory implements Factory<CurrencyFormatter> {

    @Override
    public CurrencyFormatter createInstance(Scope container) {
        container = getTargetScope(container);
        Context context = container.getInstance(Context.class);
        ValueFormatter valeFormatter = container.getInstance(ValueFormatter.class);
        return new CurrencyFormatter(context, valeFormatter);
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
