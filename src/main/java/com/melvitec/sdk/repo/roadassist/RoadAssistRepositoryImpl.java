/*
 * Looks up road assistance items for a national sales company and creates assistance calls by
 * calling the synchronous API client directly, with no caching. Each method wraps one client call
 * and turns a transport failure into RemotoApiException through an ErrorHandler built fresh for
 * that failure.
 */
package com.melvitec.sdk.repo.roadassist;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.HttpException;

/**
 * Specific implementation of the {@link RoadAssistRepository}
 * This implementation directly communicates with the API and does not handle any kind of caching
 * <p>
 */
public class RoadAssistRepositoryImpl implements RoadAssistRepository {

    private final RemotoApiSync remotoApiSync;

    private final Gson gson;

    public RoadAssistRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    @Override
    public List<RoadAssistanceItem> findRoadAssistance(String nationalSalesCompanyId) throws RemotoApiException {
        try {
            Utils.checkNationalSalesCompanyId(nationalSalesCompanyId, "nationalSalesCompanyId is not valid");

            // The company id check runs inside the try, before the client call, and the list is
            // unwrapped from the response wrapper with getResult().
            return remotoApiSync.getRoadAssistances(nationalSalesCompanyId).getResult();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public BCallCreateResponse createBCall() throws RemotoApiException {
        try {
            return remotoApiSync.createBCall();
        } catch (RemotoHttpException remotoHttpException) {
            // This path catches RemotoHttpException rather than retrofit's HttpException and
            // converts it with toApiException, registering no 404 mapping.
            throw new ErrorHandler.Builder(gson).build().toApiException(remotoHttpException);
        }
    }
}
