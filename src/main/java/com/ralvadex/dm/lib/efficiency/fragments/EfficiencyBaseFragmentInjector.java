/*
 * Member injector for EfficiencyBaseFragment. It runs the general BaseFragment injector first,
 * then sets the navigator used by the back button from the scope.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EfficiencyBaseFragmentInjector implements MemberInjector<EfficiencyBaseFragment> {
    private MemberInjector delegate = new BaseFragmentInjector();

    @Override
    public void inject(EfficiencyBaseFragment target, Scope container) {
        this.delegate.inject(target, container);
        target.navigator = container.getInstance(Navigator.class);
    }
}
