/*
 * Read-only list of RowIndicator entries for one display row.
 */
package com.ralvadex.dm.lib.features.rcc.vehicle;

import java.util.Collections;
import java.util.List;

public class IndicatorRow {
    public final List<RowIndicator> rows;

    /**
     * Wraps the caller's list in an unmodifiable view, so later changes to that list still show
     * through, and a null list throws NullPointerException.
     */
    public IndicatorRow(List<RowIndicator> indicators) {
        this.rows = Collections.unmodifiableList(indicators);
    }

    public static IndicatorRow empty() {
        return new IndicatorRow(Collections.emptyList());
    }

    public boolean hasItems() {
        return !rows.isEmpty();
    }
}
