package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A form of address (Mr, Ms, ...) the user may pick.
 */
public class UserTitle implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((UserTitle) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
    /**
     * Same as getName.
     */
    public String getTitle() {
        return name;
    }

    @Override
    public String toString() {
        return "UserTitle {"
                + "id='" + id + "'"
                + ", name='" + name + "'"
                + "}";
    }
}
