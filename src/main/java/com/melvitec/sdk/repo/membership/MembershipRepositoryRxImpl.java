package com.melvitec.sdk.repo.membership;

import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelectionList;

import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * An asynchronous membership repository implementation; validation and error mapping happen in
 * the synchronous repository when a Single is subscribed.
 */
public class MembershipRepositoryRxImpl implements MembershipRepositoryRx {

    private final MembershipRepository repo;

    public MembershipRepositoryRxImpl(MembershipRepository membershipRepository) {
        this.repo = membershipRepository;
    }

    @Override
    public Single<Payment> getPayment(final String paymentId) {
        return Single.fromCallable(() -> repo.getPayment(paymentId));
    }

    @Override
    public Single<PaymentStartResponse> startPayment(final PaymentStartRequest request) {
        return Single.fromCallable(() -> repo.startPayment(request));
    }

    @Override
    public Single<PlanSelectionList> getPlanSelections(final String vehicleId) {
        return Single.fromCallable(() -> repo.getPlanSelections(vehicleId));
    }

    @Override
    public Single<MembershipStatusList> getMembershipStatuses(final String vehicleId, final Boolean activeOnly) {
        return Single.fromCallable(() -> repo.getMembershipStatuses(vehicleId, activeOnly));
    }

    @Override
    public Single<PaymentList> getPayments(final String vehicleId, final List<PaymentStatus> status, final Instant from,
                                           final Instant till, final Instant skipTill, final Integer take) {
        return Single.fromCallable(() -> repo.getPayments(vehicleId, status, from, till, skipTill, take));
    }
}
