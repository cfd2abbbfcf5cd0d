package com.ralvadex.dm.lib.ui.screen;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new SearchFragment on every call and injects it from the given container; the container
 * is passed on as it is.
 */
public final class SearchFragmentProvider implements a<SearchFragment> {

    private e_2<SearchFragment> membersInjector = new SearchFragmentInjector();

    @Override
    public SearchFragment b(f_2 container) {
        d(container);
        SearchFragment result = new SearchFragment();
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
