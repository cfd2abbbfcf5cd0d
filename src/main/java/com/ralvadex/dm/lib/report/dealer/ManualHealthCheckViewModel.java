/*
 * Drives two ways of obtaining a health report and exposes their progress and failures as streams.
 * requestHealth runs a repository refresh on the main thread through a ProgressObserver. That
 * observer routes server-side failures to the error stream, leaves other failures to the base
 * observer, and shows the report on completion. startHealthCheck fetches user session data while
 * raising the requested flag, then stores and shows the resulting report, or logs and emits the
 * error. The manual flag is only restored from saved state.
 */
package com.ralvadex.dm.lib.report.dealer;

import android.os.Bundle;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BaseErrorResponse;
import com.melvitec.sdk.model.SessionSource;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;

public class ManualHealthCheckViewModel extends BaseViewModel {
    private final io.reactivex.subjects.BehaviorSubject<Boolean> requestedSubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> manualSubject;

    private final io.reactivex.subjects.PublishSubject<Throwable> errorSubject = io.reactivex.subjects.PublishSubject.create();
    private HealthPresenter navigator;
    private VehicleHealthManager repository;


    public ManualHealthCheckViewModel(
            BaseActivity activity,
            UserSessionManager userSessionManager,
            HealthPresenter healthPresenter,
            VehicleHealthManager repository) {

        super(activity, userSessionManager);

        // Both flags start false, so observers get an immediate value before any request or
        // restore.
        this.requestedSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
        this.manualSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

        this.navigator = healthPresenter;
        this.repository = repository;
    }

    public io.reactivex.Observable<Boolean> getRequested() {
        return requestedSubject.hide();
    }

    public io.reactivex.Observable<Boolean> getManual() {
        return manualSubject.hide();
    }

    public io.reactivex.Observable<Throwable> getErrors() {
        return errorSubject.hide();
    }

    public void restoreState(Bundle savedState) {
        // A null bundle leaves the manual flag as it is, while a bundle lacking the key sets it to
        // false.
        if(savedState != null) {
            manualSubject.onNext(savedState.getBoolean("REQUESTED_MANUALLY", false));
        }
    }

    public void requestHealth() {
        // Results are observed on the main thread so the observer's callbacks, including error
        // emission and navigation, run on the UI thread.
        io.reactivex.Completable request = repository
                .refreshHealth()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()){


                    // True only for a RemotoApiException whose base code is 500; a 404 of the same
                    // exception type returns false and goes to the default handler.
                    private boolean isServerError(Throwable e){
                        if(e instanceof RemotoApiException){
                            RemotoApiException  remote = ((RemotoApiException) e);
                            return remote.getBaseException().getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR;
                        }
                        return false;
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Error responses and server errors go to errorSubject for the screen to
                        // show; every other throwable gets ProgressObserver's own handling.
                        if(e instanceof BaseErrorResponse || isServerError(e)){
                            errorSubject.onNext(e);
                        }else {
                            super.handleError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        navigator.showReport();
                    }
                };
        request.subscribeWith(observer);
        // The observer returned by subscribeWith is the subscription itself and is registered with
        // the other disposables; the cast requires ProgressObserver to be a Disposable.
        addDisposable((Disposable) observer);
    }


    public void startHealthCheck() {

        // requested is true only while the session request is in flight, and both outcome hooks
        // reset it before onStartSucceeded or onStartFailed run.
        addDisposable(repository
                .getSessionData(null, SessionSource.USER)
                .doOnSubscribe(disposable -> {
                            requestedSubject.onNext(true);
                        }
                )
                .doOnSuccess(result -> {
                    requestedSubject.onNext(false);
                })

                .doOnError(error -> {
                    requestedSubject.onNext(false);

                })
                .subscribe(
                        result -> onStartSucceeded(result),
                        error -> onStartFailed(error)
                ));


    }


    private void onStartFailed(Throwable error){
        timber.log.Timber.e(error,"Can't start check health");

        errorSubject.onNext(error);
    }

    /**
     * The result string becomes the current report in the repository before navigation.
     */
    private void onStartSucceeded(String result){
        repository.setHealthData(SessionInfo.createCurrentReport(result));
        navigator.showReport();
    }
}
