package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProtocolInfo implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ProtocolInfo {"
                + "name='" + name + "'"
                + ", version='" + version + "'"
                + "}";
    }
}
