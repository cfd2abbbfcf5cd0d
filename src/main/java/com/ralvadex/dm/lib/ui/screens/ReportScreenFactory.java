/*
 * Toothpick factory that builds a DashboardFragment with its no-argument constructor and fills its
 * fields through ReportScreenInjector from the caller's scope. It declares no scope or singleton
 * annotation, and getTargetScope returns the parent unchanged.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportScreenFactory implements Factory<DashboardFragment> {
    private MemberInjector<DashboardFragment> injector = new ReportScreenInjector();

    @Override
    public DashboardFragment createInstance(Scope parent) {
        getTargetScope(parent);
        DashboardFragment instance = new DashboardFragment();
        injector.inject(instance, parent);
        return instance;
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
    public Scope getTargetScope(Scope parent) {
        return parent;
    }
}
