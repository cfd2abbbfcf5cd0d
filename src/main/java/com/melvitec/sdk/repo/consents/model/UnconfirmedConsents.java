/*
 * Holds three lists of consents awaiting confirmation: explicit user consents, device consents and
 * communication channel consents. Each list starts empty, and hasAnyConsents tells whether any of
 * them has an entry. The getters hand back the stored lists themselves, so callers that add to
 * them change this object.
 */
package com.melvitec.sdk.repo.consents.model;

import com.melvitec.sdk.model.CommunicationChannelConsent;
import com.melvitec.sdk.model.DeviceConsent;
import com.melvitec.sdk.model.ExplicitConsent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnconfirmedConsents implements Serializable {
    /**
     * Starting each list empty lets hasAnyConsents call isEmpty without a null check until a
     * setter replaces the list; setters store the given list as is, so they must not receive null.
     */
    private List<ExplicitConsent> userConsents = new ArrayList<>();
    private List<DeviceConsent> deviceConsents = new ArrayList<>();
    private List<CommunicationChannelConsent> communicationChannels = new ArrayList<>();

    public List<CommunicationChannelConsent> getCommunicationChannels() {
        return communicationChannels;
    }

    public List<DeviceConsent> getDeviceConsents() {
        return deviceConsents;
    }

    public List<ExplicitConsent> getUserConsents() {
        return userConsents;
    }

    /**
     * Returns true as soon as one list is non-empty, checking user, then device, then channel
     * consents.
     */
    public boolean hasAnyConsents() {
        return !userConsents.isEmpty() || !deviceConsents.isEmpty() || !communicationChannels.isEmpty();
    }

    public void setCommunicationChannels(List<CommunicationChannelConsent> communicationChannels) {
        this.communicationChannels = communicationChannels;
    }

    public void setDeviceConsents(List<DeviceConsent> deviceConsents) {
        this.deviceConsents = deviceConsents;
    }

    public void setUserConsents(List<ExplicitConsent> userConsents) {
        this.userConsents = userConsents;
    }
}
