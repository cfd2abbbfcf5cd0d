/*
 * Pairs an SDK row indicator kind with a numeric value; the value can be any Number subtype.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import com.melvitec.sdk.model.RemoteCarControlRowIndicator;

public class RowIndicator {
    public final RemoteCarControlRowIndicator indicator;
    public final Number value;

    public RowIndicator(RemoteCarControlRowIndicator indicator, Number value) {
        this.indicator = indicator;
        this.value = value;
    }
}
