package com.melvitec.sdk.persistence;

import com.melvitec.sdk.repo.auth.TokensStorage;
import com.melvitec.sdk.repo.auth.model.TokenData;

// This implementation should be used carefully - here we are hold all information in memory
public class StorageFactoryImpl implements StorageFactory {

	/**
	 * One instance per factory, so tokens last only as long as this factory and are lost when the
	 * process ends.
	 */
	TokensStorage tokensStorage = new TokensStorage() {
		TokenData tokenData;

		@Override
		public void saveTokens(TokenData tokenData) {
			this.tokenData = tokenData;
		}

		@Override
		public TokenData loadTokens() {
			return tokenData;
		}
	};

	@Override
	public TokensStorage getTokensStorage() {
		return tokensStorage;
	}
}
