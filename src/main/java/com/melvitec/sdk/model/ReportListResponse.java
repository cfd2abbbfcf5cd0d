package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ReportListResponse implements Serializable {

    @SerializedName("items")
    private List<Report> items;

    public List<Report> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "ReportListResponse {"
                + "items='" + items + "'"
                + "}";
    }
}
