package com.melvitec.sdk.repo.membership;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelectionList;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Membership plans, statuses and payments of a vehicle, read synchronously.
 */
public interface MembershipRepository {

    PlanSelectionList getPlanSelections(String vehicleId) throws RemotoApiException;

    PaymentStartResponse startPayment(PaymentStartRequest request) throws RemotoApiException;

    Payment getPayment(String paymentId) throws RemotoApiException;

    /**
     * Every filter is optional; null ones are left out of the query.
     */
    PaymentList getPayments(String vehicleId, List<PaymentStatus> status, Instant from, Instant till,
                            Instant skipTill, Integer take) throws RemotoApiException;

    MembershipStatusList getMembershipStatuses(String vehicleId, Boolean activeOnly) throws RemotoApiException;
}
