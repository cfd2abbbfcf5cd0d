package com.ralvadex.dm.lib.detail.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

import n.e_2;
import n.f_2;

public final class LaunchFragmentInjector implements e_2<LaunchFragment> {

    private e_2 injector;

    public LaunchFragmentInjector() {
        this.injector = new BaseFragmentInjector();
    }

    @Override
    public void a(LaunchFragment target, f_2 container) {
        // Base fields are injected first, then SplashPresenter comes from the container.
        injector.a(target, container);
        target.presenter = container.a(SplashPresenter.class);
    }
}
