/*
 * Toothpick factory that makes a new LabelFormatter on each request. It passes the scope's Context
 * to the constructor and then runs LabelFormatterMembersInjector to fill its fields. Both
 * annotation checks return false, so the result is neither bound to a particular scope nor cached
 * as a singleton.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LabelFormatterProvider implements Factory<LabelFormatter> {
    private MemberInjector<LabelFormatter> membersInjector = new LabelFormatterMembersInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public LabelFormatter createInstance(Scope scope) {
        getTargetScope(scope);
        LabelFormatter instance = new LabelFormatter(
            scope.getInstance(Context.class)
        );
        membersInjector.inject(instance, scope);
        return instance;
    }
}
