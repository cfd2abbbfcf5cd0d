package com.melvitec.sdk.repo.membership;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelectionList;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * A synchronous membership repository implementation
 */
public class MembershipRepositoryImpl implements MembershipRepository {

    private final RemotoApiSync remotoApi;
    private final ErrorHandler defaultErrorHandler;
    private final Gson gson;

    public MembershipRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.defaultErrorHandler = new ErrorHandler(gson);
        this.gson = gson;
    }

    private RemotoApiException notFoundAware(RemotoHttpException e) {
        final ErrorHandler.Builder errorHandler = new ErrorHandler.Builder(gson);
        errorHandler.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
        return errorHandler.build().toApiException(e);
    }

    @Override
    public PlanSelectionList getPlanSelections(String vehicleId) throws RemotoApiException {
        Utils.checkValidId(vehicleId, "vehicleId is null or invalid, vehicleId=" + vehicleId);
        try {
            return remotoApi.getPlanSelections(vehicleId);
        } catch (RemotoHttpException e) {
            throw notFoundAware(e);
        }
    }

    @Override
    public PaymentStartResponse startPayment(PaymentStartRequest request) throws RemotoApiException {
        Utils.checkNotNull(request, "request is null");
        try {
            return remotoApi.startPayment(request);
        } catch (RemotoHttpException e) {
            throw defaultErrorHandler.toApiException(e);
        }
    }

    @Override
    public Payment getPayment(String paymentId) throws RemotoApiException {
        Utils.checkValidId(paymentId, "paymentId is null or invalid, paymentId=" + paymentId);
        try {
            return remotoApi.getPayment(paymentId);
        } catch (RemotoHttpException e) {
            throw notFoundAware(e);
        }
    }

    @Override
    public PaymentList getPayments(String vehicleId, List<PaymentStatus> status, Instant from, Instant till,
                                   Instant skipTill, Integer take) throws RemotoApiException {
        Utils.checkValidIdIfPresent(vehicleId, "vehicleId is invalid, vehicleId=" + vehicleId);
        try {
            return remotoApi.getPayments(vehicleId, status, from, till, skipTill, take);
        } catch (RemotoHttpException e) {
            throw defaultErrorHandler.toApiException(e);
        }
    }

    @Override
    public MembershipStatusList getMembershipStatuses(String vehicleId, Boolean activeOnly) throws RemotoApiException {
        Utils.checkValidIdIfPresent(vehicleId, "vehicleId is invalid, vehicleId=" + vehicleId);
        try {
            return remotoApi.getMembershipStatuses(vehicleId, activeOnly);
        } catch (RemotoHttpException e) {
            throw defaultErrorHandler.toApiException(e);
        }
    }
}
