package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class CategoryProblem implements Serializable {

    @SerializedName("reportId")
    private String reportId;

    @SerializedName("category")
    private ReportCategory category;

    /**
     * Serialized with Gson through the d_2 type as declared; a date key absent from the JSON
     * leaves it null.
     */
    @SerializedName("date")
    private Instant date;

    /**
     * Getter for the problem date; may be null.
     */
    public Instant getDate() {
        return date;
    }

    /**
     * Категория проблемы
     */

    public ReportCategory getCategory() {
        return category;
    }

    /**
     * Id репорта
     */

    public String getReportId() {
        return reportId;
    }



    @Override
    public String toString() {
        return "CategoryProblem {" +
                "reportId='" + getReportId() + '\'' +
                ", category='" + getCategory() + '\'' +
                ", date='" + getDate() + '\'' +
                '}';
    }
}
