package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.threeten.bp.Instant;

/**
 * A privacy policy the user accepted, and when.
 */
public class AcceptedPrivacyPolicy implements Serializable {

    @SerializedName("privacyPolicy")
    private PrivacyPolicy privacyPolicy;

    @SerializedName("acceptedAt")
    private Instant acceptedAt;

    public PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public Instant getAcceptedAt() {
        return acceptedAt;
    }

    @Override
    public String toString() {
        return "AcceptedPrivacyPolicy {"
                + "privacyPolicy='" + privacyPolicy + "'"
                + ", acceptedAt='" + acceptedAt + "'"
                + "}";
    }
}
