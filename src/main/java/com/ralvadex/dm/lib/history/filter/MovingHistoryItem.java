package com.ralvadex.dm.lib.history.filter;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.VehicleAccessType;

/**
 * History item carrying a moving state; the access type argument is not stored.
 */
public class MovingHistoryItem extends HistoryItem {
    private final MovingState movingState;

    public MovingHistoryItem(MovingState movingState, VehicleAccessType vehicleAccessType) {
        this.movingState = movingState;
    }

    public MovingState getMovingState() {
        return movingState;
    }
}
