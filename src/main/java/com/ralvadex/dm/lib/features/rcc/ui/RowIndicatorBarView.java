/*
 * Shows vehicle indicators as a row of icon-and-text items, at most three of them.
 * setRowIndicatorsData rebuilds every child view from an IndicatorRow: it skips NONE entries and
 * any entry that createItemView turns into null. createItemView picks the icon and the formatter
 * call for each indicator type. setFormatter must be called before the data is set, because with
 * no formatter every entry yields null and the bar stays empty.
 */
package com.ralvadex.dm.lib.features.rcc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melvitec.sdk.model.RemoteCarControlRowIndicator;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.rcc.vehicle.IndicatorRow;
import com.ralvadex.dm.lib.features.rcc.vehicle.RowIndicator;

public class RowIndicatorBarView extends LinearLayout {

    private IndicatorRow rowIndicators = IndicatorRow.empty();
    private ValueFormatter formatter;

    public RowIndicatorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Returns null when the value is missing, when no formatter has been set yet, or when the
     * indicator type has no case below. The caller drops null items instead of showing an empty
     * slot.
     */
    private RowIndicatorItemView createItemView(RowIndicator indicator) {
        if (indicator.value == null || formatter == null) {
            return null;
        }
        RowIndicatorItemView item = new RowIndicatorItemView(getContext());
        switch (indicator.indicator) {
            case RPM: {
                item.setIcon(DrawableRes.ic_indicator_rpm);
                item.setText(formatter.formatCountWithUnit(indicator.value));
                return item;
            }
            case EV_BATTERY: {
                item.setIcon(DrawableRes.ic_indicator_ev_battery);
                item.setText(formatter.formatPercent(indicator.value));
                return item;
            }
            case VOLTAGE: {
                item.setIcon(DrawableRes.ic_indicator_voltage);
                item.setText(formatter.formatNumberOption(indicator.value, true));
                return item;
            }
            case OUTSIDE_TEMPERATURE: {
                item.setIcon(DrawableRes.ic_indicator_outside_temperature);
                item.setText(formatter.formatWeight(indicator.value));
                return item;
            }
        }
        return null;
    }

    /**
     * Zero size with weight 1 makes the layout share the space equally among the added items, so a
     * single item fills the bar and three items take a third each.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * Called from the constructor with the empty default row, so the bar starts with no children.
     */
    private void initialize() {
        this.setRowIndicatorsData(this.rowIndicators);
    }

    /**
     * Only stores the formatter and does not rebuild the shown items; call setRowIndicatorsData
     * again to apply it.
     */
    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setRowIndicatorsData(IndicatorRow indicators) {
        this.rowIndicators = indicators;
        // Clears the old items first, so repeated calls replace the row instead of adding to it.
        removeAllViews();
        if (this.rowIndicators.hasItems() == false) {
            return;
        }
        // Shows at most three indicators.
        int added = 0;
        for (RowIndicator indicator : indicators.rows) {
            if (indicator.indicator == RemoteCarControlRowIndicator.NONE) {
                continue;
            }
            final RowIndicatorItemView item = createItemView(indicator);
            if (item != null) {
                added++;
                addView(item, createItemLayoutParams());
            }
            // Only items that were actually added count toward the limit. For example, with NONE,
            // RPM, a null-valued entry, VOLTAGE, EV_BATTERY and OUTSIDE_TEMPERATURE, the bar shows
            // RPM, VOLTAGE and EV_BATTERY and then stops.
            if (added >= 3) {
                break;
            }
        }

    }
}
