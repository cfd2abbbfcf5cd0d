/*
 * Builds LegacyButtonFragment instances for Toothpick. Each createInstance call constructs a new
 * fragment and runs ButtonInjector on it with the given scope, so the presenter is set before the
 * fragment is returned.
 */
package com.ralvadex.dm.lib.assistance.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ButtonProvider implements Factory<LegacyButtonFragment> {
    private MemberInjector<LegacyButtonFragment> injector = new ButtonInjector();

    @Override
    public LegacyButtonFragment createInstance(Scope container) {
        Scope finalContainer = getTargetScope(container);
        LegacyButtonFragment buttonFragment = new LegacyButtonFragment();
        injector.inject(buttonFragment, container);
        return buttonFragment;
    }

    /**
     * Both annotation flags are false, so Toothpick neither caches the fragment nor ties it to a
     * scope.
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
