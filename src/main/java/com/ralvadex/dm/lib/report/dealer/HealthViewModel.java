package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import g.a.v;

public class HealthViewModel extends BaseViewModel {
    /**
     * Only errors that arrive after subscribing are delivered; a failure raised before the view
     * subscribes is not replayed.
     */
    private final g.a.j0.b<Throwable> errorSubject = g.a.j0.b.U0();
    private HealthPresenter navigator;
    private VehicleHealthManager repository;
    private Analytics tracker;
    /**
     * Starts at FALSE so that a new subscriber sees "not loading" straight away, before any
     * request is made.
     */
    private final g.a.j0.a<Boolean> loadingSubject = g.a.j0.a.V0(Boolean.FALSE);



    public HealthViewModel(
            BaseActivity activity,
            UserSessionManager sessionManager,
            HealthPresenter healthPresenter,
            VehicleHealthManager vehicleHealthManager,
            Analytics tracker) {

        super(activity, sessionManager);

        this.navigator = healthPresenter;
        this.repository = vehicleHealthManager;
        this.tracker = tracker;
    }

    public g.a.o<Boolean> getLoading() {
        return loadingSubject.f0();
    }

    public g.a.o<Throwable> getErrors() {
        return errorSubject.f0();
    }


    /**
     * Analytics are tracked before the request is subscribed, so every tap is counted, including
     * one that later fails.
     */
    public void startHealthCheck() {
        tracker.track(StringRes.EVENT_HEALTH_CHECK_STARTED);

        addDisposable(
                repository.getSessionData(null, SessionSource.USER)
                .n(disposable -> {
                            loadingSubject.e(true);
                        }
                )
                        .l(throwable -> {
                            loadingSubject.e(false);
                        }

                )
                        .o(result -> {
                            loadingSubject.e(false);

                        })
                        .L(
                                result -> onStartSucceeded(result),
                                error -> onStartFailed(error)
                        )

        );

    }

    private void onStartFailed(Throwable error){
        m.a.a.f(error,"Can't start check health");

        errorSubject.e(error);
    }

    /**
     * Stores the new report first, because the report screen opened next reads it from the
     * repository.
     */
    private void onStartSucceeded(String result){

        repository.setHealthData(SessionInfo.createCurrentReport(result));
        navigator.showReport();
    }

    public v<VehicleAccessType> getAccessType() {
        return repository.getAccessType();
    }
}
