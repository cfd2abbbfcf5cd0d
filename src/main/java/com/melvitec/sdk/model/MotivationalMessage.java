/*
 * Read-only title and text pair filled by Gson from the title and text JSON properties; with no
 * setters or constructor arguments, missing properties leave the fields null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MotivationalMessage implements Serializable {


    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "MotivationalMessage {" + ", title='" + getTitle() + '\'' +
                ", text='" + getText() + '\'' + "}";
    }
}
