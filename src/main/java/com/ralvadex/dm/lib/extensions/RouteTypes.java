/*
 * Maps a route's numeric rank onto DrivingRank by ordinal, so rank 0 gives the first constant. A
 * null rank gives UNKNOWN, and a rank outside the enum's range throws.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.HistoryItemRoute;
import com.ralvadex.dm.lib.features.rcc.vehicle.DrivingRank;

public class RouteTypes {
    public static DrivingRank getRouteType(HistoryItemRoute itemRoute) {
        DrivingRank type = DrivingRank.UNKNOWN;
        if (itemRoute.getRank() != null) {
            type = DrivingRank.values()[itemRoute.getRank()];
        }
        return type;
    }
}
