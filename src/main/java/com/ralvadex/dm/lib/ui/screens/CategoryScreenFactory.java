/*
 * Toothpick factory that builds a CategoryScreen with its no-argument constructor and fills its
 * fields through CategoryScreenInjector from the caller's scope. Both annotation checks return
 * false and the target scope is the parent itself.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CategoryScreenFactory implements Factory<CategoryScreen> {
    private MemberInjector<CategoryScreen> injector = new CategoryScreenInjector();

    @Override
    public CategoryScreen createInstance(Scope parent) {
        getTargetScope(parent);
        CategoryScreen instance = new CategoryScreen();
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
