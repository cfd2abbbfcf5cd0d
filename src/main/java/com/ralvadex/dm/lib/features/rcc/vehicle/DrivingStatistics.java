/*
 * A DrivingScore with the start and end dates of its period; its toString renders it as JSON, and
 * Gson also writes the inherited fields.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

public class DrivingStatistics extends DrivingScore {
    @SerializedName("startDate")
    private LocalDateTime startDate;
    @SerializedName("endDate")
    private LocalDateTime endDate;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
