package com.ralvadex.dm.lib.wiring.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.cars.adduser.AddUserViewModel;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection, then sets the AddUserViewModel as the presenter.
 */
public final class PhoneScreenMembersInjector implements e_2<PhoneScreenFragment> {

    private e_2 delegate;

    public PhoneScreenMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(PhoneScreenFragment phoneScreenFragment, f_2 component) {
        delegate.a(phoneScreenFragment, component);
        phoneScreenFragment.presenter = component.a(AddUserViewModel.class);
    }
}
