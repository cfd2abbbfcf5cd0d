/*
 * Toothpick factory that builds FingerprintAuthenticatorImpl from three bindings in the given
 * scope: a Context qualified by name, the CryptoHelper and AppPreferences2. It reports neither a
 * scope nor a singleton annotation, and its target scope is the container it was called with.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint;

import android.content.Context;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

public final class FingerprintComponentFactory implements toothpick.Factory<FingerprintAuthenticatorImpl> {
    @Override
    public FingerprintAuthenticatorImpl createInstance(toothpick.Scope container) {
        getTargetScope(container);
        Context context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
        CryptoHelper cryptoHelper = container.getInstance(CryptoHelper.class);
        AppPreferences2 prefs = container.getInstance(AppPreferences2.class);
        return new FingerprintAuthenticatorImpl(context, cryptoHelper, prefs);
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
    public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
