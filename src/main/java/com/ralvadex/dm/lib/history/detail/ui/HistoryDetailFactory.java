/*
 * Toothpick factory that creates a new HistoryDetailFragment on every call and member-injects it
 * with HistoryDetailInjector in the scope it is given. Both annotation flags are false and the
 * target scope is the incoming scope unchanged, so no instance is cached or rebound to another
 * scope.
 */
package com.ralvadex.dm.lib.history.detail.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryDetailFactory implements Factory<HistoryDetailFragment> {

    private MemberInjector<HistoryDetailFragment> membersInjector = new HistoryDetailInjector();

    @Override
    public HistoryDetailFragment createInstance(Scope container) {
        Scope targetContainer = getTargetScope(container);
        HistoryDetailFragment target = new HistoryDetailFragment();
        membersInjector.inject(target, targetContainer);
        return target;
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
