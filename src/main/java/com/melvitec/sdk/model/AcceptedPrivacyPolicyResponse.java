package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The privacy policies a user accepted.
 */
public class AcceptedPrivacyPolicyResponse implements Serializable {

    @SerializedName("policies")
    private List<AcceptedPrivacyPolicy> policies;

    public List<AcceptedPrivacyPolicy> getPolicies() {
        return policies;
    }
    /**
     * Same list as getPolicies.
     */
    public List<AcceptedPrivacyPolicy> getAcceptedPrivacyPolicies() {
        return policies;
    }

    @Override
    public String toString() {
        return "AcceptedPrivacyPolicyResponse {"
                + "policies='" + policies + "'"
                + "}";
    }
}
