/*
 * Maps each label placement to its string resource id; the default branch gives any value without
 * its own case the same text as NONE.
 */
package com.ralvadex.dm.lib.data.schedule;

import com.ralvadex.dm.lib.StringRes;

public enum LabelPosition {
    ABOVE, BELOW, NONE;

    public int getLabelRes() {
        switch (this) {
            case ABOVE:
                return StringRes.labelAbove;
            case BELOW:
                return StringRes.labelBelow;
            case NONE:
            default:
                return StringRes.labelNone;

        }
    }

}
