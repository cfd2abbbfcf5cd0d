/*
 * Gson model of a dated text message; DeviceState2 holds one as its summary.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.ralvadex.dm.lib.app.model.BaseItem;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

public class StatusMessage extends BaseItem {
    @SerializedName("date")
    private LocalDateTime date;
    @SerializedName("message")
    private String message;
}
