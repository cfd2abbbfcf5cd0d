package com.ralvadex.dm.lib.assistance.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a DetailsFragment and fills its fields through DetailsInjector.
 */
public final class DetailsProvider implements a<DetailsFragment> {
    private e_2<DetailsFragment> injector = new DetailsInjector();

    @Override
    public DetailsFragment b(f_2 container) {
        f_2 finalContainer = d(container);
        DetailsFragment detailsFragment = new DetailsFragment();
        // The original container is passed on; d returns it unchanged.
        injector.a(detailsFragment, container);
        return detailsFragment;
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
