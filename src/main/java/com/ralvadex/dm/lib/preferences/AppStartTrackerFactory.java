/*
 * Toothpick factory that builds AppStartTracker in the root scope and pulls AppPreferences2 from
 * there.
 */
package com.ralvadex.dm.lib.preferences;

import toothpick.Factory;
import toothpick.Scope;

public final class AppStartTrackerFactory implements Factory<AppStartTracker> {
    @Override public Scope getTargetScope(Scope container) {
        // Ties creation to the root scope, which matches the @Singleton annotation that
        // hasScopeAnnotation reports as present.
        return container.getRootScope();
    }

    @Override public AppStartTracker createInstance(Scope container) {
        Scope target = getTargetScope(container);
        AppPreferences2 preferences = target.getInstance(AppPreferences2.class);
        return new AppStartTracker(preferences);
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return true;
    }
}
