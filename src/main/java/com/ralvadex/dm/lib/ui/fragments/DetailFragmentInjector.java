/*
 * Fills DetailFragment's inherited analytics and config through BaseFragmentInjector first, then
 * its own SearchViewModel, all from the same scope.
 */
package com.ralvadex.dm.lib.ui.fragments;

import com.ralvadex.dm.lib.rx.callbacks.SearchViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentInjector implements MemberInjector<DetailFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DetailFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(SearchViewModel.class);
    }
}
