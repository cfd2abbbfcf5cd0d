package com.ralvadex.dm.lib.health.ui;

import android.os.Bundle;

import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.SessionSource;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;
import com.ralvadex.dm.lib.session.model.SessionInfo;

/**
 * Turns health flow events into navigation commands; reportController is set by
 * HealthPresenterInjector after construction.
 */
public class HealthPresenter {
	private final Navigator router;

	VehicleHealthManager reportController;

	public HealthPresenter(Navigator router) {
		this.router = router;
	}

	/** The dealer list of the health screens. */
	public void openDealer() {
		navigateToDealer();
	}

	/** The list of earlier reports. */
	public void openHistory() {
		navigateToHistory();
	}

	/** The trouble codes of the given report. */
	public void openDiagnosticTroubleCodes(Report report) {
		navigateToTroubleCodes(report);
	}

	/** The "unsuccessful" screen replaces the current one. */
	public void showUnsuccessful(boolean requestedManually) {
		replaceWithUnsuccessful(requestedManually);
	}

	/** A repair request to the dealer with this id, as the report's dealer card opens it. */
	public void openReportById(String dealerId) {
		navigateToRepairForDealer(dealerId);
	}

	public void navigateToChoosePeriod() {
		router.navigateTo(ServiceLocator.userInfoCache.choosePeriodScreen());
	}

	public void navigateToDealer() {
		router.navigateTo(ServiceLocator.userInfoCache.dealerScreen());
	}

	public void replaceWithFirstStart() {
		router.replaceWith(ServiceLocator.userInfoCache.firstStartScreen());
	}

	public void navigateToHistory() {
		router.navigateTo(ServiceLocator.userInfoCache.historyScreen());
	}

	public void navigateToReportAsHistory() {
		router.navigateTo(ServiceLocator.userInfoCache.reportScreen(true));
	}

	public void navigateToRepairForDealer(String dealerId) {
		router.navigateTo(ServiceLocator.repairScreens.repairForDealerRoute(dealerId));
	}

	public void replaceWithReport() {
		router.replaceWith(ServiceLocator.userInfoCache.reportScreen(false));
	}

	public void replaceWithUnsuccessful(boolean requestedManually) {
		router.replaceWith(ServiceLocator.userInfoCache.unsuccessfulScreen(requestedManually));
	}

	public void replaceWithRequestScan(Bundle data) {
		HealthRoutes routes = ServiceLocator.userInfoCache;

		// A missing key yields null for source or requestId; both are passed on as they are.
		SessionSource source = (SessionSource) data.getSerializable("REQUEST_SOURCE");
		String requestId = data.getString("REQUEST_ID");

		// Session data is stored before switching to the scan screen so that screen can read it.
		reportController.setHealthData(SessionInfo.createRequest(requestId, source));

		router.replaceWith(routes.requestScanScreen());
	}

	public void navigateToTroubleCodes(Report report) {
		router.navigateTo(ServiceLocator.userInfoCache.troubleCodesScreen(report));
	}

	public void replaceWithReportWithoutArgs() {
		router.replaceWith(ServiceLocator.userInfoCache.reportScreenWithoutArgs());
	}

	public void showSessionResult(SessionInfo sessionInfo, boolean hasFailed) {
		// Stored before any navigation so the next screen sees this session.
		reportController.setHealthData(sessionInfo);

		if (sessionInfo.isRequest()) {
			replaceWithReportWithoutArgs();
		}
		else {
			if (sessionInfo.isManual()) {
				replaceWithReport();
			}
			else {
				replaceWithFirstStart();
			}

			// After a failed non-request session the failure screen replaces the report or first
			// start screen just shown; a failed request session shows only the report.
			if (hasFailed) {
				replaceWithUnsuccessful(false);
			}
		}
	}

	/** The period picker of the report history. */
	public void openChoosePeriod() {
		navigateToChoosePeriod();
	}

	/** The report just made replaces the current screen (not opened as history). */
	public void showReport() {
		replaceWithReport();
	}

	/** A report picked from the history, opened on top as history. */
	public void openReportHistory() {
		navigateToReportAsHistory();
	}
}
