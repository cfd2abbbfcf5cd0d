/*
 * Storage contract for persisting a TokenData set and loading it back.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.repo.auth.model.TokenData;

public interface TokensStorage {

    void saveTokens(TokenData tokens);

    TokenData loadTokens();
}
