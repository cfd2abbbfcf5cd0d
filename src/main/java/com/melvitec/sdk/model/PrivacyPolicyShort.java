/*
 * Short reference to a privacy policy (id, link, version) whose identity is the id alone.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PrivacyPolicyShort implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("version")
    private String version;



    /**
     * Gson can build the object through this constructor; all three fields stay null until it
     * fills them from the JSON.
     */
    public PrivacyPolicyShort() {
    }

    /**
     * Builds a fresh instance through the three-argument constructor; sharing the strings is
     * harmless because String is immutable.
     */
    public PrivacyPolicyShort copy() {
        return new PrivacyPolicyShort(this.getId(), this.getLink(), this.getVersion());
    }

    public String getLink() {
        return link;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrivacyPolicyShort that = (PrivacyPolicyShort) o;
        // Only id counts: two policies with the same id but a different link or version are equal,
        // and two null ids are equal too.
        return Objects.equals(this.getId(), that.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes id alone, matching equals so that equal policies land in the same hash bucket.
        return Objects.hash(this.getId());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivacyPolicyShort {");
        sb.append("id='").append(getId()).append('\'');
        sb.append(", link='").append(getLink()).append('\'');
        sb.append(", version='").append(getVersion()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public PrivacyPolicyShort(
            String id,
            String link,
            String version
    ) {
        this.id = id;
        this.link = link;
        this.version = version;
    }
}
