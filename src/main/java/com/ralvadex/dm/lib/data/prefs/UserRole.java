package com.ralvadex.dm.lib.data.prefs;

/**
 * The flag marks roles that require a signed-in user with a company; init reuses only these.
 */
public enum UserRole {
    UNKNOWN(false),
    NO_USER(false),
    ANY_USER(false),
    POTENTIAL_USER(false),
    VERIFIED_USER(true),
    COMPETED_USER(true),
    TELEMATICS_USER(true),
    TELEMATICS_RCC_USER(true);

    private boolean isRegisteredUser;

    UserRole(boolean isRegisteredUser) {
        this.isRegisteredUser = isRegisteredUser;
    }

    /**
     * An authorized role is a signed-in user with a company, the same roles as isRegistered.
     */
    public boolean isAuthorized() {
        return isRegistered();
    }

    public boolean isRegistered() {
        return isRegisteredUser;
    }

    /**
     * The same check under the names the presenters use: a signed-in user with a company.
     */
    public boolean isLoggedIn() {
        return isRegisteredUser;
    }

    public boolean isAllowed() {
        return isRegisteredUser;
    }
}
