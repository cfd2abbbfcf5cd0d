/*
 * Describes a card level with a description, an ImageInfo and a name, all read by Gson and
 * compared by value.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BonusCardLevel {

    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private ImageInfo image;
    /**
     * The Java field is level but the JSON key is "name", so getLevel returns the JSON name value.
     */
    @SerializedName("name")
    private String level;

    public String getDescription() {
        return description;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BonusCardLevel that = (BonusCardLevel) o;
        // All three fields go through Objects.equals, so null on both sides counts as a match, and
        // the image comparison depends on ImageInfo.equals.
        return Objects.equals(description, that.description) &&
                Objects.equals(image, that.image) &&
                Objects.equals(level, that.level);
    }

    @Override
    public int hashCode() {

        // Hashes the same three fields equals compares, so equal levels share a hash code.
        return Objects.hash(description, image, level);
    }

    @Override
    public String toString() {
        return "LoyaltiCardLevel{" +
                "level='" + level + '\'' +
                ", description='" + description + '\'' +
                ", image=" + image +
                '}';
    }
}
