/*
 * Declares one source of the TokensStorage that holds auth tokens.
 */
package com.melvitec.sdk.persistence;

import com.melvitec.sdk.repo.auth.TokensStorage;

public interface StorageFactory {

	TokensStorage getTokensStorage();
}
