/*
 * Turns raw numbers, times and phone numbers into display strings, choosing patterns and converted
 * values from the injected unit settings and converter. Its four fields are filled by
 * ValueFormatterInjector, and the methods read them, so injection must happen before use. Most
 * methods return the value_unknown string for null input. The exceptions are formatDateRange,
 * formatTimeRange and formatCountWithUnit, which return null, and formatPhoneNumber, which returns
 * an empty string.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class ValueFormatter {

    DateTextFormatter dateFormatter;
    UnitsConverter settings;
    Context context;
    UnitSettings unitSystem;

    /**
     * The converted value is truncated to an int and scaled by 1000 so formatWithUnits can read it
     * as thousandths; 12.7 becomes 12000.0, so the fraction is lost.
     */
    public String formatDistanceKm(Number km) {
        Number converted = settings.kmToMiles(km);
        return formatWithUnits(converted != null ? Double.valueOf(converted.intValue() * 1000.0) : null, unitSystem);
    }

    public String formatDistanceRounded(Number meters) {
        // Rounds to the nearest ten: 1234 becomes 123.4, then 123, then 1230.
        Number rounded = meters != null ? Math.round(meters.floatValue() / 10) * 10 : null;
        return formatWithUnits(settings.kmToMiles(rounded), unitSystem);
    }

    /**
     * Expects a value in thousandths of the display unit. Imperial divides by 1000 and shows at
     * most one decimal. Every other unit setting is treated as metric, where values that round
     * below 1000 show as whole meters and the rest as kilometers. So 999.4 stays in meters, while
     * 999.6 goes to the kilometer pattern as 0.9996.
     */
    private String formatWithUnits(Number distance, UnitSettings unitSystem) {
        String result;

        switch (unitSystem.getUnits()) {
            case Imperial:
                if (distance != null) {
                    double displayValue = distance.doubleValue() / 1000.0;
                    result = String.format(context.getString(StringRes.distance_miles), NumberFormats.formatMaxDigits(displayValue, 1));
                } else {
                    result = unknownValue(context);
                }
                break;

            default: // also metric
                if (distance != null) {
                    double displayValue = distance.doubleValue();
                    if (Math.round(displayValue) < 1000) {
                        result = String.format(context.getString(StringRes.distance_meters), NumberFormats.formatWholeNumber(displayValue));
                    } else {
                        result = String.format(context.getString(StringRes.distance_kilometers), NumberFormats.formatMaxDigits(displayValue / 1000.0, 1));
                    }
                } else {
                    result = unknownValue(context);
                }
        }

        return result;
    }

    /**
     * Metric shows the value itself with at most one decimal; imperial divides the converted 100
     * km by the value's converted volume, turning a per-distance figure into distance per volume.
     */
    public String formatArea(Number cons) {
        String result;

        switch (unitSystem.getUnits()) {
            case Imperial:
                if (cons != null) {
                    double litersOn100km = cons.doubleValue();
                    double milesPerGallon = settings.kmToMiles(100).doubleValue() / settings.litersToGallons(litersOn100km).doubleValue();
                    result = String.format(context.getString(StringRes.consumption_imperial), NumberFormats.formatMaxDigits(milesPerGallon, 1));
                } else {
                    result = unknownValue(context);
                }
                break;

            default: // also metric
                if (cons != null) {
                    double litersPer100Km = cons.doubleValue();
                    result = String.format(context.getString(StringRes.consumption_metric), NumberFormats.formatMaxDigits(litersPer100Km, 1));
                } else {
                    result = unknownValue(context);
                }
        }

        return result;
    }

    public String formatCount(Number fuel) {
        if (fuel != null) {
            // The number is truncated, not rounded, before it fills count_format.
            return context.getString(StringRes.count_format, String.valueOf(fuel.intValue()));
        } else {
            return unknownValue(context);
        }
    }

    public String formatPercent(Number percent) {
        // Truncates, so 99.9 shows as 99%.
        return percent != null ? String.valueOf(percent.intValue()) + "%" : unknownValue(context);
    }

    public String formatPhoneNumber(String phone) {
        // Formats for the default locale's country; input that DisplayUtils.isNotEmpty rejects
        // yields an empty string, not the unknown marker.
        return DisplayUtils.isNotEmpty(phone) ? PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry()) : "";
    }

    public String formatPressure(Number avgUsedTemp) {
        String res;
        if (avgUsedTemp != null) {
            // The choice here follows isUsLocale for the default locale, not the unit setting used
            // elsewhere; the imperial path scales by 14.504, so 2.0 becomes 29.008 before
            // formatting with one digit.
            if (unitSystem.isUsLocale(Locale.getDefault())) {
                double value = avgUsedTemp.floatValue() * 14.504;
                String displayValue = NumberFormats.formatWithDigits(value, 1);
                res = context.getString(StringRes.pressure_imperial, displayValue);
            } else {
                float value = avgUsedTemp.floatValue();
                String displayValue = NumberFormats.formatWithDigits(value, 1);
                res = context.getString(StringRes.pressure_metric, displayValue);
            }
        } else {
            res = unknownValue(context);
        }

        return res;
    }

    public String formatLength(Number distance) {
        String result;

        final String pattern;
        // Only the pattern follows the unit setting; the number passes through distanceToImperial
        // in every branch and is shown as a whole number.
        switch (unitSystem.getUnits()) {
            case Metric:
                pattern = context.getString(StringRes.length_metric);
                break;

            case Imperial:
                pattern = context.getString(StringRes.length_imperial);
                break;

            default: // also metric
                pattern = context.getString(StringRes.length_metric);
        }

        if (distance != null) {
            double displayValue = settings.distanceToImperial(distance).doubleValue();
            result = String.format(pattern, NumberFormats.formatWholeNumber(displayValue));
        } else {
            result = unknownValue(context);
        }
        return result;
    }

    /**
     * Same conversion as formatLength but without a unit pattern.
     */
    public String formatLengthPlain(Number distance) {
        if (distance != null) {
            double displayValue = settings.distanceToImperial(distance).doubleValue();
            return NumberFormats.formatWholeNumber(displayValue);
        } else {
            return unknownValue(context);
        }
    }

    public String formatWeight(Number temperature) {
        String result;

        final String pattern;
        switch (unitSystem.getUnits()) {
            case Metric:
                pattern = context.getString(StringRes.weight_metric);
                break;

            case Imperial:
                pattern = context.getString(StringRes.weight_imperial);
                break;

            default: // also metric
                pattern = context.getString(StringRes.weight_metric);
        }

        // The value goes through toFahrenheit and is truncated to an int; only the pattern depends
        // on the unit setting.
        if (temperature != null) {
            int displayValue = settings.toFahrenheit(temperature).intValue();
            result = String.format(pattern, NumberFormats.formatWholeNumber(displayValue));
        } else {
            result = unknownValue(context);
        }
        return result;
    }

    public String formatDateRange(LocalDateTime startDate, LocalDateTime endDate, TimeSlotsShowType showType) {
        if (startDate != null && endDate != null) {
            // With both ends set, INTERVAL and SINGLE_DAY show the start date-time, a dash and
            // only the end's time, while other types show the start alone. Without a start the
            // result is null even if an end is given.
            if (showType == TimeSlotsShowType.INTERVAL || showType == TimeSlotsShowType.SINGLE_DAY) {
                return dateFormatter.formatDateTime(startDate, false)
                    + " — " + dateFormatter.formatTime(endDate.toLocalTime());
            } else {
                return dateFormatter.formatDateTime(startDate, false);
            }
        } else if (startDate != null) {
            return dateFormatter.formatDateTime(startDate, false);
        } else {
            return null;
        }
    }

    public String formatTimeRange(LocalTime startTime, LocalTime endTime, TimeSlotsShowType showType) {
        if (startTime != null && endTime != null) {
            // Same rules as formatDateRange, with times on both sides.
            if (showType == TimeSlotsShowType.INTERVAL || showType == TimeSlotsShowType.SINGLE_DAY) {
                return dateFormatter.formatTime(startTime) + " — " + dateFormatter.formatTime(endTime);
            } else {
                return dateFormatter.formatTime(startTime);
            }
        } else if (startTime != null) {
            return dateFormatter.formatTime(startTime);
        } else {
            return null;
        }
    }

    public String formatCountWithUnit(final Number count) {
        // Null gives null here, not the unknown marker; the count is truncated to an int.
        return count == null ? null : String
            .format(Locale.getDefault(), "%s %s", NumberFormats.formatInteger(count.intValue()), context.getString(StringRes.count_unit));
    }

    public String formatNumber(final Number count) {
        return formatNumberOption(count, true);
    }

    public String formatNumberOption(final Number count, boolean point) {
        // With point true the float goes to formatRange with 0, 1 and the default locale;
        // otherwise it is truncated to an int.
        return count != null
            ? context.getString(
                StringRes.number_format,
                point
                    ? NumberFormats.formatRange(count.floatValue(), 0, 1, Locale.getDefault())
                    : String.valueOf(count.intValue()))
            : unknownValue(context)
        ;
    }

    public String formatAreaUnit(Number cons) {
        String result;

        final String pattern;
        switch (unitSystem.getUnits()) {
            case Metric:
                pattern = this.context.getString(StringRes.volume_metric);
                break;

            case Imperial:
                pattern = this.context.getString(StringRes.volume_imperial);
                break;

            default: // also metric
                pattern = this.context.getString(StringRes.volume_metric);
        }

        if (cons != null) {
            // The number always passes through litersToGallons; only the pattern follows the unit
            // setting.
            result = String.format(pattern, NumberFormats.formatMaxDigits(this.settings.litersToGallons(cons).doubleValue(), 1));
        } else {
            result = unknownValue(this.context);
        }
        return result;
    }

    public int getSpeedUnitLabelRes() {
        // Any setting other than Imperial maps to the metric label.
        switch (this.unitSystem.getUnits()) {
            case Imperial:
                return StringRes.speed_unit_imperial;

            case Metric:
            default:
                return StringRes.speed_unit_metric;
        }
    }

    /**
     * As in getSpeedUnitLabelRes, only Imperial picks the imperial label.
     */
    public int getDistanceUnitLabelRes() {
        switch (this.unitSystem.getUnits()) {
            case Imperial:
                return StringRes.distance_unit_imperial;

            case Metric:
            default:
                return StringRes.distance_unit_metric;
        }
    }

    /**
     * Shared placeholder text for missing values.
     */
    private static String unknownValue(Context context) {
        return context.getString(StringRes.value_unknown);
    }
}
