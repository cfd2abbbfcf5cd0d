/*
 * Parsed from JSON, this joins a rating value, the instant of the last user rating, a canRate flag
 * and a history list of EmployeeRatingFull entries. All of them are read-only once Gson has filled
 * them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.Instant;

public class EmployeeRatingResponse implements Serializable {

    @SerializedName("rating")
    private Integer rating;

    @SerializedName("lastUserRateDate")
    private Instant lastUserRateDate;

    /**
     * The list is null, not empty, when the key is absent. getHistory returns this list itself,
     * and toString prints each entry through its own toString inside the list's bracketed form.
     */
    @SerializedName("history")
    private List<EmployeeRatingFull> history;

    @SerializedName("canRate")
    private Boolean canRate;

    public List<EmployeeRatingFull> getHistory() {
        return history;
    }

    public Instant getLastUserRateDate() {
        return lastUserRateDate;
    }

    public Integer getRating() {
        return rating;
    }

    public Boolean getCanRate() {
        return canRate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmployeeRatingResponse {");
        builder.append("rating='").append(getRating()).append("'");
        builder.append(", lastUserRateDate='").append(getLastUserRateDate()).append("'");
        builder.append(", history='").append(getHistory()).append("'");
        builder.append(", canRate='").append(getCanRate()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
