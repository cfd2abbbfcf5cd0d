package com.ralvadex.dm.lib.pinentry;

import n.a;
import n.e_2;
import n.f_2;

public final class SettingsModelFactory implements a<PinFragment> {

    private e_2<PinFragment> injector;              // (1) Field injector

    /**
     * Constructor that initializes field injector.
     */
    public SettingsModelFactory() {
        injector = new SettingsInjector();
    }

    @Override
    public PinFragment b(f_2 context) {

        f_2 targetScope = d(context);            // (3) Delegate

        PinFragment fragment;

        // Created bare; the injector sets its view model before it is returned.
        fragment = new PinFragment();

        // After this call viewModel holds the PinEntryPresenter from the scope.
        injector.a(fragment, targetScope);                  // (5) Delegate

        return fragment;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * @return Always false.
     */
    @Override
    public boolean c() {
        return false;
    }

    /**
     * @return The given scope.
     */
    @Override
    public f_2 d(f_2 owner) {
        return owner;
    }
}
