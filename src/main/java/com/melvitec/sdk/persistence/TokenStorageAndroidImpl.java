/*
 * Keeps the session, refresh and access tokens in a private SharedPreferences file named after the
 * app package plus "-prefs", and caches the last saved TokenData in memory. saveTokens updates
 * both the cache and the file; loadTokens prefers the cache and otherwise rebuilds tokens from the
 * file.
 */
package com.melvitec.sdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvitec.sdk.repo.auth.TokensStorage;
import com.melvitec.sdk.repo.auth.model.TokenData;

public class TokenStorageAndroidImpl implements TokensStorage {

	public static final String PREFERENCES_KEY_AUTH_SESSION_TOKEN = "auth_session_token";
	public static final String PREFERENCES_KEY_AUTH_REFRESH_TOKEN = "auth_refresh_token";
	public static final String PREFERENCES_KEY_AUTH_ACCESS_TOKEN = "auth_access_token";
	public static final String PREFERENCES_SUFFIX = "-prefs";

	private final SharedPreferences sharedPreferences;

	private TokenData tokenData;

	public TokenStorageAndroidImpl(Context context) {
		sharedPreferences = context.getSharedPreferences(
				context.getPackageName() + PREFERENCES_SUFFIX, Context.MODE_PRIVATE);
	}

    @Override
    public void saveTokens(TokenData tokenData) {

	    this.tokenData = tokenData;

	    if (tokenData != null) {
	    	sharedPreferences.edit()
				    .putString(PREFERENCES_KEY_AUTH_SESSION_TOKEN, tokenData.sessionToken)
				    .putString(PREFERENCES_KEY_AUTH_REFRESH_TOKEN, tokenData.refreshToken)
				    .putString(PREFERENCES_KEY_AUTH_ACCESS_TOKEN, tokenData.accessToken)
					.apply();
	    } else {
	    	// Saving null clears every key in this preferences file, not only the three token
	    	// keys, so a fresh instance then loads null.
	    	sharedPreferences.edit().clear().apply();
	    }

    }

	@Override
	public TokenData loadTokens() {

		// A cached value wins even if the file was changed through another instance.
		if (tokenData != null) return tokenData;

		String sessionToken = sharedPreferences.getString(PREFERENCES_KEY_AUTH_SESSION_TOKEN, null);
		String refreshToken = sharedPreferences.getString(PREFERENCES_KEY_AUTH_REFRESH_TOKEN, null);
		String accessToken = sharedPreferences.getString(PREFERENCES_KEY_AUTH_ACCESS_TOKEN, null);

		// Tokens are rebuilt only when all three strings are present, and the result is not
		// cached, so each call rereads the file until saveTokens runs.
		if (sessionToken != null && refreshToken != null && accessToken != null) {
			return TokenData.create(sessionToken, refreshToken, accessToken, 0);
		} else {
			return null;
		}
	}

}
