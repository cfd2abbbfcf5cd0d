/*
 * Runs the membership payment screen: it loads app info to learn the support settings, lets the
 * user reach support, and starts a payment whose response picks the next screen. fetchAppInfo sets
 * viewState to LOADING when it subscribes and to READY on both success and failure. contactSupport
 * depends on an earlier successful fetch, because it reads the cached supportSettings. Both
 * requests deliver their results on the Android main thread and are registered through
 * addDisposable.
 */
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
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

public class MembershipPaymentPresenter extends BaseViewModel {

    private SupportSettings supportSettings;

    /**
     * Starts as false and then receives isSupportAvailable for each successfully loaded AppInfo.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> supportVisible = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * PublishSubject replays nothing, so only views subscribed when contactSupport emits receive
     * the working days.
     */
    private PublishSubject<List<WorkingDay>> workingDaysSubject = PublishSubject.create();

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

    public Observable<LoadState> getViewState() {
        // hide() returns a plain Observable, so callers cannot push states into the subject behind
        // it.
        return viewState.asObservable().hide();
    }

    public Observable<List<WorkingDay>> getWorkingDays() {
        return workingDaysSubject.hide();
    }

    /**
     * Written to match doOnSubscribe's Consumer<Disposable> signature; the disposable itself is
     * not needed to set LOADING.
     */
    private void showLoadingState(Disposable disposable) {
        viewState.setValue(LoadState.LOADING);
    }


    public void refreshAppInfo() {
        fetchAppInfo();
    }

    protected void fetchAppInfo() {
        // observeOn moves the callbacks to the main thread. doOnSubscribe sets LOADING as soon as
        // subscribeWith runs, before any result arrives.
        io.reactivex.Single<AppInfo> loadAppInfo = appInfoRepository.getAppInfo().
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(this::showLoadingState);
        ProgressSingleObserver<AppInfo> observer = new ProgressSingleObserver<AppInfo>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(AppInfo appInfo) {
                // The base observer handles the result first; the cached settings and the support
                // flag are updated after it.
                super.onSuccess(appInfo);
                supportSettings = appInfo.getSupportSettings();
                supportVisible.onNext(appInfoRepository.isSupportAvailable(appInfo));
                viewState.setValue(LoadState.READY);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure also ends in READY so the screen leaves LOADING, while supportSettings
                // keeps whatever an earlier success stored.
                viewState.setValue(LoadState.READY);
            }
        };
        loadAppInfo.subscribeWith(observer);
        addDisposable(observer);
    }

    /**
     * supportSettings is set only by a successful fetchAppInfo; calling this before that or after
     * a failed fetch does nothing.
     */
    public void contactSupport() {
        if (supportSettings == null) {
            return;
        }
        // When isWithinWorkingHours is true the support phone number is dialled; otherwise the
        // sorted working days are emitted for display.
        if (appInfoRepository.isWithinWorkingHours(supportSettings)) {
            // The third argument of dialPhone is passed as null.
            DisplayUtils.dialPhone(getContext(), supportSettings.getPhone(), null);
        } else {
            workingDaysSubject.onNext(appInfoRepository.sortWorkingDays(supportSettings.getWorkDays()));
        }
    }

    public void startPayment() {
        requestPaymentStart();
    }

    /**
     * Only SUCCEEDED and IN_PROCESS lead anywhere; any other status leaves the current screen as
     * it is.
     */
    protected void handlePaymentResponse(PaymentStartResponse psr) {
        if (psr.getStatus() == PaymentStatus.SUCCEEDED) {
            router.replaceScreen("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
        } else if (psr.getStatus() == PaymentStatus.IN_PROCESS) {
            router.replaceScreen("KEY_MEMBERSHIP_PAYMENT_PROCESS");
            // TextUtils.isEmpty is true for both null and "", so the browser opens only when a URL
            // is present, and only after the process screen has replaced the current one.
            if (!TextUtils.isEmpty(psr.getPaymentUrl())) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(psr.getPaymentUrl()));
                getBaseActivity().startActivity(browserIntent);
            }
        }
    }

    protected void requestPaymentStart() {
        // Unlike fetchAppInfo there is no doOnSubscribe here, so viewState does not change while
        // the payment starts.
        io.reactivex.Single<PaymentStartResponse> loadPaymentStart = appInfoRepository.startPayment().
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressSingleObserver<PaymentStartResponse> observer = new ProgressSingleObserver<PaymentStartResponse>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(PaymentStartResponse paymentStartResponse) {
                super.onSuccess(paymentStartResponse);
                // Only success is overridden; errors are left to ProgressSingleObserver's own
                // onError.
                handlePaymentResponse(paymentStartResponse);
            }

        };
        loadPaymentStart.subscribeWith(observer);
        addDisposable(observer);
    }
}
