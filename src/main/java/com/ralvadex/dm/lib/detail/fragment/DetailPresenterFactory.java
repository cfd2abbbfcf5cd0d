/*
 * Toothpick factory that builds an ActionFragment and fills its members through
 * DetailPresenterInjector, using the scope it is given. Each createInstance call returns a new
 * fragment, because both annotation checks return false; getTargetScope passes the scope through
 * unchanged.
 */
package com.ralvadex.dm.lib.detail.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailPresenterFactory implements Factory<ActionFragment> {

    private MemberInjector<ActionFragment> injector;

    public DetailPresenterFactory() {
        this.injector = new DetailPresenterInjector();
    }

    @Override
    public ActionFragment createInstance(Scope container) {
        container = getTargetScope(container);

        ActionFragment object = new ActionFragment();
        injector.inject(object, container);
        return object;
    }

    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope container) {
        return container;
    }
}
