/*
 * Holds the single flag Gson reads from JSON under the key "required". Unlike most models here, it
 * does not implement Serializable.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class EmailSettings {

    @SerializedName("required")
    private Boolean required;

    public Boolean getRequired() {
        return required;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmailSettings {");
        builder.append("required='").append(getRequired()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
