package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A privacy policy: a link to its page and its title and text in the user's language.
 */
public class PrivacyPolicy implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("version")
    private String version;

    @SerializedName("content")
    private Content content;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getVersion() {
        return version;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((PrivacyPolicy) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "PrivacyPolicy {id='" + id + "', link='" + link + "', version='" + version + "'}";
    }

    public static class Content implements Serializable {

        @SerializedName("localized")
        private Text localized;

        public Text getLocalized() {
            return localized;
        }
    }

    public static class Text implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("text")
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
