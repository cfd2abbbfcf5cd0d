/*
 * Builds ItemListFragment instances for Toothpick: createInstance makes a new fragment and fills
 * its fields from the given scope through ItemListFragmentInjector. The factory reports no scope
 * or singleton annotation and returns the caller's scope as its target, so each request gets a new
 * fragment.
 */
package com.ralvadex.dm.lib.ui.screen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ItemListFragmentFactory implements Factory<ItemListFragment> {

    private MemberInjector<ItemListFragment> membersInjector = new ItemListFragmentInjector();

    @Override
    public ItemListFragment createInstance(Scope container) {
        getTargetScope(container);
        ItemListFragment result = new ItemListFragment();
        membersInjector.inject(result, container);
        return result;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
