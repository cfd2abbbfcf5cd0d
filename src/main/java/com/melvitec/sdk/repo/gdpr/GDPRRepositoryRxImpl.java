/*
 * Adapts a blocking GDPRRepository to RxJava 2 by wrapping commands in Completable.fromAction and
 * queries in Single.fromCallable. Calling a method runs nothing. The wrapped call happens on each
 * subscription, on whatever scheduler the subscriber chooses. A RemotoApiException or any other
 * throwable from the call reaches the subscriber through onError.
 */
package com.melvitec.sdk.repo.gdpr;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.Eula;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.List;
import java.util.concurrent.Callable;

public class GDPRRepositoryRxImpl implements GDPRRepositoryRx {
    /**
     * All work is delegated here; no other state is kept, so concurrent subscriptions share only
     * this repository.
     */
    final GDPRRepository gdprRepository;

    public GDPRRepositoryRxImpl(GDPRRepository gdprRepository) {
        this.gdprRepository = gdprRepository;
    }

    @Override
    public Completable acceptPrivacyPolicy(final String privacyPolicyId) {
        // The action is deferred, so every subscription repeats the acceptance; completion is
        // signalled once the blocking call returns without throwing.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                gdprRepository.acceptPrivacyPolicy(privacyPolicyId);
            }
        });
    }

    @Override
    public Completable rejectPrivacyPolicy(final String privacyPolicyId) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                gdprRepository.rejectPrivacyPolicy(privacyPolicyId);
            }
        });
    }

    @Override
    public Single<AcceptedPrivacyPolicyResponse> getAcceptedPrivacyPolicies() {
        // In RxJava 2, fromCallable turns a null return into a NullPointerException delivered to
        // onError, so a null from the repository never reaches onSuccess.
        return Single.fromCallable(new Callable<AcceptedPrivacyPolicyResponse>() {
            @Override
            public AcceptedPrivacyPolicyResponse call() throws RemotoApiException {
                return gdprRepository.getAcceptedPrivacyPolicies();
            }
        });
    }

    @Override
    public Completable acceptEula(final String eulaId) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                gdprRepository.acceptEula(eulaId);
            }
        });
    }

    @Override
    public Single<AcceptedEulasResponse> getAcceptedEulas() {
        return Single.fromCallable(new Callable<AcceptedEulasResponse>() {
            @Override
            public AcceptedEulasResponse call() throws RemotoApiException {
                return gdprRepository.getAcceptedEulas();
            }
        });
    }

    @Override
    public Single<List<Eula>> getEulas(final String nscId, final boolean onlyActual) {
        // When GDPRRepositoryImpl returns null for a missing response, this Single fails with a
        // NullPointerException instead of emitting an empty list.
        return Single.fromCallable(new Callable<List<Eula>>() {
            @Override
            public List<Eula> call() throws RemotoApiException {
                return gdprRepository.getEulas(nscId, onlyActual);
            }
        });
    }

    @Override
    public Completable rejectEula(final String eulaId) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                gdprRepository.rejectEula(eulaId);
            }
        });
    }

    @Override
    public Single<Eula> getEula(final String eulaId) {
        // With GDPRRepositoryImpl underneath, a 404 from the API reaches the subscriber as a
        // NotFoundException through onError.
        return Single.fromCallable(new Callable<Eula>() {

            @Override
            public Eula call() throws RemotoApiException {
                return gdprRepository.getEula(eulaId);
            }
        });
    }
}
