package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The document part of an agreement: its title in the user's language, under "localization".
 */
public class EulaDocument implements Serializable {

    @SerializedName("localization")
    private Localization localization;

    public Localization getLocalization() {
        return localization;
    }

    @Override
    public String toString() {
        return "EulaDocument {localization='" + localization + "'}";
    }

    /**
     * The document's texts in one language.
     */
    public static class Localization implements Serializable {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "Localization {title='" + title + "'}";
        }
    }
}
