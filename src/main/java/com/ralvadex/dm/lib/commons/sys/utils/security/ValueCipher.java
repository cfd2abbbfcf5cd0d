package com.ralvadex.dm.lib.commons.sys.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Encrypts preference values as text: UTF-8, then the engine, then Base64 without line breaks.
 */
public class ValueCipher {

    private final CipherEngine engine;

    public ValueCipher(CipherEngine engine) {
        this.engine = engine;
    }

    /**
     * The cipher of ProtectedXmlConfig. Its key provider holds no key (see KeyProvider), so this
     * cipher decrypts nothing.
     */
    public ValueCipher(KeyProvider keyProvider) {
        this(new CipherEngine(keyProvider));
    }

    public String encrypt(String value) {
        try {
            byte[] encrypted = engine.encrypt(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt value", e);
        }
    }

    public String decrypt(String value) {
        try {
            byte[] plain = engine.decrypt(Base64.decode(value, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot decrypt value", e);
        }
    }
}
