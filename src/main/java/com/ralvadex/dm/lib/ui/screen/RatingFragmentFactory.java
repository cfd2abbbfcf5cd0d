package com.ralvadex.dm.lib.ui.screen;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new RatingFragment on every call and injects it from the given container.
 */
public final class RatingFragmentFactory implements a<RatingFragment> {

    private e_2<RatingFragment> membersInjector = new RatingFragmentInjector();

    @Override
    public RatingFragment b(f_2 container) {
        d(container);
        RatingFragment result = new RatingFragment();
        membersInjector.a(result, container);
        return result;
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
    public f_2 d(f_2 container) {
        return container;
    }
}
