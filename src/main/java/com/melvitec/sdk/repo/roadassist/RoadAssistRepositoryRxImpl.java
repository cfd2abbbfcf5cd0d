/*
 * Adapts the blocking RoadAssistRepository to RxJava. Each method wraps one repository call in
 * Single.fromCallable, so nothing runs until subscription and each new subscription repeats the
 * remote call on the subscribing thread.
 */
package com.melvitec.sdk.repo.roadassist;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.RoadAssistanceItem;

import io.reactivex.Single;

import java.util.List;

/**
 * Specific implementation of the {@link RoadAssistRepositoryRx}
 * <p>
 * This implementation directly communicates with {@link RoadAssistRepository}
 */
public class RoadAssistRepositoryRxImpl implements RoadAssistRepositoryRx {

    private final RoadAssistRepository roadAssistRepository;

    public RoadAssistRepositoryRxImpl(RoadAssistRepository roadAssistRepository) {
        this.roadAssistRepository = roadAssistRepository;
    }

    private List<RoadAssistanceItem> fetchRoadAssistance(String nationalSalesCompanyId) throws RemotoApiException {
        return roadAssistRepository.findRoadAssistance(nationalSalesCompanyId);
    }

    @Override
    public Single<List<RoadAssistanceItem>> findRoadAssistance(final String nationalSalesCompanyId) {
        // A RemotoApiException from the repository reaches subscribers as onError instead of being
        // thrown here, and fromCallable also turns a null result into an error.
        return Single.fromCallable(() -> fetchRoadAssistance(nationalSalesCompanyId));
    }

    @Override
    public Single<BCallCreateResponse> createBCall() {
        return Single.fromCallable(roadAssistRepository::createBCall);
    }
}
