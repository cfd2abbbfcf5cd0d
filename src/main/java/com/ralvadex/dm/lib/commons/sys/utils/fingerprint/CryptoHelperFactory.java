/*
 * Returns the key store helper on API 23 (M) and above, and the no-op helper below that or when
 * building the key store helper throws.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint;

import android.os.Build;

public final class CryptoHelperFactory {
    public static CryptoHelper create() {
        try {
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? KeyStoreCryptoHelper.createDefault()
                : new CryptoHelper.NoOpCryptoHelper();
        } catch (CryptoHelper.FingerprintCryptoException e) {
            return new CryptoHelper.NoOpCryptoHelper();
        }
    }
}
