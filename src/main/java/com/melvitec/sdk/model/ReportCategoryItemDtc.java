package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One diagnostic trouble code.
 */
public class ReportCategoryItemDtc implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("text")
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ReportCategoryItemDtc {"
                + "code='" + code + "'"
                + ", text='" + text + "'"
                + "}";
    }
}
