package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.model.NationalSalesCompany;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Session state machine: each method recomputes a UserRole and publishes it to observe(), so
 * callers should use the returned role rather than read currentRole() right away.
 */
public interface UserSessionManager extends TokenProvider {

    /**
     * This method resets all session settings, clears cache and logging out from server.
     */
    Single<UserRole> reset();

    /**
     * This method initializes this session manager and resolves the role from the stored auth tokens.
     */
    Single<UserRole> init(boolean anyUser);

    /**
     * This method should be called after user authenticated.
     * Fetches required data - user, vehicles, settings etc. Set up device tokens.
     */
    Single<UserRole> login(NationalSalesCompany company);

    /**
     * Recalculates the role from the current vehicle selection and returns the next step.
     */
    Single<SessionNextStep> nextStep();

    /**
     * This function switch user's session to the new company.
     */
    Single<UserRole> switchCompany(NationalSalesCompany company);

    /**
     * This method returns latest session role that was calculated.
     */
    UserRole currentRole();

    /**
     * Kotlin callers' name for currentRole().
     */
    default UserRole getCurrentRole() {
        return currentRole();
    }

    /**
     * Returns live roles.
     */
    Observable<UserRole> observe();

    /**
     * The current role under the names some presenters ask for it by.
     */
    default UserRole getUserRole() {
        return currentRole();
    }

    default UserRole getSession() {
        return currentRole();
    }
}
