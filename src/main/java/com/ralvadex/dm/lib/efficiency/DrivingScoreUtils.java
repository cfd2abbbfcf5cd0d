/*
 * Stateless helpers for the driving-efficiency screens. They map ranks or numeric levels to color
 * and icon resource ids, turn two values into an integer percentage, pad a score list to seven
 * daily chart points, and round floats into BigDecimal. fillWeekScores uses formatDateKey to match
 * results to slots by the user's local calendar day rather than by exact instant.
 */
package com.ralvadex.dm.lib.efficiency;

import com.melvitec.sdk.model.ScoreChartValue;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.features.rcc.vehicle.DrivingRank;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

public class DrivingScoreUtils {

    // Key in the form yyyyMMdd of the user's local date.
    private static String formatDateKey(Instant date) {
        LocalDate localDate = DateTimeUtilsKt.toUserLocalDate(date);
        return String.format(Locale.getDefault(), "%04d%02d%02d", Integer.valueOf(localDate.getYear()), Integer.valueOf(localDate.getMonthValue()), Integer.valueOf(localDate.getDayOfMonth()));
    }

    /**
     * Returns the percentage change from previous to newVal, truncated toward zero. For example,
     * newVal 3.0 and previous 2.0 give (1.0 / 2.0) * 100 = 50, while newVal 2.0 and previous 3.0
     * give -33.33, cast to -33.
     */
    public static Integer percentChange(double newVal, double previous) {
        // If either value is 0.8 or less, the result is 0; this also keeps previous away from zero
        // as a divisor.
        if (!(previous <= 0.8d) && !(newVal <= 0.8d)) {
            return (int) ((newVal - previous) / previous * 100.0d);
        }
        return 0;
    }

    /**
     * Levels are grouped in pairs (1-2, 3-4, 5-6), and each pair shares a color. Any other rank
     * gets the unknown color, and a null rank throws NullPointerException at the switch.
     */
    public static Integer levelToColor(DrivingRank rank) {
        switch (rank) {
            case LEVEL1:
            case LEVEL2:
                return ColorIds.driving_rank_1_2;
            case LEVEL3:
            case LEVEL4:
                return ColorIds.driving_rank_3_4;
            case LEVEL5:
            case LEVEL6:
                return ColorIds.driving_rank_5_6;
            default:
                return ColorIds.driving_rank_unknown;
        }
    }

    /**
     * Uses the same pairing as levelToColor but takes a plain number. Values outside 1 to 6,
     * including 0 and negatives, get the unknown color, and a null level throws on intValue().
     */
    public static Integer levelToColorId(Integer level) {
        switch (level.intValue()) {
            case 1:
            case 2:
                return ColorIds.driving_rank_1_2;
            case 3:
            case 4:
                return ColorIds.driving_rank_3_4;
            case 5:
            case 6:
                return ColorIds.driving_rank_5_6;
            default:
                return ColorIds.driving_rank_unknown;
        }
    }

    /**
     * Unlike the colors, each level from 1 to 6 has its own icon, and anything else maps to the
     * unknown icon.
     */
    public static Integer levelToIconId(Integer level) {
        switch (level.intValue()) {
            case 1:
                return DrawableRes.ic_driving_rank_1;
            case 2:
                return DrawableRes.ic_driving_rank_2;
            case 3:
                return DrawableRes.ic_driving_rank_3;
            case 4:
                return DrawableRes.ic_driving_rank_4;
            case 5:
                return DrawableRes.ic_driving_rank_5;
            case 6:
                return DrawableRes.ic_driving_rank_6;
            default:
                return DrawableRes.ic_driving_rank_unknown;
        }
    }

    public static Instant sixDaysAgo() {
        // LocalDate.now() reads the system default zone, so the day boundary is the device's.
        LocalDate sixDaysAgo = LocalDate.now().minus(6L, org.threeten.bp.temporal.ChronoUnit.DAYS);
        return DateTimeUtilsKt.toUtcInstant(sixDaysAgo);
    }

    public static Integer scorePercent(Duration distance, Duration electricDistance) {
        // Returns 0 if either duration is zero, which avoids dividing by zero.
        if (distance.getSeconds() != 0L && electricDistance.getSeconds() != 0L) {
            // Divides the whole seconds of distance by those of electricDistance and truncates, so
            // 1800 s over 3600 s gives 50; getSeconds() ignores sub-second parts.
            return (int) ((double) distance.getSeconds() / electricDistance.getSeconds() * 100.0d);
        }
        return 0;
    }

    // Returns seven values starting at lastDay, with zero scores for days missing from results.
    public static List<ScoreChartValue> fillWeekScores(Instant lastDay, List<ScoreChartValue> results) {
        // Each slot is keyed by its local date, so a result at any time of that day finds it.
        Map<String, ScoreChartValue> resultMap = new HashMap<>();
        for (int i = 0; i < 7; i++) {
            ScoreChartValue value = new ScoreChartValue();
            value.setScore(0.0d);
            Instant day = lastDay.plus((long) i, org.threeten.bp.temporal.ChronoUnit.DAYS);
            value.setDate(day);
            resultMap.put(formatDateKey(day), value);
        }
        // Results outside the seven slots are dropped. If several results fall on the same local
        // day, the last one in the list wins.
        for (ScoreChartValue result : results) {
            String dayKey = formatDateKey(result.getDate());
            if (resultMap.containsKey(dayKey)) {
                resultMap.get(dayKey).setScore(result.getScore());
            }
        }
        // HashMap iteration order is arbitrary, so the list is sorted by instant to come out
        // oldest first.
        List<ScoreChartValue> resultList = new ArrayList<>(resultMap.values());
        Collections.sort(resultList, (first, second) -> first.getDate().compareTo(second.getDate()));
        return resultList;
    }

    public static BigDecimal toDecimal(float value) {
        return toScaledDecimal(value, 0);
    }

    public static BigDecimal toScaledDecimal(float value, int scale) {
        // Going through Float.toString keeps the short decimal form, so 2.675f becomes 2.675
        // rather than its longer binary expansion. Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so
        // toScaledDecimal(2.675f, 2) gives 2.68 and toDecimal(2.5f) gives 3.
        return new BigDecimal(Float.toString(value)).setScale(scale, 4);
    }
}
