package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A question to a dealer.
 */
public class QuestionBase implements Serializable {

    @SerializedName("text")
    private String text;

    public QuestionBase() {
    }

    public QuestionBase(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "QuestionBase {"
                + "text='" + text + "'"
                + "}";
    }
}
