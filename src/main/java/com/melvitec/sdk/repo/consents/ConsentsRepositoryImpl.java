/*
 * Loads explicit consents from the server, caches the last response in memory, and derives from it
 * the subset still awaiting an answer. fetchExplicitConsents is the only path to the cache: it
 * calls the API when forced or when nothing is cached. The unconfirmed-consent queries all pass
 * through it before buildUnconfirmedConsents filters the result. saveConsents sends the edits and
 * clears the cache only after the PUT succeeds, so the next read goes back to the server.
 */
package com.melvitec.sdk.repo.consents;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.CommunicationChannelConsent;
import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.CommunicationChannelType;
import com.melvitec.sdk.model.DeviceConsent;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsent;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentRequest;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.model.ExplicitConsentType;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class ConsentsRepositoryImpl implements ConsentsRepository {

    private final RemotoApiSync remotoApiSync;
    private final Gson gson;

    public ConsentsRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    /**
     * Last fetched response. Null means nothing is cached, which makes the next fetch call the API
     * even without forceRefresh.
     */
    private ExplicitConsentResponse explicitConsentResponse;

    /**
     * Keeps only consents whose value is still null and whose name is neither UNPARSED nor NONE. A
     * null source yields three empty lists rather than null. Device entries are rebuilt: a device
     * with consents [A with null value, B with a value] becomes a new DeviceConsent holding [A]
     * with the same device number, and a device with nothing left is dropped. Channel consents are
     * filtered only against NONE.
     */
    private UnconfirmedConsents buildUnconfirmedConsents(ExplicitConsentResponse source) {
        UnconfirmedConsents result = new UnconfirmedConsents();
        List<ExplicitConsent> userConsents = new ArrayList<>();
        List<DeviceConsent> deviceConsents = new ArrayList<>();
        List<CommunicationChannelConsent> channelConsents = new ArrayList<>();
        if (source != null) {
            for (ExplicitConsent consent : source.getUserConsents()) {
                if (consent.getName() != ExplicitConsentType.UNPARSED
                        && consent.getName() != ExplicitConsentType.NONE && consent.getValue() == null) {
                    userConsents.add(consent);
                }
            }
            for (DeviceConsent consent : source.getDeviceConsents()) {
                List<ExplicitConsent> validConsents = new ArrayList<>();
                for (ExplicitConsent explicitConsent : consent.getConsents()) {
                    if (explicitConsent.getName() != ExplicitConsentType.UNPARSED
                            && explicitConsent.getName() != ExplicitConsentType.NONE && explicitConsent.getValue() == null) {
                        validConsents.add(explicitConsent);
                    }
                }
                if (!validConsents.isEmpty()) {
                    // A new object is built instead of trimming the source entry, so the cached
                    // response is left unchanged.
                    DeviceConsent validDeviceConsent = new DeviceConsent();
                    validDeviceConsent.setConsents(validConsents);
                    validDeviceConsent.setDeviceNumber(consent.getDeviceNumber());
                    deviceConsents.add(validDeviceConsent);
                }
            }

            for (CommunicationChannelConsent consent : source.getCommunicationChannels()) {
                if (consent.getName() != CommunicationChannelType.NONE && consent.getValue() == null) {
                    channelConsents.add(consent);
                }
            }
        }

        result.setUserConsents(userConsents);
        result.setDeviceConsents(deviceConsents);
        result.setCommunicationChannels(channelConsents);
        return result;
    }

    @Override
    public void saveConsents(List<ExplicitConsentEdit> userConsents, List<DeviceConsentEdit> deviceConsents, List<CommunicationChannelConsentEdit> channelConsents) throws RemotoApiException {
        try {
            remotoApiSync.putExplicitConsent(new ExplicitConsentRequest(userConsents, deviceConsents, channelConsents));
            // Cleared only after the PUT returns; if the PUT throws, the old cached response stays
            // in place.
            clearCache();

        } catch (HttpException e) {
            // Retrofit's HttpException is converted by a default handler with no status-specific
            // mappings.
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public UnconfirmedConsents fetchUnconfirmedConsents(boolean forceRefresh) throws RemotoApiException {
        return buildUnconfirmedConsents(fetchExplicitConsents(forceRefresh));
    }

    @Override
    public UnconfirmedConsents getUnconfirmedConsents() throws RemotoApiException {
        return fetchUnconfirmedConsents(false);
    }

    @Override
    public ExplicitConsentResponse fetchExplicitConsents(boolean forceRefresh) throws RemotoApiException {
        // Example: fetchExplicitConsents(false) right after saveConsents finds the cache null and
        // calls the API. A second call then returns the same cached object.
        if (forceRefresh || explicitConsentResponse == null) {
            try {
                explicitConsentResponse = remotoApiSync.getExplicitConsent();
            } catch (HttpException e) {
                throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
            }
        }
        return explicitConsentResponse;
    }

    @Override
    public boolean hasUnconfirmedConsents(boolean forceRefresh) throws RemotoApiException {
        return fetchUnconfirmedConsents(forceRefresh).hasAnyConsents();
    }

    public void clearCache() {
        explicitConsentResponse = null;
    }
}
