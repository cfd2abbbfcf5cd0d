/*
 * Fills StatusScreenFragment's fields. The base-fragment injector runs first, then presenter6 is
 * resolved as BrandPickerBase from the same scope.
 */
package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.presenters.BrandPickerBase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatusScreenMembersInjector implements MemberInjector<StatusScreenFragment> {

    private MemberInjector delegate;

    public StatusScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(StatusScreenFragment statusScreenFragment, Scope component) {
        delegate.inject(statusScreenFragment, component);
        // Whatever the scope binds under BrandPickerBase decides which object supplies this
        // screen's title and presenter.
        statusScreenFragment.presenter6 = component.getInstance(BrandPickerBase.class);
    }
}
