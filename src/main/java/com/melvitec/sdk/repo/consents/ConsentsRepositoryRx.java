package com.melvitec.sdk.repo.consents;

import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;

import g.a.b;
import g.a.v;

import java.util.List;

/**
 * Rx versions of ConsentsRepository; every call is deferred until subscription.
 */
public interface ConsentsRepositoryRx {

    b saveConsents(
            List<ExplicitConsentEdit> userConsents,
            List<DeviceConsentEdit> deviceConsents,
            List<CommunicationChannelConsentEdit> channelConsents);

    v<UnconfirmedConsents> fetchUnconfirmedConsents(boolean forceRefresh);

    v<UnconfirmedConsents> getUnconfirmedConsents();

    v<ExplicitConsentResponse> fetchExplicitConsents(boolean forceRefresh);

    /**
     * Reload has the same meaning as forceRefresh.
     */
    v<Boolean> hasUnconfirmedConsents(boolean reload);

    /**
     * Uses the cache when present and fetches from the server only when it is empty.
     */
    v<Boolean> hasCachedUnconfirmedConsents();
}
