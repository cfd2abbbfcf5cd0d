/*
 * Toothpick factory that builds SharedPrefsAppPreferences from the qualified Context and the Gson
 * bound in the requesting scope.
 */
package com.ralvadex.dm.lib.preferences;

import android.content.Context;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class PreferencesFactory implements Factory<SharedPrefsAppPreferences> {
    @Override
    public Scope getTargetScope(Scope container) {
        // The container itself is the target scope, so both dependencies resolve from whichever
        // scope asked, not from the root.
        return container;
    }

    @Override
    public SharedPrefsAppPreferences createInstance(Scope container) {
        Scope scope = getTargetScope(container);
        // The context is looked up under the name of its qualifier annotation
        Context context = scope.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
        Gson gson = scope.getInstance(Gson.class);
        return new SharedPrefsAppPreferences(context, gson);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Both flags are false: the class is reported as carrying neither a scope nor a singleton
        // annotation.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

}
