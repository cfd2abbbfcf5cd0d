/*
 * Its members match SupportHoursViewModel line for line, so a change made to one is not carried
 * into the other. It fetches app info from PaymentPresenter on the main thread, moving the
 * inherited viewState through LOADING and then READY whatever the outcome. On success it stores
 * SupportSettings and a support-available flag. contactSupport uses the stored settings to call
 * the support phone during working hours, or to emit the sorted working days otherwise. It does
 * nothing while no settings are stored.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.SupportSettings;
import com.melvitec.sdk.model.WorkingDay;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.core.ui.utils.PhoneUtils;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

public class SupportSettingsViewModel extends BaseViewModel {


    /**
     * Stays null until fetchAppInfo succeeds, then takes the value of getSupportSettings.
     * contactSupport checks it before any use.
     */
    private SupportSettings supportSettings;
    /**
     * Working days reach only observers already subscribed when contactSupport emits. Nothing is
     * replayed for later subscribers.
     */
    private PublishSubject<List<WorkingDay>> workingDaysSubject = PublishSubject.create();
    /**
     * Created holding false. Only a successful load updates it; a failed one leaves it alone.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> hasSupportSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    private PaymentPresenter accountRepository;

    public SupportSettingsViewModel(
            BaseActivity baseActivity,
            UserSessionManager userSessionManager,
            Navigator navigator,
            PaymentPresenter accountRepository
    ) {
        super(baseActivity, userSessionManager);
        this.accountRepository = accountRepository;
    }

    /**
     * Runs through doOnSubscribe, so the loading state appears when the request starts rather than
     * when it ends.
     */
    private void showLoading(Disposable disposable) {
        viewState.setValue(LoadState.LOADING);
    }

    public Observable<LoadState> observeViewState() {
        // Wraps the inherited viewState with hide() so subscribers get a plain Observable.
        return viewState.asObservable().hide();
    }

    public Observable<List<WorkingDay>> observeWorkingDays() {
        return workingDaysSubject.hide();
    }

    public void load() {
        fetchAppInfo();
    }

    protected void fetchAppInfo() {
        io.reactivex.Single<AppInfo> observable =
                accountRepository.getAppInfo()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoading(disposable));

        ProgressSingleObserver observer = new ProgressSingleObserver<AppInfo>(getBaseActivity(), getProgress()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load still returns the state to READY, so the spinner state does not
                // stick. Earlier settings are kept.
                viewState.setValue(LoadState.READY);
            }

            @Override
            public void onSuccess(AppInfo appInfo) {
                super.onSuccess(appInfo);
                supportSettings = appInfo.getSupportSettings();
                // The availability check receives the full AppInfo rather than just the support
                // settings.
                hasSupportSubject.onNext(accountRepository.isSupportAvailable(appInfo));
                viewState.setValue(LoadState.READY);
            }
        };
        observable.subscribeWith(observer);
        addDisposable(observer);
    }

    public void contactSupport() {
        if (supportSettings == null) {
            return;
        }
        // Past this check a load has succeeded, so supportSettings is set, and both branches
        // read it.
        if (accountRepository.isWithinWorkingHours(supportSettings)) {
            // Within working hours the phone number stored in the settings is dialled directly,
            // and no working days are emitted.
            PhoneUtils.call(getContext(), supportSettings.getPhone(), null);
        } else {
            // The work days are sorted by PaymentPresenter and then pushed to current observers of
            // observeWorkingDays.
            workingDaysSubject.onNext(accountRepository.sortWorkingDays(supportSettings.getWorkDays()));
        }
    }
}
