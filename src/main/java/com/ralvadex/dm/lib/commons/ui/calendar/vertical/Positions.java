/*
 * Factory for Bounds; a single position is stored with last set to -1, meaning there is no end.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

public final class Positions {

    public static Bounds createRange(int first, int last) {
        return new Bounds.BoundsImpl(first, last);
    }

    public static Bounds createSingle(int value) {
        return new Bounds.BoundsImpl(value, -1);
    }
}
