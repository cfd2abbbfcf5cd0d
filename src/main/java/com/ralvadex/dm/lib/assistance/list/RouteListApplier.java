/*
 * Wraps distance sorting as an RxJava Function: apply casts its input to a List, hands it with the
 * GeoPoint given at construction to RoadAssistStateProvider.sortedByDistance, and returns that
 * same list object.
 */
package com.ralvadex.dm.lib.assistance.list;

import com.ralvadex.dm.lib.core.geo.GeoPoint;

import io.reactivex.functions.Function;

import java.util.List;

public final class RouteListApplier implements Function {
    public final GeoPoint dataSource;

    public RouteListApplier(GeoPoint dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object apply(Object list) {
        GeoPoint finalDataSource = dataSource;
        List items = (List) list;
        RoadAssistStateProvider.sortedByDistance(finalDataSource, items);
        return items;
    }
}
