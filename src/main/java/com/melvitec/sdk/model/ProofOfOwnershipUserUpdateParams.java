package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProofOfOwnershipUserUpdateParams implements Serializable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("accessType")
    private VehicleAccessType accessType;

    public String getUserId() {
        return userId;
    }

    public VehicleAccessType getAccessType() {
        return accessType;
    }

    @Override
    public String toString() {
        return "ProofOfOwnershipUserUpdateParams {"
                + "userId='" + userId + "'"
                + ", accessType='" + accessType + "'"
                + "}";
    }
}
