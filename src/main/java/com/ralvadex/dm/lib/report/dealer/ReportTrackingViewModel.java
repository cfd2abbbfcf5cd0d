/*
 * Records report analytics and moves on from the report screen. onOpened only logs an event.
 * onReportViewed logs a second event, reads the report held by the vehicle health manager, and
 * replaces the current screen with the reports-list route for that report's id and date, built
 * through ServiceLocator.userInfoCache.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

public class ReportTrackingViewModel extends BaseViewModel {

    private Navigator navigator;
    private VehicleHealthManager repository;
    private Analytics tracker;

    public ReportTrackingViewModel(BaseActivity activity,
                                   UserSessionManager sessionManager,
                                   Navigator navigator,
                                   VehicleHealthManager repository, Analytics tracker) {
        super(activity, sessionManager);

        this.navigator = navigator;
        this.repository = repository;
        this.tracker = tracker;
    }

    public void onReportViewed() {
        tracker.track(StringRes.EVENT_REPORT_VIEWED);
        // Requires a stored SessionInfo: a null here would throw on the getReportId call below.
        SessionInfo report = repository.getHealthData();
        navigator.replaceWith(ServiceLocator.userInfoCache.getReportsListRoute(report.getReportId(), report.getReportDate()));
    }

    public void onOpened() {
        tracker.track(StringRes.EVENT_REPORT_OPENED);
    }
}
