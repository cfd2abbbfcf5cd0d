package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.dashboard2.SimpleViewModel;

import n.e_2;
import n.f_2;

/**
 * Sets LegacyButtonFragment's presenter after base injection.
 */
public final class ButtonInjector implements e_2<LegacyButtonFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(LegacyButtonFragment instance, f_2 container) {
        LegacyButtonFragment theInstance = instance;
        // Base fields are injected before the view model lookup.
        baseInjector.a(theInstance, container);
        SimpleViewModel presenter = container.a(SimpleViewModel.class);
        theInstance.presenter = presenter;
    }
}
