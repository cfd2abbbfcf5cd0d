package com.melvitec.sdk.api;

import com.melvitec.sdk.model.RefreshTokenAuthRequest;
import com.melvitec.sdk.model.RefreshTokenAuthResponseSuccess;

/**
 * The one call AuthTokenInterceptor makes itself. RemotoRetrofitBuilder builds it on a client
 * without that interceptor, so a refresh never waits for or triggers another refresh. Like
 * RemotoApiSync it runs on the calling thread and throws RemotoHttpException on an HTTP error.
 */
public interface TokenRefreshApi {

    @retrofit2.http.PUT("users/token")
    RefreshTokenAuthResponseSuccess refreshToken(@retrofit2.http.Body RefreshTokenAuthRequest refreshTokenRequest);
}
