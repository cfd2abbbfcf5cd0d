/*
 * Injects an ActionFragment in two steps: BaseFragmentInjector first fills the inherited
 * BaseFragment members, then the presenter is taken from the same scope's SplashPresenter binding.
 */
package com.ralvadex.dm.lib.detail.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailPresenterInjector implements MemberInjector<ActionFragment> {

    private MemberInjector injector;

    public DetailPresenterInjector() {
        this.injector = new BaseFragmentInjector();
    }

    public void inject(ActionFragment target, Scope container) {
        injector.inject(target, container);
        target.presenter = container.getInstance(SplashPresenter.class);
    }
}
