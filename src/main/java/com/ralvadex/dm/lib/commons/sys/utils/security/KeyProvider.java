package com.ralvadex.dm.lib.commons.sys.utils.security;

import javax.crypto.SecretKey;

/**
 * Only what ProtectedXmlConfig needs to compile. It holds no key: the protected config's key is
 * not part of this build, so a ProtectedXmlConfig fails on its first read.
 */
public class KeyProvider extends SecretKeyProvider {

    private final ContextKeyStore keyStore;

    public KeyProvider(ContextKeyStore keyStore) {
        this.keyStore = keyStore;
    }

    @Override
    public SecretKey getSecretKey() {
        throw new UnsupportedOperationException("The protected config's key is not part of this build");
    }
}
