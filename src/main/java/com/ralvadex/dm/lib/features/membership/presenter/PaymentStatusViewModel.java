/*
 * Follows a payment through PaymentPresenter.observePaymentStatus and handles every emission on
 * the Android main thread. A failed or succeeded status replaces the current screen with the
 * matching outcome screen. An in-process status pushes a formatted remaining-time string into a
 * subject, which the view reads through observeMessage. refreshPayment just calls loadPayment
 * again, so each refresh makes a new subscription and registers another observer with the view
 * model.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentStatus;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.payment.PaymentPresenter;

import io.reactivex.Observable;

/**
 * Shows the payment outcome's screen and, while the payment is still processing, publishes
 * its remaining time as text.
 */
public class PaymentStatusViewModel extends BaseViewModel {

    private final PaymentPresenter paymentRepository;
    /**
     * Replaces the screen with the payment fail or success screen.
     */
    private final Navigator navigator;
    private final DateTextFormatter dateFormatter;
    /**
     * A BehaviorSubject replays the latest text to a new subscriber, so a view that subscribes
     * after an IN_PROCESS emission still gets the last remaining time. It holds nothing until the
     * first such emission.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> messageSubject = io.reactivex.subjects.BehaviorSubject.create();

    public PaymentStatusViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, Navigator navigator, PaymentPresenter paymentRepository, DateTextFormatter dateFormatter) {
        super(baseActivity, userSessionManager);
        this.navigator = navigator;
        this.paymentRepository = paymentRepository;
        this.dateFormatter = dateFormatter;
    }

    /**
     * hide() exposes only the Observable side, so callers cannot push messages into the subject.
     */
    public Observable<String> observeMessage() {
        return messageSubject.hide();
    }

    protected void loadPayment() {
        Observable<Payment> paymentObservable =
                paymentRepository.observePaymentStatus()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Because observePaymentStatus is an Observable, this observer can receive many status
        // updates, not just one. onNext lets super handle each payment before it is dispatched.
        ErrorForwardingObserver observer = new ErrorForwardingObserver<Payment>(getBaseActivity(), getProgress()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Payment payment) {
                super.onNext(payment);
                handlePaymentStatus(payment);
            }
        };

        paymentObservable.subscribeWith(observer);
        addDisposable(observer);
        addDisposables();
    }

    public void refreshPayment() {
        loadPayment();
    }

    protected void handlePaymentStatus(Payment payment) {
        PaymentStatus paymentStatus = payment.getStatus();
        // Any status other than FAILED, SUCCEEDED or IN_PROCESS does nothing, so the current
        // screen and the last message stay as they are.
        if (paymentStatus == PaymentStatus.FAILED) {
            navigator.replaceScreen("KEY_MEMBERSHIP_PAYMENT_FAIL");
        } else if (paymentStatus == PaymentStatus.SUCCEEDED) {
            navigator.replaceScreen("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
        } else if (paymentStatus == PaymentStatus.IN_PROCESS) {
            // A null TTL becomes 0, so formatDuration always gets a number. For example, a TTL of
            // 90 passes 90 and a missing TTL passes 0.
            int duration = payment.getTtlSeconds() != null ? payment.getTtlSeconds() : 0;
            messageSubject.onNext(dateFormatter.formatDuration(getContext(),duration));
        }
    }
}
