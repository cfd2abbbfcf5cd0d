/*
 * Response counterpart of the inbox settings request, holding the retention period Gson reads from
 * "retentionPeriod"; it exposes only a getter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class NotificationInboxSettingsResponse implements Serializable {

    @SerializedName("retentionPeriod")
    private RetentionPeriod retentionPeriod;

    @Override
    public String toString() {
        return "NotificationInboxSettingsResponse {retentionPeriod='" + getRetentionPeriod() + "'}";
    }

}
