package com.ralvadex.dm.lib.detail.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

import n.e_2;
import n.f_2;

public final class DetailPresenterInjector implements e_2<ActionFragment> {

    private e_2 injector;

    public DetailPresenterInjector() {
        this.injector = new BaseFragmentInjector();
    }

    /**
     * Base fragment fields are injected first, then the presenter is resolved from the container.
     */
    public void a(ActionFragment target, f_2 container) {
        injector.a(target, container);
        target.presenter = container.a(SplashPresenter.class);
    }
}
