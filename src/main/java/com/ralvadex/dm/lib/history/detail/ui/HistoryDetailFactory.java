package com.ralvadex.dm.lib.history.detail.ui;

import toothpick.Factory;
import toothpick.MembersInjector;
import toothpick.Scope;

/**
 * Builds HistoryDetailFragment and injects it in the scope it was given, since d returns that
 * scope unchanged.
 */
public final class HistoryDetailFactory implements Factory<HistoryDetailFragment> {

    private MembersInjector<HistoryDetailFragment> membersInjector = new HistoryDetailInjector();

    @Override
    public HistoryDetailFragment b(Scope container) {
        Scope targetContainer = d(container);
        HistoryDetailFragment target = new HistoryDetailFragment();
        membersInjector.inject(target, targetContainer);
        return target;
    }

    /**
     * False for both flags: a new fragment is created on every request.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public Scope d(Scope container) {
        return container;
    }
}
