package com.ralvadex.dm.lib.history.filter;

import com.melvitec.sdk.model.HistoryItemBeginingOfTime;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

public class HistoryItemHolder {
    private HistoryItemBeginingOfTime item;

    /**
     * The vehicle argument is accepted but not stored; only the history item is kept.
     */
    public HistoryItemHolder(HistoryItemBeginingOfTime item, UserVehicle userVehicle) {
        this.item = item;
    }

    public HistoryItemBeginingOfTime getItem() {
        return item;
    }
}
