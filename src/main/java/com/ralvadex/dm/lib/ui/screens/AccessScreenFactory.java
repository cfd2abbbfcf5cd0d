/*
 * Toothpick factory that builds an AccessScreen with its no-argument constructor and then fills
 * its fields through AccessScreenInjector from the caller's scope. Both annotation checks return
 * false and getTargetScope returns the given scope unchanged.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccessScreenFactory implements Factory<AccessScreen> {
    private MemberInjector<AccessScreen> injector = new AccessScreenInjector();

    @Override
    public AccessScreen createInstance(Scope parent) {
        getTargetScope(parent);
        AccessScreen instance = new AccessScreen();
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
