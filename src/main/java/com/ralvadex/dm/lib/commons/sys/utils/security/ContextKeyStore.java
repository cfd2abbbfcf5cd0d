package com.ralvadex.dm.lib.commons.sys.utils.security;

import android.content.Context;

/**
 * Only what ProtectedXmlConfig needs to compile. The protected config's key store is not part of
 * this build: the config stays plain (string protectedConfig empty), and its ciphered values are
 * neither made nor read.
 */
public class ContextKeyStore {

    private final Context context;

    public ContextKeyStore(Context context) {
        this.context = context;
    }
}
