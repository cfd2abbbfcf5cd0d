package com.ralvadex.dm.lib.preferences;

import n.a;
import n.f_2;

/**
 * Resolves from the container returned by d(), with the final flag set to true, unlike
 * PreferencesFactory.
 */
public final class AppStartTrackerFactory implements a<AppStartTracker> {
    @Override public f_2 d(f_2 container) {
        return container.d();
    }

    @Override public AppStartTracker b(f_2 container) {
        f_2 target = d(container);
        AppPreferences2 preferences = target.a(AppPreferences2.class);
        return new AppStartTracker(preferences);
    }

    @Override public boolean a() {
        return false;
    }

    @Override public boolean c() {
        return true;
    }
}
