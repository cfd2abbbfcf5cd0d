/*
 * Toothpick factory that builds a new BaseFragment and fills its analytics and config fields
 * through BaseFragmentInjector. It reports no scope or singleton annotation, so every call creates
 * a fresh fragment in the scope it was given.
 */
package com.ralvadex.dm.lib.ui.fragments;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public  final class BaseFragmentFactory implements Factory<BaseFragment> {
    private MemberInjector<BaseFragment> memberInjector = new BaseFragmentInjector();

    @Override
    public BaseFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);


        BaseFragment fragment = new BaseFragment();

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
