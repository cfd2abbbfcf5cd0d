/*
 * RxJava counterpart of the consents repository, exposing each query as a Single and the save as a
 * Completable.
 */
package com.melvitec.sdk.repo.consents;

import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ConsentsRepositoryRx {

    Completable saveConsents(
            List<ExplicitConsentEdit> userConsents,
            List<DeviceConsentEdit> deviceConsents,
            List<CommunicationChannelConsentEdit> channelConsents);

    /**
     * forceRefresh is passed through to the blocking repository.
     */
    Single<UnconfirmedConsents> fetchUnconfirmedConsents(boolean forceRefresh);

    Single<UnconfirmedConsents> getUnconfirmedConsents();

    Single<ExplicitConsentResponse> fetchExplicitConsents(boolean forceRefresh);

    /**
     * reload plays the role of forceRefresh.
     */
    Single<Boolean> hasUnconfirmedConsents(boolean reload);

    /**
     * Adds a variant with no flag; in ConsentsRepositoryRxImpl it is
     * hasUnconfirmedConsents(false).
     */
    Single<Boolean> hasCachedUnconfirmedConsents();
}
