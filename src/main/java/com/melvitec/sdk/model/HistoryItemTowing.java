/*
 * A HistoryItem with start and finish points held as plain Coordinates rather than the
 * DirectionLocation used by route entries. Its toString shows just those two points, finish first,
 * and none of the inherited fields.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class HistoryItemTowing extends HistoryItem {
    @SerializedName("finish")
    private Coordinate finish;
    @SerializedName("start")
    private Coordinate start;

    /**
     * Gets finish
     * @return finish
     */
    public Coordinate getFinish() {
        return finish;
    }

    /**
     * Gets start
     * @return start
     */
    public Coordinate getStart() {
        return start;
    }

    @Override
    public String toString() {
        return "HistoryItemTowing {" +
               "finish='" + getFinish() + "'" +
               ", start='" + getStart() + "'" +
               '}';
    }
}
