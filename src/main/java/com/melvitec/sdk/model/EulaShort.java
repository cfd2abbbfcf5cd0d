/*
 * A short EULA reference with an id, a link and a version. Equality and hashing go by the id
 * alone, so two entries with the same id but different versions count as one in sets and maps.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class EulaShort implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    @SerializedName("version")
    private String version;

    public EulaShort() {
    }

    /**
     * Builds a new instance from the three current values. The values are strings, which cannot
     * change, so the copy and the source share nothing mutable.
     */
    public EulaShort copy(){
        return new EulaShort(getId(), getLink(), getVersion());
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
        // Compares classes with getClass rather than instanceof, so an instance of a subclass
        // never equals a plain EulaShort.
        if (o == null || getClass() != o.getClass()) return false;
        EulaShort es = (EulaShort) o;
        return Objects.equals(this.getId(), es.getId());
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals; two objects whose ids are both null are equal and
        // have the same hash.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EulaShort {");
        builder.append("id='").append(getId()).append("'");
        builder.append(", link='").append(getLink()).append("'");
        builder.append(", version='").append(getVersion()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public EulaShort(String id, String link, String version) {
        this.id = id;
        this.link = link;
        this.version = version;
    }
}
