/*
 * Fills a RatingFragment from a Toothpick scope. The BaseFragment injector runs first, then the
 * RatingSubmitViewModel presenter is looked up by class in the same scope.
 */
package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.employee.viewmodel.RatingSubmitViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RatingFragmentInjector implements MemberInjector<RatingFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(RatingFragment target, Scope scope) {
        baseInjector.inject(target, scope);

        // injected presenter
        target.presenter = scope.getInstance(RatingSubmitViewModel.class);
    }

}
