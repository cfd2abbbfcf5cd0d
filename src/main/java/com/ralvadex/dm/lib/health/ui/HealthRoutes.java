package com.ralvadex.dm.lib.health.ui;

import android.os.Bundle;

import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.SessionSource;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

import org.threeten.bp.LocalDate;

/**
 * Keys must stay equal to the strings the navigators register, since routing matches keys with
 * equals.
 */
public class HealthRoutes {
	public final String KEY_HEALTH_FIRST_START = "KEY_HEALTH_FIRST_START";
	public final String KEY_HEALTH_REQUEST = "KEY_HEALTH_REQUEST";
	public final String KEY_HEALTH_REQUEST_SCAN = "KEY_HEALTH_REQUEST_SCAN";
	public final String KEY_HEALTH_CHECK = "KEY_HEALTH_CHECK";
	public final String KEY_HEALTH_REPORT = "KEY_HEALTH_REPORT";
	public final String KEY_HEALTH_HELP = "KEY_HEALTH_HELP";
	public final String KEY_HEALTH_UNSUCCESSFULL = "KEY_HEALTH_UNSUCCESSFULL";
	public final String KEY_HEALTH_HISTORY = "KEY_HEALTH_HISTORY";
	public final String KEY_HEALTH_DEALER = "KEY_HEALTH_DEALER";
	public final String KEY_CHOOSE_PERIOD = "KEY_CHOOSE_PERIOD";
	public final String KEY_DIAGNOSTIC_TROUBLE_CODES = "KEY_DIAGNOSTIC_TROUBLE_CODES";

	public ScreenStruct choosePeriodScreen() {
		return new ScreenStruct(KEY_CHOOSE_PERIOD);
	}
	
	public ScreenStruct dealerScreen() {
		return new ScreenStruct(KEY_HEALTH_DEALER);
	}
	
	public ScreenStruct troubleCodesScreen(Report report) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("REPORT", report);
		
		return new ScreenStruct(KEY_DIAGNOSTIC_TROUBLE_CODES, bundle);
	}
	
	public ScreenStruct checkScreen() {
		return new ScreenStruct(KEY_HEALTH_CHECK);
	}
	
	/**
	 * checkScreenForReport and checkScreenWithError both reach the check screen with REPORT_ID; the latter also sets DIAGNOSTICS_ERROR to true.
	 */
	public ScreenStruct checkScreenForReport(String reportId) {
		Bundle b = new Bundle();
		b.putString("REPORT_ID", reportId);
		
		return new ScreenStruct(KEY_HEALTH_CHECK, b);
	}
	
	/**
	 * Argument order is the reverse of requestScreen.
	 */
	public ScreenStruct checkScreenForRequest(String requestId, SessionSource source) {
		Bundle b = new Bundle();
		b.putString("REQUEST_ID", requestId);
		b.putSerializable("REQUEST_SOURCE", source);
		
		return new ScreenStruct(KEY_HEALTH_CHECK, b);
	}
	
	/**
	 * Only IS_FIRST_START is set, to true; readers must treat a missing flag as false.
	 */
	public ScreenStruct firstStartCheckScreen() {
		Bundle b = new Bundle();
		b.putBoolean("IS_FIRST_START", true);
		
		return new ScreenStruct(KEY_HEALTH_CHECK, b);
	}
	
	public ScreenStruct checkScreenWithError(String reportId) {
		Bundle b = new Bundle();
		b.putString("REPORT_ID", reportId);
		b.putBoolean("DIAGNOSTICS_ERROR", true);
		
		return new ScreenStruct(KEY_HEALTH_CHECK, b);
	}
	
	public ScreenStruct historyScreen() {
		return new ScreenStruct(KEY_HEALTH_HISTORY);
	}
	
	public ScreenStruct reportScreen(boolean isHistory) {
		Bundle b = new Bundle();
		b.putBoolean("IS_HISTORY", isHistory);
		
		return new ScreenStruct(KEY_HEALTH_REPORT, b);
	}
	
	/**
	 * REQUEST_ID goes in with putSerializable here but putString in checkScreenForRequest; both can be read back with
	 * getString.
	 */
	public ScreenStruct requestScreen(SessionSource source, String requestId) {
		Bundle b = new Bundle();
		b.putSerializable("REQUEST_SOURCE", source);
		b.putSerializable("REQUEST_ID", requestId);
		
		return new ScreenStruct(KEY_HEALTH_REQUEST, b);
	}
	
	public ScreenStruct unsuccessfulScreen(boolean requestedManually) {
		Bundle b = new Bundle();
		b.putBoolean("REQUESTED_MANUALLY", requestedManually);
		
		return new ScreenStruct(KEY_HEALTH_UNSUCCESSFULL, b);
	}
	
	public ScreenStruct reportScreenWithoutArgs() {
		return new ScreenStruct(KEY_HEALTH_REPORT);
	}
	
	public ScreenStruct firstStartScreen() {
		return new ScreenStruct(KEY_HEALTH_FIRST_START);
	}
	
	public ScreenStruct requestScanScreen() {
		return new ScreenStruct(KEY_HEALTH_REQUEST_SCAN);
	}

	// The health check screen as push notifications open it.

	/** For a health-check request (dealer or regular) with its id. */
	public ScreenStruct buildRequestArgs(SessionSource source, String requestId) {
		return checkScreenForRequest(requestId, source);
	}

	/** For the last report, by its id (null opens the check without a report). */
	public ScreenStruct buildLastReportArgs(String reportId) {
		return checkScreenForReport(reportId);
	}

	public ScreenStruct buildReportArgs(String reportId) {
		return checkScreenForReport(reportId);
	}

	/** The reports list, opened at the given report (id and date). */
	public ScreenStruct getReportsListRoute(String reportId, LocalDate reportDate) {
		Bundle b = new Bundle();
		b.putString("REPORT_ID", reportId);
		b.putSerializable("REPORT_DATE", reportDate);

		return new ScreenStruct(KEY_HEALTH_HISTORY, b);
	}

	public ScreenStruct buildEmptyArgs() {
		return checkScreen();
	}
}
