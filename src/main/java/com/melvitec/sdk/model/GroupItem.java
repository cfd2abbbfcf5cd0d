/*
 * A group entry with an id, a description and an enabled flag, filled by Gson from JSON.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupItem implements Serializable {
    @SerializedName("description")
    private String description;
    /**
     * This is a boxed Boolean, so a reply without "enabled" leaves it null. Unboxing getEnabled()
     * in an if statement would then throw a NullPointerException.
     */
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("groupId")
    private String groupId;

    /**
     * Gets description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets groupId
     * @return groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Gets enabled
     * @return enabled
     */
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Prints the group id first, then the flag and the description.
     */
    @Override
    public String toString() {
        return "GroupItem {" +
               "groupId='" + getGroupId() + "'" +
               ", enabled='" + getEnabled() + "'" +
               ", description='" + getDescription() + "'" +
               '}';
    }
}
