/*
 * Hands out Android token storage for the given Context; each call makes a new
 * TokenStorageAndroidImpl with its own memory cache over the same preferences file.
 */
package com.melvitec.sdk.persistence;

import android.content.Context;

import com.melvitec.sdk.repo.auth.TokensStorage;

public class StorageFactoryAndroidImpl implements StorageFactory {

	private final Context context;

	public StorageFactoryAndroidImpl(Context context) {
		this.context = context;
	}

	@Override
	public TokensStorage getTokensStorage() {
		return new TokenStorageAndroidImpl(context);
	}
}
