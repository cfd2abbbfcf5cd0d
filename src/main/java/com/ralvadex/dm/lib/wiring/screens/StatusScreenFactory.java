package com.ralvadex.dm.lib.wiring.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a StatusScreenFragment and injects its BrandPickerBase before returning it.
 */
public final class StatusScreenFactory implements a<StatusScreenFragment> {

    private e_2<StatusScreenFragment> delegate;

    public StatusScreenFactory() {
        this.delegate = new StatusScreenMembersInjector();
    }

    @Override
    public StatusScreenFragment b(f_2 component) {
        d(component);

        StatusScreenFragment statusScreenFragment = new StatusScreenFragment();
        // The presenter must be set before the toolbar asks for the title or the presenter.
        delegate.a(statusScreenFragment, component);
        return statusScreenFragment;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 component) {
        return component;
    }
}
