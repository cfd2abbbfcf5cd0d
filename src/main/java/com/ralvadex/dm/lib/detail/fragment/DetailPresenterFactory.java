package com.ralvadex.dm.lib.detail.fragment;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an ActionFragment and injects it from the given container. The container is used
 * unchanged, because d returns it as is.
 */
public final class DetailPresenterFactory implements a<ActionFragment> {

    private e_2<ActionFragment> injector;

    public DetailPresenterFactory() {
        this.injector = new DetailPresenterInjector();
    }

    @Override
    public ActionFragment b(f_2 container) {
        container = d(container);

        ActionFragment object = new ActionFragment();
        injector.a(object, container);
        return object;
    }

    public boolean a() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public f_2 d(f_2 container) {
        return container;
    }
}
