/*
 * Declares the blocking operations for privacy policies and EULAs. The current user can accept,
 * reject and read acceptances, document lists can be read for an nscId with an onlyActual flag,
 * single documents can be fetched by id, and another user's acceptances can be read by userId.
 * Every method can throw RemotoApiException.
 */
package com.melvitec.sdk.repo.gdpr;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.PrivacyPolicy;

import java.util.List;

public interface GDPRRepository {
    void acceptPrivacyPolicy(String privacyPolicyId) throws RemotoApiException;

    void rejectPrivacyPolicy(String privacyPolicyId) throws RemotoApiException;

    AcceptedPrivacyPolicyResponse getAcceptedPrivacyPolicies() throws RemotoApiException;

    void acceptEula(String eulaId) throws RemotoApiException;

    AcceptedEulasResponse getAcceptedEulas() throws RemotoApiException;

    /**
     * In GDPRRepositoryImpl the list queries return null, not an empty list, when the response
     * body is absent.
     */
    List<Eula> getEulas(String nscId, boolean onlyActual) throws RemotoApiException;

    void rejectEula(String eulaId) throws RemotoApiException;

    List<PrivacyPolicy> getPrivacyPolicies(String nscId, boolean onlyActual) throws RemotoApiException;

    Eula getEula(String eulaId) throws RemotoApiException;

    AcceptedEulasResponse getUserAcceptedEulas(String userId) throws RemotoApiException;

    PrivacyPolicy getPrivacyPolicy(String privacyPolicyId) throws RemotoApiException;

    AcceptedPrivacyPolicyResponse getUserAcceptedPrivacyPolicies(String userId) throws RemotoApiException;

}
