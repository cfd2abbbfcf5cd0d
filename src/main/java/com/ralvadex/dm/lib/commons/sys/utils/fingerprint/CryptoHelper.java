/*
 * Defines the crypto operations the fingerprint code uses: a cipher wrapper, string encryption,
 * key removal and a key check. It also defines a do-nothing fallback and a checked failure type.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint;

public interface CryptoHelper {
    CryptoInfo getCryptoObject();

    String encrypt(String input);

    void discardKeys();

    boolean isKeyValid();

    /**
     * Fallback that returns null, null, nothing and false, so callers see it as having no key.
     */
    class NoOpCryptoHelper implements CryptoHelper {
        @Override
        public CryptoInfo getCryptoObject() {
            return null;
        }

        @Override
        public String encrypt(String input) {
            return null;
        }

        @Override
        public void discardKeys() {
        }

        @Override
        public boolean isKeyValid() {
            return false;
        }
    }

    class FingerprintCryptoException extends Exception {
        public FingerprintCryptoException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
