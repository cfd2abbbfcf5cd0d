/*
 * Prepares the acceleration, deceleration and speeding figures of a StatisticsBase for display,
 * with a title chosen by unit system. Acceleration goes into the min fields and deceleration into
 * the max fields. The shorter constructor only sets the title and leaves every figure at zero.
 */
package com.ralvadex.dm.lib.stats.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.StatisticsBase;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.model.UnitSystem;
import com.ralvadex.dm.lib.history.detail.HistoryFormatter;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;

import org.threeten.bp.Duration;

public class UnitsViewModel extends BaseViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public int minValue = 0;
    public int maxValue = 0;

    public String minText = "0";
    public String maxText = "0";

    public String dateText = "0";

    public int rawMin = 0;
    public int rawMax = 0;

    public int durationValue = 0;


    public UnitsViewModel(Context context, UnitSystem unitSystem) {
        super(context);
        // Imperial gets one title string; any other unit system gets the other one.
        if (unitSystem == UnitSystem.Imperial) {
            title.set(context.getString(StringRes.Wd));
        } else {
            title.set(context.getString(StringRes.Xd));
        }
    }

    public UnitsViewModel(Context context, StatisticsBase statisticsBase, UnitSystem unitSystem) {
        super(context);
        // minValue and maxValue hold the maximum counts, while rawMin, rawMax and the two texts
        // hold the actual counts.
        minValue = statisticsBase.getAccelerationCountMax();
        maxValue = statisticsBase.getDecelerationCountMax();

        minText = String.valueOf(statisticsBase.getAccelerationCount());
        maxText = String.valueOf(statisticsBase.getDecelerationCount());

        dateText = HistoryFormatter.formatDuration(getContext(), Duration.ofSeconds(statisticsBase.getSpeedingTimeSeconds())).replace(".", "");

        rawMin = statisticsBase.getAccelerationCount();
        rawMax = statisticsBase.getDecelerationCount();
        // Compares speeding time with its maximum through DrivingScoreUtils.scorePercent; both
        // durations are built from whole seconds.
        durationValue = DrivingScoreUtils.scorePercent(Duration.ofSeconds(statisticsBase.getSpeedingTimeSeconds()), Duration.ofSeconds(statisticsBase.getSpeedingTimeMaxSeconds()));

        if (unitSystem == UnitSystem.Imperial) {
            title.set(context.getString(StringRes.Wd));
        } else {
            title.set(context.getString(StringRes.Xd));
        }


    }
}
