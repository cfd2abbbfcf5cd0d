/*
 * Toothpick factory for ReportFragment. It builds the fragment with its no-argument constructor
 * and member-injects it from the given scope. Because it declares no scope annotation, the target
 * scope is simply the container passed in.
 */
package com.ralvadex.dm.lib.report.ui2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportFragmentFactory implements Factory<ReportFragment> {
    private MemberInjector<ReportFragment> injector;

    public ReportFragmentFactory() {
        injector = new ReportFragmentInjector();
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

    @Override
    public ReportFragment createInstance(Scope container) {
        // The result is discarded; the instance is injected from the caller's scope as is.
        getTargetScope(container);
        ReportFragment instance = new ReportFragment();
        injector.inject(instance, container);
        return instance;
    }
}
