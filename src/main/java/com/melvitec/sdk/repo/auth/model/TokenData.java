/*
 * Immutable, serializable holder of session, refresh and access tokens plus the instant they stop
 * being valid.
 */
package com.melvitec.sdk.repo.auth.model;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class TokenData implements Serializable {
    public final String sessionToken;
    public final String refreshToken;
    public final String accessToken;
    public final Instant tokenExpirationDate;

    private TokenData(String sessionToken, String refreshToken, String accessToken,
                      Instant tokenExpirationDate) {
        this.sessionToken = sessionToken;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.tokenExpirationDate = tokenExpirationDate;
    }

    /**
     * Expiry is computed from the clock at creation: a lifetime of 3600 gives an instant one hour
     * after create runs. A lifetime of 0 or less yields a token that is already, or almost at
     * once, expired.
     */
    public static TokenData create(String sessionToken, String refreshToken, String accessToken,
                                   int lifetimeInSeconds) {
        return new TokenData(sessionToken, refreshToken, accessToken,
                Instant.now()
                        .plusSeconds(lifetimeInSeconds)
        );
    }

    /**
     * True only when none of the three tokens is null; the expiry instant is not checked here.
     */
    public boolean isComplete() {
        return sessionToken != null && accessToken != null && refreshToken != null;
    }

    public boolean isExpired() {
        // A missing expiry instant counts as expired.
        return tokenExpirationDate == null || Instant.now().isAfter(tokenExpirationDate);
    }

    @Override
    public String toString() {
        return "TokenData{" +
                "sessionToken='" + sessionToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", tokenExpirationDate=" + tokenExpirationDate +
                '}';
    }
}
