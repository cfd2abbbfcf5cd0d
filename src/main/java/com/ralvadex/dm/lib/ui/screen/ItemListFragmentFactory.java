package com.ralvadex.dm.lib.ui.screen;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new ItemListFragment on every call and injects it from the given container; both flags
 * report false.
 */
public final class ItemListFragmentFactory implements a<ItemListFragment> {

    private e_2<ItemListFragment> membersInjector = new ItemListFragmentInjector();

    @Override
    public ItemListFragment b(f_2 container) {
        d(container);
        ItemListFragment result = new ItemListFragment();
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
