/*
 * Contract for reading and saving a user's explicit, per-device and communication-channel
 * consents. Every method may throw RemotoApiException, and the forceRefresh flags let callers ask
 * for a fresh server read instead of an earlier result.
 */
package com.melvitec.sdk.repo.consents;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;

import java.util.List;

public interface ConsentsRepository {

    void saveConsents(
            List<ExplicitConsentEdit> userConsents,
            List<DeviceConsentEdit> deviceConsents,
            List<CommunicationChannelConsentEdit> channelsConsents)
            throws RemotoApiException;

    UnconfirmedConsents fetchUnconfirmedConsents(boolean forceRefresh)
            throws RemotoApiException;

    /**
     * Takes no refresh flag; in ConsentsRepositoryImpl it is the same as
     * fetchUnconfirmedConsents(false).
     */
    UnconfirmedConsents getUnconfirmedConsents()
            throws RemotoApiException;

    ExplicitConsentResponse fetchExplicitConsents(boolean forceRefresh)
            throws RemotoApiException;

    boolean hasUnconfirmedConsents(boolean forceRefresh)
            throws RemotoApiException;
}
