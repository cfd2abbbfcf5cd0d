/*
 * Builds ServiceHistoryDetailFragment instances for Toothpick. createInstance takes the given
 * scope as is, constructs a new fragment and has ServiceHistoryDetailInjector fill its fields from
 * that scope. Nothing is cached, so each call returns a new, injected fragment.
 */
package com.ralvadex.dm.lib.service.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryDetailFactory implements Factory<ServiceHistoryDetailFragment> {

    private MemberInjector<ServiceHistoryDetailFragment> injector = new ServiceHistoryDetailInjector();

    public ServiceHistoryDetailFactory() {
    }


    /**
     * Injection runs before the fragment is returned, so callers never get one whose view model or
     * formatters are still unset.
     */
    @Override
    public ServiceHistoryDetailFragment createInstance(Scope container) {
        container = getTargetScope(container);
        ServiceHistoryDetailFragment instance = new ServiceHistoryDetailFragment();
        injector.inject(instance, container);
        return instance;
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
