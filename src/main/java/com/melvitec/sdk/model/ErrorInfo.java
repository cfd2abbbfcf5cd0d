/*
 * An error message read from JSON, readable through two getters that return the same field.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    @SerializedName("message")
    private String message;

    /**
     * Both getMessage and getErrorTitle read this one field, so there is no separate title field
     * to keep in step.
     */
    public String getMessage() {
        return message;
    }

    /** The message, which error screens show as their title. */
    public String getErrorTitle() {
        return message;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ErrorInfo {");
        builder.append("message='").append(getMessage()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
