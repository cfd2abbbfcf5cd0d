/*
 * Implements the blocking repository by calling the matching RemotoApiSync method and returning
 * its result as given, except that the two list queries unwrap the result list from their response
 * object. Each method catches retrofit's HttpException and rethrows the exception produced by a
 * newly built ErrorHandler that is given the shared Gson. Reads that take an argument first
 * register status 404 as NotFoundException; the argument-less reads and the accept and reject
 * commands register nothing.
 */
package com.melvitec.sdk.repo.gdpr;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.EulasResponse;
import com.melvitec.sdk.model.PrivacyPolicy;
import com.melvitec.sdk.model.PrivacyPolicyResponse;
import com.melvitec.sdk.repo.ErrorHandler;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.HttpException;

public class GDPRRepositoryImpl implements GDPRRepository {
    private final RemotoApiSync remotoApiSync;
    /**
     * Handed to a fresh ErrorHandler.Builder on every failure; no ErrorHandler is kept between
     * calls.
     */
    private final Gson gson;

    public GDPRRepositoryImpl(RemotoApiSync remotoApiSync,
                              Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    @Override
    public void acceptPrivacyPolicy(String privacyPolicyId) throws RemotoApiException {
        try {
            remotoApiSync.postPrivacyPolicyAcceptance(privacyPolicyId);
        } catch (HttpException e) {
            // Only HttpException is translated; any other exception from the call propagates
            // untouched. No status mapping is registered, so a 404 gets whatever default the built
            // ErrorHandler applies.
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public void rejectPrivacyPolicy(String privacyPolicyId) throws RemotoApiException {
        try {
            remotoApiSync.deletePrivacyPolicyAcceptance(privacyPolicyId);
        } catch (HttpException e) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public AcceptedPrivacyPolicyResponse getAcceptedPrivacyPolicies() throws RemotoApiException {
        try {
            return remotoApiSync.getAcceptedPrivacyPolicy();
        } catch (HttpException e) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public void acceptEula(String eulaId) throws RemotoApiException {
        try {
            remotoApiSync.postEulaAcceptance(eulaId);
        } catch (HttpException e) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public AcceptedEulasResponse getAcceptedEulas() throws RemotoApiException {
        try {
            // The names cross between layers: this method reads getUserEulas on the API, while
            // getUserAcceptedEulas below reads the API's getAcceptedEulas with a userId.
            return remotoApiSync.getUserEulas();
        } catch (HttpException e) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public List<Eula> getEulas(String nscId, boolean onlyActual) throws RemotoApiException {
        try {
            EulasResponse eulas = remotoApiSync.getNationalSalesCompanyEulas(nscId, onlyActual);
            // A null response yields null instead of an empty list, so callers must check;
            // GDPRRepositoryRxImpl turns that null into an error.
            return eulas == null ? null : eulas.getResult();
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            // The mapping must be added before build so that status 404 comes back as
            // NotFoundException; other statuses are handled as in the methods without a mapping.
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }

    @Override
    public void rejectEula(String eulaId) throws RemotoApiException {
        try {
            // Rejection deletes the user's acceptance through the API, mirroring
            // rejectPrivacyPolicy, with no 404 mapping.
            remotoApiSync.deleteUserEula(eulaId);
        } catch (HttpException e) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(e);
        }
    }

    @Override
    public List<PrivacyPolicy> getPrivacyPolicies(String nscId, boolean onlyActual) throws RemotoApiException {
        try {
            PrivacyPolicyResponse privacyPolicies = remotoApiSync.getPrivacyPolicies(nscId, onlyActual);
            // Same null rule as getEulas: a missing response returns null, not an empty list.
            return privacyPolicies == null ? null : privacyPolicies.getResult();
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }

    @Override
    public Eula getEula(String eulaId) throws RemotoApiException {
        try {
            // The Eula is returned exactly as the API call gives it, with no null check.
            return remotoApiSync.getEula(eulaId);
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }

    @Override
    public AcceptedEulasResponse getUserAcceptedEulas(String userId) throws RemotoApiException {
        try {
            return remotoApiSync.getAcceptedEulas(userId);
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }

    @Override
    public PrivacyPolicy getPrivacyPolicy(String privacyPolicyId) throws RemotoApiException {
        try {
            return remotoApiSync.getPrivacyPolicy(privacyPolicyId);
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }

    @Override
    public AcceptedPrivacyPolicyResponse getUserAcceptedPrivacyPolicies(String userId) throws RemotoApiException {
        try {
            return remotoApiSync.getUserPrivacyPolicy(userId);
        } catch (HttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().fromHttpException(e);
        }
    }
}
