package com.ralvadex.dm.lib.preferences;

import android.content.Context;

import com.google.gson.Gson;

import n.a;
import n.f_2;

/**
 * Builds a new SharedPrefsAppPreferences on every call, since both flags return false.
 */
public final class PreferencesFactory implements a<SharedPrefsAppPreferences> {
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public SharedPrefsAppPreferences b(f_2 container) {
        // Resolves from the container it is given, not from a parent.
        f_2 scope = d(container);
        // The context is looked up under the name of its qualifier annotation
        Context context = scope.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
        Gson gson = scope.a(Gson.class);
        return new SharedPrefsAppPreferences(context, gson);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

}
