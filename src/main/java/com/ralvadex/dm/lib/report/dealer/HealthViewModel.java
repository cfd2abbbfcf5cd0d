/*
 * Starts a user-initiated health check and exposes its loading and error state to the screen.
 * startHealthCheck logs an analytics event and asks the repository for user session data. It turns
 * the loading flag on for the request and off on either outcome. A success stores the returned
 * string as the current report and shows it; a failure is logged and pushed to the error stream.
 * Loading is replayed to new observers, but errors are not.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import io.reactivex.Single;

public class HealthViewModel extends BaseViewModel {
    /**
     * A PublishSubject, so an error emitted while no one is observing is lost rather than
     * replayed.
     */
    private final io.reactivex.subjects.PublishSubject<Throwable> errorSubject = io.reactivex.subjects.PublishSubject.create();
    private HealthPresenter navigator;
    private VehicleHealthManager repository;
    private Analytics tracker;
    /**
     * Starts at FALSE so an observer that subscribes before any check immediately sees
     * not-loading.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);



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

    /**
     * hide() hands out a read-only view, so callers cannot push values into the subject.
     */
    public io.reactivex.Observable<Boolean> getLoading() {
        return loadingSubject.hide();
    }

    public io.reactivex.Observable<Throwable> getErrors() {
        return errorSubject.hide();
    }


    public void startHealthCheck() {
        tracker.track(StringRes.EVENT_HEALTH_CHECK_STARTED);

        addDisposable(
                repository.getSessionData(null, SessionSource.USER)
                .doOnSubscribe(disposable -> {
                            loadingSubject.onNext(true);
                        }
                )
                        .doOnError(throwable -> {
                            loadingSubject.onNext(false);
                        }

                )
                        .doOnSuccess(result -> {
                            loadingSubject.onNext(false);

                        })
                        .subscribe(
                                result -> onStartSucceeded(result),
                                error -> onStartFailed(error)
                        )

        );

    }

    private void onStartFailed(Throwable error){
        timber.log.Timber.e(error,"Can't start check health");

        errorSubject.onNext(error);
    }

    private void onStartSucceeded(String result){

        // Stored before showReport, so the repository already holds the new report when navigation
        // happens.
        repository.setHealthData(SessionInfo.createCurrentReport(result));
        navigator.showReport();
    }

    public Single<VehicleAccessType> getAccessType() {
        return repository.getAccessType();
    }
}
