/*
 * Lets the dealer interactor's repository calls start on a chosen thread pool without changing
 * what they return. Each method forwards its arguments unchanged and adds only subscribeOn, so
 * results and errors are those of the wrapped repository. subscribeOn moves only where
 * subscription starts, so downstream operators still run on whatever thread the wrapped source
 * emits on unless a caller adds observeOn. Nothing runs until the returned Single or Completable
 * is subscribed.
 */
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

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

/**
 * Delegates every call to the wrapped repository, subscribing it on the given scheduler.
 */
public class ScheduledDealersRepository implements DealersRepositoryRx {

    private final DealersRepositoryRx repository;
    private final Scheduler scheduler;

    /**
     * One scheduler serves every method of this instance.
     */
    public ScheduledDealersRepository(DealersRepositoryRx repository, Scheduler SCHEDULER) {
        this.repository = repository;
        this.scheduler = SCHEDULER;
    }

    @Override
    public Single<List<DealerService>> getDealerServicesRx(String token) {
        // DealersInteractor passes the app token here.
        return repository.getDealerServicesRx(token).subscribeOn(scheduler);
    }

    @Override
    public Completable deleteDealerRx(String token) {
        // Receives the dealer id that DealersInteractor.toggleFavorite passes.
        return repository.deleteDealerRx(token).subscribeOn(scheduler);
    }

    @Override
    public Single<List<SpecialDealFeedItem>> getSpecialDealsFeedRx(String dealerId, Boolean isActual) {
        // isActual may be null; DealersInteractor.getSpecialDeals passes null.
        return repository.getSpecialDealsFeedRx(dealerId, isActual).subscribeOn(scheduler);
    }

    @Override
    public Single<List<DepartmentFull>> getDepartmentsFullRx(String token) {
        return repository.getDepartmentsFullRx(token).subscribeOn(scheduler);
    }

    @Override
    public Single<List<Department>> getDepartmentsRx(String token) {
        return repository.getDepartmentsRx(token).subscribeOn(scheduler);
    }

    @Override
    public Single<DealerSearchResponse> searchDealersRx(DealerSearchInfo dealerSearchInfo) {
        return repository.searchDealersRx(dealerSearchInfo).subscribeOn(scheduler);
    }

    @Override
    public Completable unlinkDealerRx(String token) {
        return repository.unlinkDealerRx(token).subscribeOn(scheduler);
    }

    @Override
    public Single<String> createCallRx(CallCreateRequest request) {
        return repository.createCallRx(request).subscribeOn(scheduler);
    }

    @Override
    public Single<DealerFull> getDealerRx(String dealerSwmId, DealerFields... fields) {
        // The varargs array is passed on as is, so the wrapped repository gets the same field
        // list.
        return repository.getDealerRx(dealerSwmId, fields).subscribeOn(scheduler);
    }
}
