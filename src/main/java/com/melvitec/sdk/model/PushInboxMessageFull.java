package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import org.threeten.bp.Instant;

/**
 * One inbox message. entityId is the id of what the message is about (an offer, a request, a
 * dealer), read according to eventType.
 */
@Getter
public class PushInboxMessageFull implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("entityId")
    private String entityId;

    @SerializedName("eventType")
    private PushInboxEventType eventType;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private ImageInfo image;

    @SerializedName("createdAt")
    private Instant createdAt;

    @SerializedName("dealerDate")
    private Instant dealerDate;

    @SerializedName("isRead")
    private boolean read;

    /**
     * For special offers, how many offers the message stands for.
     */
    @SerializedName("count")
    private Integer count;

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PushInboxMessageFull that = (PushInboxMessageFull) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "PushInboxMessageFull {id='" + id + "', entityId='" + entityId + "', eventType='" + eventType
                + "', isRead='" + read + "'}";
    }
}
