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

import g.a.o;

/**
 * Reports the payment outcome to analytics and, while the payment is still processing, publishes
 * its remaining time as text.
 */
public class PaymentStatusViewModel extends BaseViewModel {

    private final PaymentPresenter paymentRepository;
    /**
     * Typed as Navigator but used only for its l() call with event keys.
     */
    private final Navigator analytics;
    private final DateTextFormatter pricingCalculator;
    /**
     * Has no initial value, so observers get nothing until an IN_PROCESS payment arrives.
     */
    private final g.a.j0.a<String> messageSubject = g.a.j0.a.U0();

    public PaymentStatusViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, Navigator analytics, PaymentPresenter paymentRepository, DateTextFormatter pricingCalculator) {
        super(baseActivity, userSessionManager);
        this.analytics = analytics;
        this.paymentRepository = paymentRepository;
        this.pricingCalculator = pricingCalculator;
    }

    public o<String> observeMessage() {
        return messageSubject.f0();
    }

    /**
     * Each call adds another subscription, so repeated refreshes keep earlier subscriptions alive
     * until they are disposed.
     */
    protected void loadPayment() {
        o<Payment> paymentObservable =
                paymentRepository.observePaymentStatus()
                        .o0(g.a.a0.c.a.a());

        ErrorForwardingObserver observer = new ErrorForwardingObserver<Payment>(getBaseActivity(), getProgress()) {
            @Override
            public void a(Throwable e) {
                super.a(e);
            }

            @Override
            public void e(Payment payment) {
                super.e(payment);
                handlePaymentStatus(payment);
            }
        };

        paymentObservable.H0(observer);
        addDisposable(observer);
        addDisposables();
    }

    public void refreshPayment() {
        loadPayment();
    }

    protected void handlePaymentStatus(Payment payment) {
        PaymentStatus paymentStatus = payment.getStatus();
        // Statuses other than these three are ignored.
        if (paymentStatus == PaymentStatus.FAILED) {
            analytics.l("KEY_MEMBERSHIP_PAYMENT_FAIL");
        } else if (paymentStatus == PaymentStatus.SUCCEEDED) {
            analytics.l("KEY_MEMBERSHIP_PAYMENT_SUCCESS");
        } else if (paymentStatus == PaymentStatus.IN_PROCESS) {
            // A missing TTL is formatted as a zero duration instead of failing on unboxing.
            int duration = payment.getTtlSeconds() != null ? payment.getTtlSeconds() : 0;
            messageSubject.e(pricingCalculator.formatDuration(getContext(),duration));
        }
    }
}
