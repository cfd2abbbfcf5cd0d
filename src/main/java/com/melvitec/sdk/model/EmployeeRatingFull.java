/*
 * Adds a creation instant and a UserBase to the message and rating inherited from EmployeeRating.
 * EmployeeRatingResponse holds a list of these as its history.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class EmployeeRatingFull extends EmployeeRating {

    @SerializedName("created")
    private Instant created;

    @SerializedName("user")
    private UserBase user;

    public Instant getCreated() {
        return created;
    }

    public UserBase getUser() {
        return user;
    }

    /**
     * Reads the inherited message and rating through the parent getters, because those fields are
     * private to EmployeeRating.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmployeeRatingFull {");
        builder.append("message='").append(getMessage()).append("'");
        builder.append(", rating='").append(getRating()).append("'");
        builder.append(", created='").append(getCreated()).append("'");
        builder.append(", user='").append(getUser()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
