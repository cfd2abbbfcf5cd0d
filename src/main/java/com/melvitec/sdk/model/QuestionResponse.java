package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class QuestionResponse implements Serializable {

    @SerializedName("questions")
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    @Override
    public String toString() {
        return "QuestionResponse {"
                + "questions='" + questions + "'"
                + "}";
    }
}
