package com.ralvadex.dm.lib.commons.sys.utils.fingerprint;

import android.content.Context;

import com.ralvadex.dm.lib.core.utils.AppPreferences;

/**
 * Builds the fingerprint authenticator from the container's context, crypto helper and
 * preferences.
 */
public final class FingerprintComponentFactory implements n.a<FingerprintAuthenticatorImpl> {
    @Override
    public FingerprintAuthenticatorImpl b(n.f_2 container) {
        d(container);
        // The context is looked up under this name qualifier. Registering it under another name
        // breaks this lookup.
        Context context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
        CryptoHelper cryptoHelper = container.a(CryptoHelper.class);
        AppPreferences prefs = container.a(AppPreferences.class);
        return new FingerprintAuthenticatorImpl(context, cryptoHelper, prefs);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public n.f_2 d(n.f_2 container) {
        return container;
    }
}
