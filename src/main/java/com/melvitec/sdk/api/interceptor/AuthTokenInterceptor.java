/*
 * OkHttp interceptor that attaches the stored access token as a Bearer header and keeps it fresh
 * through TokensStorage, the state all requests share. An expired token is refreshed before
 * sending. After a 401 on a request that did not refresh first, the token is refreshed or picked
 * up from another request, and the call is retried once. Refreshes and the read-compare-write
 * steps run under a lock on the class object, so concurrent requests refresh one at a time, even
 * across instances. Refresh failures are swallowed and the request goes on with whatever token is
 * stored.
 */
package com.melvitec.sdk.api.interceptor;

import com.melvitec.sdk.api.TokenRefreshApi;
import com.melvitec.sdk.model.RefreshTokenAuthRequest;
import com.melvitec.sdk.model.RefreshTokenAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.TokensStorage;
import com.melvitec.sdk.repo.auth.model.TokenData;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthTokenInterceptor implements Interceptor {

    private final TokensStorage tokensStorage;
    private final TokenRefreshApi api;
    /**
     * Matched as substrings of the full URL, so any URL containing one of these passes through
     * unchanged, with no Authorization header and no refresh.
     */
    private final String[] urlsToIgnore = new String[] {
            "app/check",
            "app/settings",
            "users/pin",
    };

    public AuthTokenInterceptor(TokensStorage tokensStorage, TokenRefreshApi api) {
        this.tokensStorage = tokensStorage;
        this.api = api;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        String url = chain
                .request()
                .url()
                .toString();

        for (String ignoredUrl : urlsToIgnore) {
            if (url.contains(ignoredUrl)) {
                return chain.proceed(chain.request());
            }
        }

        boolean isExpired;
        synchronized (AuthTokenInterceptor.class) {
            TokenData tokenData = tokensStorage.loadTokens();
            // Having no stored tokens counts as not expired, so the request is sent without a
            // header.
            isExpired = tokenData != null && tokenData.isExpired();

            if (isExpired) {
                try {
                    RefreshTokenAuthResponseSuccess tokens = api.refreshToken(new RefreshTokenAuthRequest(
                            tokenData.refreshToken));

                    // The session token is carried over from the old data; only the refresh token,
                    // access token and expiry come from the response.
                    tokensStorage.saveTokens(TokenData.create(tokenData.sessionToken,
                            tokens.getRefreshToken(),
                            tokens.getAccessToken(),
                            tokens.getExpiresIn()));
                } catch (Throwable ignored) {
                }
            }
        }


        HttpUrl.Builder httpBuilder = chain.request()
                .url()
                .newBuilder();

        Request.Builder reqBuilder = chain.request().newBuilder();

        reqBuilder.url(httpBuilder.build());

        // Reloaded after the lock so that a token saved by the refresh above, or by another
        // thread, is the one sent.
        TokenData tokenData = tokensStorage.loadTokens();
        if (tokenData != null && tokenData.accessToken != null) {
            reqBuilder.header(
                    "Authorization",
                    "Bearer " + tokenData.accessToken
            );
        }

        Response response = chain.proceed(reqBuilder.build());

        // Skipped when the token was already refreshed before sending, so one call never triggers
        // two refreshes.
        if (response.code() == 401 && !isExpired) {
            try {
                String accessToken = tokenData.accessToken;

                boolean updatedToken = false;
                synchronized (AuthTokenInterceptor.class) {
                    // A changed stored token means another request has already refreshed it
                    if (accessToken != null && !accessToken.equals(tokensStorage.loadTokens().accessToken)) {
                        updatedToken = true;
                    } else {
                        try {
                            RefreshTokenAuthResponseSuccess tokens = api.refreshToken(new RefreshTokenAuthRequest(
                                    tokenData.refreshToken));

                            tokensStorage.saveTokens(TokenData.create(tokenData.sessionToken,
                                    tokens.getRefreshToken(),
                                    tokens.getAccessToken(),
                                    tokens.getExpiresIn()));

                            updatedToken = true;
                        } catch (Exception e) {
                        }
                    }
                }

                // The retry happens at most once, and the first response is closed before it.
                if (updatedToken) {
                    // header() replaces the earlier Authorization value rather than adding a
                    // second one.
                    reqBuilder.header(
                            "Authorization",
                            "Bearer " + tokensStorage.loadTokens().accessToken
                    );

                    response.close();
                    return chain.proceed(reqBuilder.build());
                }
            } catch (Throwable ignored) {
            }
        }

        return response;
    }
}
