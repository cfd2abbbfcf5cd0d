/*
 * Holds the identity shared by user models: id, first name, last name and image, each mapped by
 * Gson to its JSON key. Equality and hashing use the id alone, and equals requires the exact same
 * runtime class, so a UserBase and a User with one id are never equal.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * SDK model
 **/
public class UserBase implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("image")
    private ImageInfo image;

    /**
     * The image under the name the employee and profile screens use.
     */
    public ImageInfo getPhoto() {
        return getImage();
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    /**
     * Changing the id of an object already stored in a HashSet, or used as a HashMap key, changes
     * its hash, so the collection can no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    /**
     * Two instances whose ids are both null compare equal, since Objects.equals treats two nulls
     * as equal, and hashCode then gives both the value 31.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBase user = (UserBase) o;
        return Objects.equals(getId(), user.getId());
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "UserBase {" +
                "id='" + getId() +
                "', name='" + getName() +
                "', lastName='" + getLastName() +
                "', image='" + getImage() +
                "'}";
    }
}
