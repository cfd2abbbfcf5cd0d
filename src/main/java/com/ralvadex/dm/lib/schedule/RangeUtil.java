/*
 * Validates optional integer settings, returning the value when it lies inside the inclusive range
 * and the minimum otherwise.
 */
package com.ralvadex.dm.lib.schedule;

import com.melvitec.sdk.model.TurboTimerSettings;

public class RangeUtil {
    public static int settingInRange(TurboTimerSettings timerSettings, int minimum, int maximum) {

        if (timerSettings != null && timerSettings.getMinutes() != null) {
            // Out-of-range values fall back to minimum rather than being clamped, so 90 with range
            // 1..60 gives 1.
            if (timerSettings.getMinutes() >= minimum && timerSettings.getMinutes() <= maximum) {
                return timerSettings.getMinutes();
            }
        }

        return minimum;
    }
    public static int intInRange(Integer val, int minimum, int maximum) {
        if (val == null) return minimum;

        if (val >= minimum && val <= maximum)
            return val;
        else
            return minimum;
    }
}
