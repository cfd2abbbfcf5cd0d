/*
 * Declares reactive counterparts for a subset of the GDPRRepository operations. Commands return
 * Completable and queries return Single, so failures arrive through onError instead of as a thrown
 * RemotoApiException.
 */
package com.melvitec.sdk.repo.gdpr;

import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface GDPRRepositoryRx {
    Completable acceptPrivacyPolicy(String privacyPolicyId);

    Completable rejectPrivacyPolicy(String privacyPolicyId);

    Single<AcceptedPrivacyPolicyResponse> getAcceptedPrivacyPolicies();

    Completable acceptEula(String eulaId);

    Single<AcceptedEulasResponse> getAcceptedEulas();

    Single<List<Eula>> getEulas(String nscId, boolean onlyActual);

    Completable rejectEula(String eulaId);

    Single<Eula> getEula(String eulaId);
}
