package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.threeten.bp.Instant;

/**
 * A EULA the user accepted, and when.
 */
public class AcceptedEula implements Serializable {

    @SerializedName("eula")
    private Eula eula;

    @SerializedName("acceptedAt")
    private Instant acceptedAt;

    public Eula getEula() {
        return eula;
    }

    public Instant getAcceptedAt() {
        return acceptedAt;
    }

    @Override
    public String toString() {
        return "AcceptedEula {"
                + "eula='" + eula + "'"
                + ", acceptedAt='" + acceptedAt + "'"
                + "}";
    }
}
