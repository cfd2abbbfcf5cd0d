package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.presenters.BrandPickerBase;

import n.e_2;
import n.f_2;

/**
 * Runs the base injection, then assigns the BrandPickerBase the fragment reads.
 */
public final class StatusScreenMembersInjector implements e_2<StatusScreenFragment> {

    private e_2 delegate;

    public StatusScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(StatusScreenFragment statusScreenFragment, f_2 component) {
        delegate.a(statusScreenFragment, component);
        // The field name is as written. The fragment uses it for both its title and its presenter.
        statusScreenFragment.presenter6 = component.a(BrandPickerBase.class);
    }
}
