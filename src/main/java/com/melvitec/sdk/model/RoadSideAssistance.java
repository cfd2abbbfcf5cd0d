package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RoadSideAssistance implements Serializable {

    @SerializedName("state")
    private RoadSideAssistanceState state;

    public RoadSideAssistanceState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "RoadSideAssistance {"
                + "state='" + state + "'"
                + "}";
    }
}
