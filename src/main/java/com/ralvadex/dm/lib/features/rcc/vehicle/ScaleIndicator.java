/*
 * Pairs an SDK scale indicator kind with an integer value.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.melvitec.sdk.model.RemoteCarControlScaleIndicator;

public class ScaleIndicator {
    public final RemoteCarControlScaleIndicator indicator;
    public final Integer value;

    public ScaleIndicator(RemoteCarControlScaleIndicator indicator,
                          Integer value) {
        this.indicator = indicator;
        this.value = value;
    }

    /**
     * True when the indicator is null or NONE, or the value is null; for example, (NONE, 50)
     * counts as unavailable.
     */
    public boolean isUnavailable() {
        return indicator == null || indicator == RemoteCarControlScaleIndicator.NONE || value == null;
    }

    public static ScaleIndicator unavailable() {
        return null;
    }
}
