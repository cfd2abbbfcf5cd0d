/*
 * Adapts the blocking ConsentsRepository to RxJava. Every method returns a cold Completable or
 * Single whose action calls the wrapped repository only when subscribed. Caching and refresh
 * decisions are therefore made at subscription time, not when the method is called. A checked
 * RemotoApiException from the repository becomes the stream's error signal.
 */
package com.melvitec.sdk.repo.consents;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.CommunicationChannelConsentEdit;
import com.melvitec.sdk.model.DeviceConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentEdit;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.repo.consents.model.UnconfirmedConsents;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class ConsentsRepositoryRxImpl implements ConsentsRepositoryRx {

    private final ConsentsRepository consentsRepository;

    public ConsentsRepositoryRxImpl(ConsentsRepository consentsRepository) {
        this.consentsRepository = consentsRepository;
    }

    @Override
    public Completable saveConsents(final List<ExplicitConsentEdit> userConsents, final List<DeviceConsentEdit> deviceConsents, final List<CommunicationChannelConsentEdit> channelConsents) {
        // Completes after the save returns. With ConsentsRepositoryImpl the save also clears its
        // cache, so later subscriptions to the fetch Singles reload.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                consentsRepository.saveConsents(userConsents, deviceConsents, channelConsents);
            }
        });
    }

    @Override
    public Single<UnconfirmedConsents> fetchUnconfirmedConsents(final boolean forceRefresh) {
        return Single.fromCallable(new Callable<UnconfirmedConsents>() {
            @Override
            public UnconfirmedConsents call() throws RemotoApiException {
                return consentsRepository.fetchUnconfirmedConsents(forceRefresh);
            }
        });
    }

    @Override
    public Single<UnconfirmedConsents> getUnconfirmedConsents() {
        // Delegates to the repository's own no-flag method rather than passing false here, so the
        // default is whatever the wrapped repository defines.
        return Single.fromCallable(new Callable<UnconfirmedConsents>() {
            @Override
            public UnconfirmedConsents call() throws RemotoApiException {
                return consentsRepository.getUnconfirmedConsents();
            }
        });
    }

    @Override
    public Single<ExplicitConsentResponse> fetchExplicitConsents(final boolean forceRefresh) {
        return Single.fromCallable(new Callable<ExplicitConsentResponse>() {
            @Override
            public ExplicitConsentResponse call() throws RemotoApiException {
                return consentsRepository.fetchExplicitConsents(forceRefresh);
            }
        });
    }

    @Override
    public Single<Boolean> hasUnconfirmedConsents(final boolean reload) {
        // The primitive boolean from the repository is boxed into the Single's Boolean value.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws RemotoApiException {
                return consentsRepository.hasUnconfirmedConsents(reload);
            }
        });
    }

    @Override
    public Single<Boolean> hasCachedUnconfirmedConsents() {
        // Not cache-only: with ConsentsRepositoryImpl, passing false still calls the API when its
        // cache is empty, so this Single can end in a RemotoApiException.
        return hasUnconfirmedConsents(false);
    }

}
