package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import org.threeten.bp.Instant;

/**
 * A vehicle health report.
 */
public class Report implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("state")
    private ReportState state;

    @SerializedName("severity")
    private Severity severity;

    @SerializedName("date")
    private Instant date;

    @SerializedName("timestamp")
    private Instant timestamp;

    @SerializedName("updatedAt")
    private Instant updatedAt;

    @SerializedName("categories")
    private List<ReportCategory> categories;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ReportState getState() {
        return state;
    }

    public void setState(ReportState state) {
        this.state = state;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public Instant getDate() {
        return date;
    }

    public void setDate(Instant date) {
        this.date = date;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Instant timestamp) {
        this.timestamp = timestamp;
    }

    public Instant getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Instant updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<ReportCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<ReportCategory> categories) {
        this.categories = categories;
    }

    /** The report's categories, under the name its list screen uses (the backend sends one list). */
    public List<ReportCategory> getItems() {
        return categories;
    }

    public void setItems(List<ReportCategory> items) {
        this.categories = items;
    }

    @Override
    public String toString() {
        return "Report {"
                + "id='" + id + "'"
                + ", code='" + code + "'"
                + ", state='" + state + "'"
                + ", severity='" + severity + "'"
                + ", date='" + date + "'"
                + ", timestamp='" + timestamp + "'"
                + ", updatedAt='" + updatedAt + "'"
                + ", categories='" + categories + "'"
                + "}";
    }
}
