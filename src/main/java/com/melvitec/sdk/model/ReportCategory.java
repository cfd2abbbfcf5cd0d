package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One part of a health report.
 */
public class ReportCategory implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("severity")
    private Severity severity;

    @SerializedName("indicators")
    private List<ReportCategoryItemIndicator> indicators;

    @SerializedName("dtcItems")
    private List<ReportCategoryItemDtc> dtcItems;

    public String getTitle() {
        return title;
    }

    public Severity getSeverity() {
        return severity;
    }

    public List<ReportCategoryItemIndicator> getIndicators() {
        return indicators;
    }

    public List<ReportCategoryItemDtc> getDtcItems() {
        return dtcItems;
    }

    /** The category's trouble codes, under the name the report's status uses (the backend sends one list). */
    public List<ReportCategoryItemDtc> getErrors() {
        return dtcItems;
    }

    @Override
    public String toString() {
        return "ReportCategory {"
                + "title='" + title + "'"
                + ", severity='" + severity + "'"
                + ", indicators='" + indicators + "'"
                + ", dtcItems='" + dtcItems + "'"
                + "}";
    }
}
