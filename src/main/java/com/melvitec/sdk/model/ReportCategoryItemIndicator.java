package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReportCategoryItemIndicator implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("severity")
    private Severity severity;

    @SerializedName("imageUrl")
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "ReportCategoryItemIndicator {"
                + "title='" + title + "'"
                + ", severity='" + severity + "'"
                + ", imageUrl='" + imageUrl + "'"
                + "}";
    }
}
