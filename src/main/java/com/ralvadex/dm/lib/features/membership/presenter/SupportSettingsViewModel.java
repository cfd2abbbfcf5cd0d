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

import g.a.b0.c_2;
import g.a.j0.b;
import g.a.o;

import java.util.List;

/**
 * Holds the support settings from the last successful app-info load and publishes sorted working
 * days for display when contactSupport finds the line closed.
 */
public class SupportSettingsViewModel extends BaseViewModel {


    private SupportSettings supportSettings;
    /**
     * Has no initial value, so subscribers see nothing until contactSupport emits a list.
     */
    private b<List<WorkingDay>> workingDaysSubject = b.U0();
    /**
     * Starts at false, so late subscribers see "no support" until a load succeeds.
     */
    private g.a.j0.a<Boolean> hasSupportSubject = g.a.j0.a.V0(false);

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
     * The disposable is ignored; subscribing alone switches the view state to LOADING.
     */
    private void showLoading(c_2 disposable) {
        viewState.V(LoadState.LOADING);
    }

    public o<LoadState> observeViewState() {
        return viewState.T().f0();
    }

    public o<List<WorkingDay>> observeWorkingDays() {
        return workingDaysSubject.f0();
    }

    public void load() {
        fetchAppInfo();
    }

    protected void fetchAppInfo() {
        // Results are delivered on the main thread, and LOADING is set at subscribe time, before
        // the request runs.
        g.a.v<AppInfo> observable =
                accountRepository.getAppInfo()
                        .B(g.a.a0.c.a.a())
                        .n(disposable -> showLoading(disposable));

        ProgressSingleObserver observer = new ProgressSingleObserver<AppInfo>(getBaseActivity(), getProgress()) {
            @Override
            public void a(Throwable e) {
                super.a(e);
                // READY is set on failure too, so the loading state never stays stuck after an
                // error.
                viewState.V(LoadState.READY);
            }

            @Override
            public void onSuccess(AppInfo appInfo) {
                super.onSuccess(appInfo);
                // Cached here for contactSupport; until this runs the field stays null.
                supportSettings = appInfo.getSupportSettings();
                hasSupportSubject.e(accountRepository.isSupportAvailable(appInfo));
                viewState.V(LoadState.READY);
            }
        };
        observable.O(observer);
        addDisposable(observer);
    }

    public void contactSupport() {
        // Needs a prior successful load: supportSettings is null before then, and both branches
        // read it.
        if (accountRepository.isOutsideWorkingHours(supportSettings)) {
            PhoneUtils.call(getContext(), supportSettings.getPhone(), null);
        } else {
            workingDaysSubject.e(accountRepository.sortWorkingDays(supportSettings.getWorkDays()));
        }
    }
}
