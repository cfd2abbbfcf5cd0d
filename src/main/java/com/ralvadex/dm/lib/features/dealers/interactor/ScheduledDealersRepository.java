package com.ralvadex.dm.lib.features.dealers.interactor;

import com.melvitec.sdk.model.CallCreateRequest;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.Department;
import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;

import g.a.b;
import g.a.u;
import g.a.v;

import java.util.List;

/**
 * Delegates every call to the wrapped repository, subscribing it on the given scheduler.
 */
public class ScheduledDealersRepository implements DealersRepositoryRx {

    /**
     * Every call forwards here unchanged; only the subscription scheduler is added.
     */
    private final DealersRepositoryRx repository;
    /**
     * Single and Completable sources both subscribe on this scheduler, so the wrapped repository's
     * work starts on it and not on the caller's thread.
     */
    private final u scheduler;

    public ScheduledDealersRepository(DealersRepositoryRx repository, u SCHEDULER) {
        this.repository = repository;
        this.scheduler = SCHEDULER;
    }

    @Override
    public v<List<DealerService>> getDealerServicesRx(String token) {
        // Single results use N and Completable results use H with the same scheduler; keep that
        // pairing when adding methods.
        return repository.getDealerServicesRx(token).N(scheduler);
    }

    @Override
    public b deleteDealerRx(String token) {
        return repository.deleteDealerRx(token).H(scheduler);
    }

    @Override
    public v<List<SpecialDealFeedItem>> getSpecialDealsFeedRx(String dealerId, Boolean isActual) {
        return repository.getSpecialDealsFeedRx(dealerId, isActual).N(scheduler);
    }

    @Override
    public v<List<DepartmentFull>> getDepartmentsFullRx(String token) {
        return repository.getDepartmentsFullRx(token).N(scheduler);
    }

    @Override
    public v<List<Department>> getDepartmentsRx(String token) {
        return repository.getDepartmentsRx(token).N(scheduler);
    }

    @Override
    public v<DealerSearchResponse> searchDealersRx(DealerSearchInfo dealerSearchInfo) {
        return repository.searchDealersRx(dealerSearchInfo).N(scheduler);
    }

    @Override
    public b unlinkDealerRx(String token) {
        return repository.unlinkDealerRx(token).H(scheduler);
    }

    @Override
    public v<String> createCallRx(CallCreateRequest request) {
        return repository.createCallRx(request).N(scheduler);
    }

    /**
     * The varargs field list is passed through unchanged, so the wrapped repository decides which
     * fields come back.
     */
    @Override
    public v<DealerFull> getDealerRx(String dealerSwmId, DealerFields... fields) {
        return repository.getDealerRx(dealerSwmId, fields).N(scheduler);
    }
}
