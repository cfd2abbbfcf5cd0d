package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A licence agreement with its text: content is the agreement itself, document its title.
 */
public class Eula extends EulaShort {

    @SerializedName("content")
    private String content;

    @SerializedName("document")
    private String document;

    @SerializedName("isActual")
    private Boolean actual;

    public String getContent() {
        return content;
    }

    public String getDocument() {
        return document;
    }

    public Boolean getActual() {
        return actual;
    }

    @Override
    public String toString() {
        return "Eula {id='" + getId() + "', link='" + getLink() + "', version='" + getVersion() + "', document='"
                + document + "', actual='" + actual + "'}";
    }
}
