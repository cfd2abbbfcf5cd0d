package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One road assistance service; dealerInfo is set for services a dealer gives.
 */
public class RoadAssistanceItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("phone")
    private String phone;

    @SerializedName("type")
    private RoadAssistanceOrderType type;

    @SerializedName("dealerInfo")
    private DealerShort dealerInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public RoadAssistanceOrderType getType() {
        return type;
    }

    public DealerShort getDealerInfo() {
        return dealerInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((RoadAssistanceItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "RoadAssistanceItem {"
                + "id='" + id + "'"
                + ", title='" + title + "'"
                + ", phone='" + phone + "'"
                + ", type='" + type + "'"
                + ", dealerInfo='" + dealerInfo + "'"
                + "}";
    }
}
