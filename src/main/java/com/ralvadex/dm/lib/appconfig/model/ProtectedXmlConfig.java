/*
 * Serves the same values as ContextXmlConfig, but treats each stored string resource as
 * ciphertext. Each of the eleven getters takes the parent's raw value and passes it through the
 * ValueCipher before returning it. The cipher is built once in the constructor, from a KeyProvider
 * over a ContextKeyStore of the same Context. All getters share it. Decryption runs on every call;
 * no plain value is kept.
 */
package com.ralvadex.dm.lib.appconfig.model;

import android.content.Context;

import com.ralvadex.dm.lib.commons.sys.utils.security.ContextKeyStore;
import com.ralvadex.dm.lib.commons.sys.utils.security.KeyProvider;
import com.ralvadex.dm.lib.commons.sys.utils.security.ValueCipher;

public class ProtectedXmlConfig extends ContextXmlConfig {

    private final ValueCipher appCipher;

    public ProtectedXmlConfig(Context context) {
        super(context);
        // Building the key store, provider and cipher here means the cipher exists before any
        // getter can run. The provider is reachable afterwards only through the cipher.
        KeyProvider mKeyProvider = new KeyProvider(new ContextKeyStore(context));
        appCipher = new ValueCipher(mKeyProvider);
    }

    @Override
    public String getBaseUrl() {
        // super.getBaseUrl() yields the stored resource string, and decrypt turns it into the
        // value callers receive. The other getters follow the same two steps.
        return appCipher.decrypt(super.getBaseUrl());
    }

    @Override
    public String getAuthUrl() {
        return appCipher.decrypt(super.getAuthUrl());
    }

    @Override
    public String getTermsUrl() {
        return appCipher.decrypt(super.getTermsUrl());
    }

    @Override
    public String getPrivacyUrl() {
        return appCipher.decrypt(super.getPrivacyUrl());
    }

    @Override
    public String getSupportUrl() {
        return appCipher.decrypt(super.getSupportUrl());
    }

    @Override
    public String getWebUrl() {
        return appCipher.decrypt(super.getWebUrl());
    }

    @Override
    public String getProxyUrl() {
        return appCipher.decrypt(super.getProxyUrl());
    }

    @Override
    public String getApiKey() {
        return appCipher.decrypt(super.getApiKey());
    }

    @Override
    public String getSslUrl() {
        return appCipher.decrypt(super.getSslUrl());
    }

    @Override
    public String getAnalyticsKey() {
        return appCipher.decrypt(super.getAnalyticsKey());
    }

    @Override
    public String getMapKey() {
        return appCipher.decrypt(super.getMapKey());
    }
}
