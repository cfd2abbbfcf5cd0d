/*
 * Injects a LaunchFragment by running BaseFragmentInjector for the inherited members first, then
 * assigning its package-private presenter from the scope's SplashPresenter binding.
 */
package com.ralvadex.dm.lib.detail.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LaunchFragmentInjector implements MemberInjector<LaunchFragment> {

    private MemberInjector injector;

    public LaunchFragmentInjector() {
        this.injector = new BaseFragmentInjector();
    }

    @Override
    public void inject(LaunchFragment target, Scope container) {
        injector.inject(target, container);
        target.presenter = container.getInstance(SplashPresenter.class);
    }
}
