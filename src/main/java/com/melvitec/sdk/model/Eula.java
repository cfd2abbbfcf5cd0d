package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A licence agreement with its text: content is the agreement itself, document holds its
 * localized title.
 */
public class Eula extends EulaShort {

    @SerializedName("content")
    private String content;

    @SerializedName("document")
    private EulaDocument document;

    @SerializedName("isActual")
    private Boolean actual;

    public String getContent() {
        return content;
    }

    public EulaDocument getDocument() {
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
