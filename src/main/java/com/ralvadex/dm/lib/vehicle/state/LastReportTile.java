/*
 * Presents the most recent report as a tile with a title, a status subtitle, a fixed colour and a
 * details flag. Each call to getTitle or getSubtitle rebuilds a Report from the stored
 * LastReportInfo, and that Report is null when no last report exists. createSessionOptions picks
 * the target screen. The placeholder, marked by ready being true, opens nothing. Without a report
 * the tile leads to the history screen, and with one it leads to the check screen for that
 * report's id.
 */
package com.ralvadex.dm.lib.vehicle.state;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.melvitec.sdk.model.LastReportInfo;
import com.melvitec.sdk.model.Report;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.extensions.ReportFormatter;

public class LastReportTile extends BaseVehicleState {

	@Nullable
	private final LastReportInfo lastReport;
	private final boolean showDetails;

	public LastReportTile(Context context, DateTextFormatter formatter, @Nullable LastReportInfo lastReport, boolean showDetails) {
		super(context);
		this.formatter = formatter;
		this.lastReport = lastReport;
		ready = false;
		this.showDetails = showDetails;
	}

	/**
	 * Set only by the data constructor; the placeholder constructor leaves it null, and
	 * getSubtitle passes it on as it is.
	 */
	private DateTextFormatter formatter;

	public LastReportTile(Context context) {
		super(context);
		lastReport = null;
		ready = true;
		this.showDetails = false;
	}

	/**
	 * Copies the report id, state, severity and timestamp into a fresh Report.
	 */
	private Report buildReport() {
		if (lastReport != null) {
			final Report report = new Report();
			report.setId(lastReport.getReportId());
			report.setState(lastReport.getState());
			report.setSeverity(lastReport.getSeverity());
			report.setTimestamp(lastReport.getTimestamp());
			// The subtitle shows the report's date, which the last report gives as its timestamp.
			report.setDate(lastReport.getTimestamp());

			return report;
		}
		return null;
	}

	@Override
	public ScreenStruct createSessionOptions() {
		if (!ready) {
			if (lastReport == null) {
				return ServiceLocator.userInfoCache.historyScreen();
			} else {
				return ServiceLocator.userInfoCache.checkScreenForReport(lastReport.getReportId());
			}
		}
		return null;
	}

	public int getStatusColor() {
		// The card tints its icon with this colour; getReportBackgroundRes gives background drawables,
		// which are no colour (the tint failed), and no colour per severity exists: the default.
		return ColorIds.report_status_default;
	}

	public String getSubtitle() {
		return ReportFormatter.getReportStatusText(buildReport(), context, formatter);
	}

	public boolean hasDetails() {
		return showDetails;
	}

	public String getTitle() {
		int titleRes = ReportFormatter.getReportTitleRes(buildReport(), StringRes.report_title_default);

		// When ReportFormatter returns View.NO_ID, the title is an empty string rather than a
		// resource lookup.
		return titleRes == View.NO_ID ? "" : context.getString(titleRes);
	}
}
