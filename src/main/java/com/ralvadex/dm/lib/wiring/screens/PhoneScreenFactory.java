package com.ralvadex.dm.lib.wiring.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a PhoneScreenFragment and injects its presenter before returning it. The fragment keeps
 * a no-argument constructor so it can be recreated.
 */
public final class PhoneScreenFactory implements a<PhoneScreenFragment> {

    private e_2<PhoneScreenFragment> delegate;

    public PhoneScreenFactory() {
        this.delegate = new PhoneScreenMembersInjector();
    }

    @Override
    public PhoneScreenFragment b(f_2 component) {
        d(component);
        PhoneScreenFragment phoneScreenFragment = new PhoneScreenFragment();
        // Injection happens here rather than in the fragment, so presenter is already set when
        // onCreate runs.
        delegate.a(phoneScreenFragment, component);
        return phoneScreenFragment;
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
