/*
 * A feedback message with its dealer id and type, read from JSON by Gson. The fields have no
 * setters, so apart from deserialization an instance keeps its default null values.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feedback implements Serializable {
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("message")
    private String message;
    /**
     * Holds a FeedbackType, whose JSON form is the string "0", "1" or "2".
     */
    @SerializedName("type")
    private FeedbackType type;

    /**
     * Gets dealerId
     * @return dealerId
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * Gets message
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets type
     * @return type
     */
    public FeedbackType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Feedback {" +
               "message='" + getMessage() + "'" +
               ", dealerId='" + getDealerId() + "'" +
               ", type='" + getType() + "'" +
               '}';
    }
}
