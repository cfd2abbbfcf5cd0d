/*
 * Toothpick factory for ReportSummaryFragment. It creates the fragment with its no-argument
 * constructor and member-injects it from the container scope. With no scope annotation, the
 * container is the target scope.
 */
package com.ralvadex.dm.lib.report.ui2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportSummaryFragmentFactory implements Factory<ReportSummaryFragment> {
    private MemberInjector<ReportSummaryFragment> injector;

    public ReportSummaryFragmentFactory() {
        injector = new ReportSummaryFragmentInjector();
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
    public ReportSummaryFragment createInstance(Scope container) {
        // The returned scope is not used; injection happens in the container as given.
        getTargetScope(container);
        ReportSummaryFragment instance = new ReportSummaryFragment();
        injector.inject(instance, container);
        return instance;
    }
}
