package com.ralvadex.dm.lib.assistance.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a LegacyButtonFragment and fills its fields through ButtonInjector.
 */
public final class ButtonProvider implements a<LegacyButtonFragment> {
    private e_2<LegacyButtonFragment> injector = new ButtonInjector();

    @Override
    public LegacyButtonFragment b(f_2 container) {
        f_2 finalContainer = d(container);
        LegacyButtonFragment buttonFragment = new LegacyButtonFragment();
        // The original container is passed on; d returns it unchanged.
        injector.a(buttonFragment, container);
        return buttonFragment;
    }

    @Override
    public boolean a() {
        // Both flags report false for this factory.
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        // This factory does not require any specific preparations.
        return container;
    }
}
