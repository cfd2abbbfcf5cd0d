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
 * Membership plans, statuses and payments as Singles that call the server when subscribed.
 */
public interface MembershipRepositoryRx {

    Single<Payment> getPayment(String paymentId);

    Single<PaymentStartResponse> startPayment(PaymentStartRequest request);

    Single<PlanSelectionList> getPlanSelections(String vehicleId);

    Single<MembershipStatusList> getMembershipStatuses(String vehicleId, Boolean activeOnly);

    Single<PaymentList> getPayments(String vehicleId, List<PaymentStatus> status, Instant from, Instant till,
                                    Instant skipTill, Integer take);

    default Single<MembershipStatusList> getMembershipStatus(String vehicleId, Boolean activeOnly) {
        return getMembershipStatuses(vehicleId, activeOnly);
    }
}
