/*
 * Injects a LegacyButtonFragment from a Toothpick scope: inherited members come from the base
 * fragment injector first, then the scope's SimpleViewModel is stored as the presenter that the
 * button click calls.
 */
package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.dashboard2.SimpleViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ButtonInjector implements MemberInjector<LegacyButtonFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(LegacyButtonFragment instance, Scope container) {
        LegacyButtonFragment theInstance = instance;
        baseInjector.inject(theInstance, container);
        SimpleViewModel presenter = container.getInstance(SimpleViewModel.class);
        theInstance.presenter = presenter;
    }
}
