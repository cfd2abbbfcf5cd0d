/*
 * Builds AssistanceFragment instances for Toothpick. Each createInstance call constructs a new
 * fragment and runs AssistanceInjector on it with the given scope, so the presenter is set before
 * the fragment is returned.
 */
package com.ralvadex.dm.lib.assistance.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssistanceProvider implements Factory<AssistanceFragment> {
    private MemberInjector<AssistanceFragment> injector = new AssistanceInjector();

    @Override
    public AssistanceFragment createInstance(Scope container) {
        Scope finalContainer = getTargetScope(container);
        AssistanceFragment assistanceFragment = new AssistanceFragment();
        injector.inject(assistanceFragment, container);
        return assistanceFragment;
    }

    /**
     * Both annotation flags are false, so Toothpick neither caches the fragment nor places it in
     * another scope.
     */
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
        // This factory does not require any specific preparations.
        return container;
    }
}
