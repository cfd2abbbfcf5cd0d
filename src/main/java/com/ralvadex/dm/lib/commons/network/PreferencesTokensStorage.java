/*
 * Keeps the session, access and refresh tokens in a PreferenceStore behind the TokensStorage
 * interface, with an in-memory copy in front of it. saveTokens sets the cached copy and writes the
 * three preference keys, or clears the whole store when given null. loadTokens returns the cached
 * copy first and otherwise rebuilds a TokenData from the stored strings. Both load paths pass the
 * access token to AccessTokenHelper before returning.
 */
package com.ralvadex.dm.lib.commons.network;

import com.melvitec.sdk.repo.auth.TokensStorage;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

import timber.log.Timber;

public class PreferencesTokensStorage implements TokensStorage {
    private final PreferenceStore preferences;
    private TokenData cachedTokenData;

    public PreferencesTokensStorage(final PreferenceStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public void saveTokens(final TokenData tokenData) {
        Timber.d("[TOKEN STORAGE] saveTokenData() data=%s", tokenData != null ? "<redacted>" : "null");
        // The cache is set before anything is persisted, so a later load in this instance sees the
        // new value; a null save resets the cache and sends the next load to the preferences.
        cachedTokenData = tokenData;

        if (tokenData != null) {
            preferences.putString("auth_session_token", tokenData.sessionToken);
            preferences.putString("auth_access_token", tokenData.accessToken);
            preferences.putString("auth_refresh_token", tokenData.refreshToken);
        } else {
            // A null save clears every key in this store, not only the three token keys.
            preferences.clear();
        }
    }

    @Override
    public TokenData loadTokens() {
        if (cachedTokenData != null) {
            AccessTokenHelper.setAccessToken(cachedTokenData.accessToken);

            return cachedTokenData;
        }

        final String sessionToken = preferences.getString("auth_session_token", null);
        final String refreshToken = preferences.getString("auth_refresh_token", null);
        final String accessToken = preferences.getString("auth_access_token", null);

        Timber.d("[TOKEN STORAGE] getTokenData() sessionToken=%s", sessionToken != null ? "<redacted>" : "null");
        Timber.d("[TOKEN STORAGE] getTokenData() refreshToken=%s", refreshToken != null ? "<redacted>" : "null");
        Timber.d("[TOKEN STORAGE] getTokenData() accessToken=%s", accessToken != null ? "<redacted>" : "null");

        // If any one of the three strings is missing, no partial token set is returned and
        // AccessTokenHelper is left untouched.
        if (sessionToken == null || refreshToken == null || accessToken == null) {
            return null;
        }

        AccessTokenHelper.setAccessToken(accessToken);

        // This result is not put into cachedTokenData, so loads keep reading the preferences until
        // saveTokens fills the cache; the last argument is passed as 0.
        return TokenData.create(sessionToken, refreshToken, accessToken, 0);
    }
}
