/*
 * Toothpick factory that builds a new DetailFragment and fills its fields through
 * DetailFragmentInjector. It reports no scope or singleton annotation, so every call creates a
 * fresh fragment in the scope it was given.
 */
package com.ralvadex.dm.lib.ui.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public  final class DetailFragmentFactory implements Factory<DetailFragment> {
    private MemberInjector<DetailFragment> memberInjector = new DetailFragmentInjector();

    @Override
    public DetailFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);


        DetailFragment fragment = new DetailFragment();

        memberInjector.inject(fragment, targetScope);

        return fragment;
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
    public Scope getTargetScope(Scope scope) {
        
        return scope;
    }

}
