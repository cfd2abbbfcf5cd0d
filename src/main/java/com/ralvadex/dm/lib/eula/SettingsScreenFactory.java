package com.ralvadex.dm.lib.eula;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates an EulaFragment with its no-argument constructor, so the system can recreate it, then
 * fills its fields through the members injector.
 */
public final class SettingsScreenFactory implements a<EulaFragment> {

    private e_2<EulaFragment> delegate;

    public SettingsScreenFactory() {
        this.delegate = new SettingsScreenMembersInjector();
    }

    @Override
    public EulaFragment b(f_2 component) {
        d(component);

        EulaFragment eulaFragment = new EulaFragment();
        // The fields are injected before the fragment is returned, so they are set before any
        // lifecycle callback can read them.
        delegate.a(eulaFragment, component);
        return eulaFragment;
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
