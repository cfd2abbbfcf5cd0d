package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.Instant;

/**
 * A question to a dealer with the dealer's answer; visible is false for questions the user hid.
 */
public class Question extends QuestionBase {

    @SerializedName("id")
    private String id;

    @SerializedName("answer")
    private String answer;

    @SerializedName("date")
    private Instant date;

    @SerializedName("visible")
    private Boolean visible;

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public Instant getDate() {
        return date;
    }

    public Boolean getVisible() {
        return visible;
    }
    public Boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        return "Question {"
                + "id='" + id + "'"
                + ", answer='" + answer + "'"
                + ", date='" + date + "'"
                + ", visible='" + visible + "'"
                + "}";
    }
}
