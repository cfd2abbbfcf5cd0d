package com.ralvadex.dm.lib.features.membership.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.SupportSettings;
import com.melvitec.sdk.model.WorkingDay;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.core.util.ui.DisplayUtils;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import g.a.b0.c_2;
import g.a.j0.b;
import g.a.o;

import java.util.List;

/**
 * Presenter for membership payment: loads the support settings and starts payments.
 */
public class MembershipPaymentPresenter extends BaseViewModel {

    private SupportSettings supportSettings;

    private g.a.j0.a<Boolean> supportVisible = g.a.j0.a.V0(false);

    private b<List<WorkingDay>> workingDaysSubject = b.U0();

    private Navigator router;

    private PaymentPresenter appInfoRepository;

    public MembershipPaymentPresenter(BaseActivity context,
                                      UserSessionManager sessionManager,
                                      Navigator router,
                                      PaymentPresenter appInfoRepository) {
        super(context, sessionManager);
        this.router = router;
        this.appInfoRepository = appInfoRepository;
    }

    public o<LoadState> getViewState() {
        return viewState.T().f0();
    }

    public o<List<WorkingDay>> getWorkingDays() {
        return workingDaysSubject.f0();
    }

    private void showLoadingState(c_2 disposable) {
        viewState.V(LoadState.LOADING);
    }


    public void refreshAppInfo() {
        fetchAppInfo();
    }

    /**
     * The screen shows LOADING on subscribe. Results are delivered on the main thread.
     */
    protected void fetchAppInfo() {
        g.a.v<AppInfo> loadAppInfo = appInfoRepository.getAppInfo().
                B(g.a.a0.c.a.a()).n(this::showLoadingState);
        ProgressSingleObserver<AppInfo> observer = new ProgressSingleObserver<AppInfo>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(AppInfo appInfo) {
                super.onSuccess(appInfo);
                supportSettings = appInfo.getSupportSettings();
                supportVisible.e(appInfoRepository.isSupportAvailable(appInfo));
                viewState.V(LoadState.READY);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load still ends as READY, so the screen stays usable without the
                // support settings.
                viewState.V(LoadState.READY);
            }
        };
        loadAppInfo.O(observer);
        addDisposable(observer);
    }

    /**
     * supportSettings is set only by a successful fetchAppInfo; calling this before that or after
     * a failed fetch passes null to the payment presenter.
     */
    public void contactSupport() {
        // When isOutsideWorkingHours is true the support phone number is dialled; otherwise the
        // sorted working days are emitted for display.
        if (appInfoRepository.isOutsideWorkingHours(supportSettings)) {
            DisplayUtils.dialPhone(getContext(), supportSettings.getPhone(), null);
        } else {
            workingDaysSubject.e(appInfoRepository.sortWorkingDays(supportSettings.getWorkDays()));
        }
    }

    public void startPayment() {
        requestPaymentStart();
    }

    /**
     * Statuses other than SUCCEEDED and IN_PROCESS cause no navigation.
     */
    protected void handlePaymentResponse(PaymentStartResponse psr) {
        if (psr.getStatus() == PaymentStatus.SUCCEEDED) {
            router.l("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
        } else if (psr.getStatus() == PaymentStatus.IN_PROCESS) {
            router.l("KEY_MEMBERSHIP_PAYMENT_PROCESS");
            // For IN_PROCESS, the payment URL opens in an external browser only if one is present.
            if (!TextUtils.isEmpty(psr.getPaymentUrl())) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(psr.getPaymentUrl()));
                getBaseActivity().startActivity(browserIntent);
            }
        }
    }

    protected void requestPaymentStart() {
        g.a.v<PaymentStartResponse> loadPaymentStart = appInfoRepository.startPayment().
                B(g.a.a0.c.a.a());

        // No onError override here, so errors are handled only by the base observer.
        ProgressSingleObserver<PaymentStartResponse> observer = new ProgressSingleObserver<PaymentStartResponse>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(PaymentStartResponse paymentStartResponse) {
                super.onSuccess(paymentStartResponse);
                handlePaymentResponse(paymentStartResponse);
            }

        };
        loadPaymentStart.O(observer);
        addDisposable(observer);
    }
}
