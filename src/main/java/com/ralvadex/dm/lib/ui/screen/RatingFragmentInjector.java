package com.ralvadex.dm.lib.ui.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.employee.viewmodel.RatingSubmitViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets the base fields first, then the presenter that submits the rating.
 */
public final class RatingFragmentInjector implements e_2<RatingFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(RatingFragment target, f_2 scope) {
        baseInjector.a(target, scope);

        // injected presenter
        target.presenter = scope.a(RatingSubmitViewModel.class);
    }

}
