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
		b();
	}

	/** The list of earlier reports. */
	public void openHistory() {
		d();
	}

	/** The trouble codes of the given report. */
	public void openDiagnosticTroubleCodes(Report report) {
		j(report);
	}

	/** The "unsuccessful" screen replaces the current one. */
	public void showUnsuccessful(boolean requestedManually) {
		h(requestedManually);
	}

	/** A repair request to the dealer with this id, as the report's dealer card opens it. */
	public void openReportById(String dealerId) {
		f(dealerId);
	}

	public void a() {
		router.navigateTo(ServiceLocator.userInfoCache.a());
	}

	public void b() {
		router.navigateTo(ServiceLocator.userInfoCache.b());
	}

	public void c() {
		router.replaceWith(ServiceLocator.userInfoCache.n());
	}

	public void d() {
		router.navigateTo(ServiceLocator.userInfoCache.i());
	}

	public void e() {
		router.navigateTo(ServiceLocator.userInfoCache.j(true));
	}

	public void f(String status) {
		router.navigateTo(ServiceLocator.repairScreens.repairForDealerRoute(status));
	}

	public void g() {
		router.replaceWith(ServiceLocator.userInfoCache.j(false));
	}

	public void h(boolean requestedManually) {
		router.replaceWith(ServiceLocator.userInfoCache.l(requestedManually));
	}

	public void i(Bundle data) {
		HealthRoutes routes = ServiceLocator.userInfoCache;

		// A missing key yields null for source or requestId; both are passed on as they are.
		SessionSource source = (SessionSource) data.getSerializable("REQUEST_SOURCE");
		String requestId = data.getString("REQUEST_ID");

		// Session data is stored before switching to the scan screen so that screen can read it.
		reportController.setHealthData(SessionInfo.createRequest(requestId, source));

		router.replaceWith(routes.o());
	}

	public void j(Report report) {
		router.navigateTo(ServiceLocator.userInfoCache.c(report));
	}

	public void k() {
		router.replaceWith(ServiceLocator.userInfoCache.m());
	}

	public void l(SessionInfo sessionInfo, boolean hasFailed) {
		// Stored before any navigation so the next screen sees this session.
		reportController.setHealthData(sessionInfo);

		if (sessionInfo.isRequest()) {
			k();
		}
		else {
			if (sessionInfo.isManual()) {
				g();
			}
			else {
				c();
			}

			// After a failed non-request session the failure screen replaces the report or first
			// start screen just shown; a failed request session shows only the report.
			if (hasFailed) {
				h(false);
			}
		}
	}

	/** The period picker of the report history. */
	public void openChoosePeriod() {
		a();
	}

	/** The report just made replaces the current screen (not opened as history). */
	public void showReport() {
		g();
	}

	/** A report picked from the history, opened on top as history. */
	public void openReportHistory() {
		e();
	}
}
