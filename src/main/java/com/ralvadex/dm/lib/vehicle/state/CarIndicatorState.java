/*
 * Turns a device's sensor data into a dashboard indicator built from the voltage range that
 * HistoryFormatter derives. The average becomes the primary value, the low and high the other two,
 * and the formatted average becomes the shown text. A missing average is stored as -1, which
 * isUnset detects, and create returns null for such a state, so callers get either a usable
 * indicator or nothing. Labels and icons are fixed resources.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;

import com.melvitec.sdk.model.DeviceSensors;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.history.detail.HistoryFormatter;
import com.ralvadex.dm.lib.history.filter.MeasurementRange;

public class CarIndicatorState extends IndicatorItem {


    /**
     * A primaryValue of -1 marks a missing average.
     */
    public float primaryValue, secondaryValue, tertiaryValue;
    public String displayText;

    public static CarIndicatorState create(Context context,
                                           ValueFormatter formatter, DateTextFormatter dateFormatter,
                                           DeviceSensors deviceSensors,
                                           CarIndicator config) {
        // Callers must handle null: sensors without an average give primaryValue -1 and no state.
        CarIndicatorState carIndicatorState = new CarIndicatorState(context, formatter, dateFormatter, deviceSensors, config);
        if (carIndicatorState.isUnset()) {
            return null;
        }
        return carIndicatorState;
    }

    public CarIndicatorState(Context context, ValueFormatter formatter,
                             DateTextFormatter dateFormatter,
                             DeviceSensors deviceSensors,
                             CarIndicator config) {

        super(context, formatter, dateFormatter, config, deviceSensors);

        MeasurementRange range = HistoryFormatter.buildVoltageRange(deviceSensors);
        // A null average gives -1, while low and high are still copied.
        primaryValue = range.getAverage() == null
                ? -1
                : range.getAverage().floatValue();
        secondaryValue = range.getLow();
        tertiaryValue = range.getHigh();

        // The average is passed as is, so a null average still reaches formatNumberOption.
        displayText = formatter.formatNumberOption(range.getAverage(), true);

        // ready is set after the superclass constructor, so this false replaces any value set
        // there.
        ready = false;
    }

    /**
     * indicator comes from the superclass; a null one means there is no active indicator.
     */
    public boolean hasActiveIndicator() {
        return indicator != null && indicator.isBoxCustomIcon();
    }

    public boolean isUnset() {
        // Float.compare checks for exact equality with -1.
        return Float.compare(primaryValue, -1) == 0;
    }

    @Override
    public int getLabelResId() {
        return StringRes.car_indicator_title;
    }

    /**
     * The description uses the same string as the label.
     */
    @Override
    public int getDescriptionResId() {
        return StringRes.car_indicator_title;
    }

    @Override
    public int getBoxIconId() {
        return DrawableRes.ic_car_indicator_box;
    }

    @Override
    public int getListIconId() {
        return DrawableRes.ic_car_indicator_list;
    }

    @Override
    public String getValueText() {
        return displayText;
    }
}
