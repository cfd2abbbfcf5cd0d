/*
 * Fetches the vehicle's latest report and records it in the vehicle health manager. getReport maps
 * the fetched report to a current-report SessionInfo by id and swaps a not-found error for the
 * first-start placeholder. It stores whichever value results and delivers it on the main thread,
 * while other errors pass through unstored. Access type and remote refresh are plain pass-throughs
 * to the manager.
 */
package com.ralvadex.dm.lib.report.dealer;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.session.model.SessionInfo;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;

import io.reactivex.Single;

public class VehicleReportViewModel extends BaseViewModel {

    private final VehicleHealthManager repository;

    public VehicleReportViewModel(
            BaseActivity activity,
            UserSessionManager sessionManager,
            VehicleHealthManager repository) {

        super(activity, sessionManager);
        this.repository = repository;
    }

    public Single<VehicleAccessType> getAccessType() {
        return repository.getAccessType();
    }

    public Single<SessionInfo> getReport() {
        return repository
                .getReport(null)
                .map(report -> SessionInfo.createCurrentReport(report.getId()))
                .onErrorResumeNext(error -> {
                    // no report found yet: emit the first-start placeholder instead of the error
                    if(error instanceof NotFoundException){
                        return Single.just(SessionInfo.createFirstStartError());
                    }
                    return Single.error(error);
                })
                .doOnSuccess(repository::setHealthData)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void setRemoteEnabled(boolean enabled){
        repository.setRefreshing(enabled);
    }
}
