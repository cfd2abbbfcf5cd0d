package com.ralvadex.dm.lib.efficiency.fragments;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a ScoreFragment and injects it from the given container.
 */
public final class ScoreFragmentFactory implements a<ScoreFragment> {
    private e_2<ScoreFragment> injector = new ScoreFragmentInjector();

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

    @Override
    public ScoreFragment b(f_2 container) {
        // The container is returned unchanged, so this call has no effect.
        d(container);
        ScoreFragment target = new ScoreFragment();
        this.injector.a(target, container);
        return target;
    }
}
