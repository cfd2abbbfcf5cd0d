/*
 * Request body carrying the inbox retention period under "retentionPeriod"; Lombok setters let
 * callers fill it before Gson writes it out.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
@Getter @Setter
public class NotificationInboxSettingsRequest implements Serializable {

    @SerializedName("retentionPeriod")
    private RetentionPeriod retentionPeriod;

    @Override
    public String toString() {
        return "NotificationInboxSettingsRequest {retentionPeriod='" + getRetentionPeriod() + "'}";
    }

}
