/*
 * Callable that asks the wrapped auth repository for refreshed tokens. outer must be assigned
 * before call, since nothing here sets it.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.repo.auth.model.TokenData;

import java.util.concurrent.Callable;

class RefreshTokenCallable implements Callable<TokenData> {

    AuthRepositoryRxImpl outer;


    @Override
    public TokenData call() throws RemotoApiException {
        return outer.authRepository.refreshToken();
    }
}
