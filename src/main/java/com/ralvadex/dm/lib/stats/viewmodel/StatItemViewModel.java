/*
 * Turns a StatisticsBase into display fields: the score as decimal text with a color and icon
 * chosen by rank, the percent change from the previous period, the mileage and the driving time.
 * The shorter constructor fills in zero distance and zero duration and leaves the score text as "-
 * -".
 */
package com.ralvadex.dm.lib.stats.viewmodel;

import android.content.Context;

import com.melvitec.sdk.model.StatisticsBase;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.history.detail.HistoryFormatter;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;

import org.threeten.bp.Duration;

public class StatItemViewModel extends BaseViewModel {


    public float averageSpeed;
    public String valueText = "- -";
    public int count;
    public String countText;

    public String label;
    public String dateText;
    public int colorRes = 0;
    public int iconRes = DrawableRes.N8;

    public StatItemViewModel(Context context, ValueFormatter valueFormatter) {
        super(context);
        averageSpeed = 0f;
        count = 0;
        countText = "";

        label = valueFormatter.formatDistanceKm(0);
        // Dots are stripped from the formatted duration text.
        dateText = HistoryFormatter.formatDuration(getContext(), Duration.ofSeconds(0L)).replace(".", "");

        context.getString(StringRes.Wi);
    }

    public StatItemViewModel(Context context, ValueFormatter valueFormatter, StatisticsBase statisticsBase) {
        super(context);

        // A missing rank counts as level 0 for color and icon, while getScore must be non-null.
        Integer rank = statisticsBase.getRank() != null ? statisticsBase.getRank() : 0;

        averageSpeed = statisticsBase.getScore().floatValue();
        valueText = DrivingScoreUtils.toDecimal(averageSpeed).toString();
        colorRes = DrivingScoreUtils.levelToColorId(rank);
        iconRes = DrivingScoreUtils.levelToIconId(rank);

        // Without a previous-period score the change is 0; the sign is then stripped from the
        // text, so -12 and 12 both show as "12".
        count = statisticsBase.getPreviousPeriodScore() != null ? DrivingScoreUtils.percentChange(averageSpeed, statisticsBase.getPreviousPeriodScore()) : 0;
        countText = String.valueOf(count).replace("-", "");

        label = valueFormatter.formatDistanceKm(statisticsBase.getMileage());
        dateText = HistoryFormatter.formatDuration(getContext(), Duration.ofSeconds(statisticsBase.getDrivingTimeSeconds())).replace(".", "");

        context.getString(StringRes.Wi);
    }


}
