/*
 * Builds ServiceHistoryStatusFragment instances for Toothpick. createInstance keeps the given
 * scope, constructs a new fragment and has ServiceHistoryStatusInjector fill it before returning
 * it. Both annotation flags are false and nothing is cached, so each call returns a new fragment.
 */
package com.ralvadex.dm.lib.service.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryStatusFactory implements Factory<ServiceHistoryStatusFragment> {

    private MemberInjector<ServiceHistoryStatusFragment> injector = new ServiceHistoryStatusInjector();

    public ServiceHistoryStatusFactory() {
    }


    @Override
    public ServiceHistoryStatusFragment createInstance(Scope container) {
        container = getTargetScope(container);
        ServiceHistoryStatusFragment instance = new ServiceHistoryStatusFragment();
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
