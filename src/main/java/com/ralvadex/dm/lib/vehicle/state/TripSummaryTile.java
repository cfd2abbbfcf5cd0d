/*
 * Fills a driving-statistics tile with an efficiency score, a colour from the rank, a date range
 * summary and formatted mileage, driving time and pip count. The context-only constructor builds a
 * placeholder with "..." texts, zero efficiency and no title. The data constructor reads
 * everything from DeviceStatistics and sets ready to false. Whatever the state, tapping the tile
 * opens the driving efficiency screen.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;
import android.text.TextUtils;

import com.melvitec.sdk.model.DeviceStatistics;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;
import com.ralvadex.dm.lib.history.detail.HistoryFormatter;

import java.util.Locale;

public class TripSummaryTile extends BaseVehicleState {
	public boolean hasEfficiency;
	public int score;
	public String durationText;
	public String distanceText;
	public String dateText;
	public float efficiency;
	public String summary;
	public String title;
	public boolean hasTitle;

	public TripSummaryTile(Context context) {
		super(context);
		ready = true;
		efficiency = 0;
		// Efficiency is 0, so hasEfficiency is false, and title is still null, so hasTitle is
		// false.
		hasEfficiency = efficiency > 0;
		summary = context.getString(StringRes.trip_summary_empty);
		durationText = "...";
		dateText = "...";
		distanceText = "...";
		hasTitle = !TextUtils.isEmpty(title);
	}

	@Override
	public ScreenStruct createSessionOptions() {
		return ServiceLocator.authTokenHolder.drivingEfficiencyItem();
	}

	public TripSummaryTile(Context context, ValueFormatter formatter, DateTextFormatter dateFormatter, DeviceStatistics statistics) {
		super(context);
		// A missing rank falls back to level 0.
		final int level = statistics.getRank() != null ? statistics.getRank() : 0;

		// getScore() and getMotivationalMessage() are dereferenced directly, so the statistics
		// must carry both.
		efficiency = DrivingScoreUtils.toDecimal(statistics.getScore().floatValue()).floatValue();
		hasEfficiency = efficiency > 0;

		// Despite its name, score holds the colour id derived from the rank level, not the driving
		// score.
		score = DrivingScoreUtils.levelToColorId(level);


		title = statistics.getMotivationalMessage().getTitle();

		summary = context.getString(
				StringRes.trip_summary_period,
				dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(statistics.getStartDate())),
				dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(statistics.getEndDate()))
		);

		// durationText receives the mileage in km, dateText the driving time, and distanceText the
		// pip count.
		durationText = formatter.formatDistanceKm(statistics.getMileage());
		// Every "." is stripped from the formatted duration, so a text such as "2 h. 5 min."
		// becomes "2 h 5 min".
		dateText = HistoryFormatter.formatDuration(context, org.threeten.bp.Duration.ofSeconds(statistics.getDrivingTimeSeconds())).replace(".", "");
		distanceText = String.format(Locale.getDefault(), context.getString(StringRes.pips_count), NumberFormats.formatInteger(statistics.getPips()));

		ready = false;
		// Computed after title is set, so an empty or null motivational title gives false.
		hasTitle = !TextUtils.isEmpty(title);
	}
}
