/*
 * Compares road-assistance items first by a key derived from each item's type. Only when the keys
 * tie does it compare distances from the stored location to each item's dealer coordinates.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.melvitec.sdk.model.RoadAssistanceItem;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.extensions.RoadAssistanceOrderSort;

import java.util.Comparator;

/**
 * Orders items by their sort key; items with equal keys are ordered by distance from the location.
 */
public class DistanceComparator implements Comparator<RoadAssistanceItem> {
    /**
     * May be null; then items with equal keys compare as equal.
     */
    private final GeoPoint location;

    public DistanceComparator(GeoPoint location) {
        this.location = location;
    }
    @Override
    public int compare( RoadAssistanceItem o1, RoadAssistanceItem o2) {
        int result;
        int s1 = RoadAssistanceOrderSort.sortKey(o1.getType());
        int s2 = RoadAssistanceOrderSort.sortKey(o2.getType());
        // Distances are computed only when the keys tie, so items of differently keyed types are
        // ordered without the location.
        if (s1 == s2 && location != null) {
            Double distance1 = null;
            // An item without dealer info, or missing either coordinate, gets no distance.
            if (o1.getDealerInfo() != null && o1.getDealerInfo().getLatitude() != null && o1.getDealerInfo().getLongitude() != null) {
                distance1 = DisplayUtils2.distance(location.latitude,location.longitude,o1.getDealerInfo().getLatitude(),o1.getDealerInfo().getLongitude());
            }
            Double distance2 = null;
            if (o2.getDealerInfo() != null && o2.getDealerInfo().getLatitude() != null && o2.getDealerInfo().getLongitude() != null) {
                distance2 = DisplayUtils2.distance(location.latitude,location.longitude,o2.getDealerInfo().getLatitude(),o2.getDealerInfo().getLongitude());
            }
            if( distance1 != null && distance2 != null) {
                result = Double.compare(distance1, distance2);
            } else if( distance1 != null) {
                result = 1;
            } else if (distance2 != null) {
                result = -1;
            } else {
                result = 0;
            }
        } else {
                // Different keys give ascending key order; for example, keys 1 and 3 give -2,
                // which puts the first item earlier.
                result = s1 - s2;
        }
        return result;
    }
}
