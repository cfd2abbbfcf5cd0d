/*
 * Wraps a question for the list together with the question shown before it, so a row can tell
 * whether it starts a new day.
 */
package com.ralvadex.dm.lib.questions.model;

import com.melvitec.sdk.model.Question;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

import org.threeten.bp.Instant;
import org.threeten.bp.Period;

public class QuestionItem {

    private final Question question;
    private final Question previous;

    public QuestionItem(Question question, Question previous) {
        this.question = question;
        this.previous = previous;
    }

    public Instant getDate() {
        return question.getDate();
    }

    public String getTitle() {
        return question.getText();
    }

        public boolean isHidden() {
            return !question.isVisible();
        }

    public boolean isNewDay() {
        // A null previous question means this is the first row, which always starts a day;
        // otherwise dates are compared in the user's local zone, so 23:50 and 00:10 the next day
        // count as different days.
        if (previous == null) return true;
        return !DateTimeUtilsKt.toUserLocalDate(previous.getDate()).equals(DateTimeUtilsKt.toUserLocalDate(question.getDate()));
    }
}
