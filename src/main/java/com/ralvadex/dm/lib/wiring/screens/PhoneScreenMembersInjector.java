/*
 * Fills PhoneScreenFragment's fields. The base-fragment injector runs first, then presenter is set
 * to the AddUserViewModel from the same scope.
 */
package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.cars.adduser.AddUserViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneScreenMembersInjector implements MemberInjector<PhoneScreenFragment> {

    private MemberInjector delegate;

    public PhoneScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(PhoneScreenFragment phoneScreenFragment, Scope component) {
        delegate.inject(phoneScreenFragment, component);
        // Without this, onCreate's readArguments call would reach a null presenter.
        phoneScreenFragment.presenter = component.getInstance(AddUserViewModel.class);
    }
}
