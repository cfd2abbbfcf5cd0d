/*
 * Static helpers for history detail screens. formatDuration turns a Duration into a short two-unit
 * or one-unit label using localized unit names, with the numbers formatted in Locale.US.
 * buildVoltageRange builds a MeasurementRange from a device's voltage sensor info and falls back
 * to fixed defaults when that info is absent.
 */
package com.ralvadex.dm.lib.history.detail;

import android.content.Context;

import com.melvitec.sdk.model.DeviceSensors;
import com.melvitec.sdk.model.VoltageInfo;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.history.filter.MeasurementRange;

import java.util.Locale;

import org.threeten.bp.Duration;

public class HistoryFormatter {

    /**
     * Picks the two largest units and drops the rest. For 1 day 3 h 20 min it returns "1 <days> 3
     * <hours>" and the minutes are lost. For 2 h 5 min it returns "2 <hours> 5 <minutes>". For 45
     * min, or for anything under one minute, it returns "45 <minutes>" or "0 <minutes>". The
     * modulo operations keep each smaller unit below its carry point.
     */
    public static String formatDuration(Context context, Duration duration) {
        if (duration.toDays() >= 1) {
            return String.format(Locale.US,
                    "%d %s %d %s",
                    duration.toDays(),
                    context.getString(StringRes.unit_days),
                    duration.toHours() % 24,
                    context.getString(StringRes.unit_hours));
        } else if (duration.toHours() % 24 >= 1) {
            return String.format(Locale.US, "%d %s %d %s",
                    duration.toHours() % 24,
                    context.getString(StringRes.unit_hours),
                    duration.toMinutes() % 60,
                    context.getString(StringRes.unit_minutes));
        }
        return String.format(Locale.US, "%d %s",
                duration.toMinutes() % 60,
                context.getString(StringRes.unit_minutes));
    }

    public static MeasurementRange buildVoltageRange(DeviceSensors sensors) {
        // The fixed defaults are returned unchanged when either the sensors or their voltage info
        // is null.
        MeasurementRange range = new MeasurementRange();
        range.setHigh(11.5f);
        range.setLow(12.5f);
        if (sensors == null) {
            return range;
        }
        VoltageInfo info = sensors.getVoltageLevelInfo();
        if (info == null) {
            return range;
        }
        range.setHigh(info.getMin().floatValue());
        range.setLow(info.getMax().floatValue());
        // The average is set only for a positive reading, so a null or zero value leaves it unset.
        if (info.getValue() != null && info.getValue() > 0) {
            range.setAverage(info.getValue().floatValue());
        }
        return range;
    }
}
