/*
 * A rating number with an optional message. It is either parsed from JSON or built with the
 * two-argument constructor, and EmployeeRatingFull extends it with a creation instant and a user.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeRating implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("rating")
    private Integer rating;

    /**
     * Leaves both fields null so Gson can fill them. EmployeeRatingFull declares no constructor,
     * so its implicit one calls this one.
     */
    public EmployeeRating() {
    }

    public String getMessage() {
        return message;
    }

    public Integer getRating() {
        return rating;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmployeeRating {");
        builder.append("message='").append(getMessage()).append("'");
        builder.append(", rating='").append(getRating()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public EmployeeRating(String message, Integer rating) {
        this.message = message;
        this.rating = rating;
    }
}
