/*
 * Exposes each blocking DealersRepository call as a lazy RxJava Single or Completable. Each
 * private request helper forwards one call to the delegate unchanged. The public Rx methods wrap
 * those helpers in fromCallable or fromAction. Nothing runs until subscription, and each
 * subscription runs the request again. Any exception from the delegate's validation or HTTP error
 * mapping reaches the subscriber as onError, not as a throw from these methods.
 */
package com.melvitec.sdk.repo.dealers;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.CallCreateRequest;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.Department;
import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.SpecialDealFeedItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class DealersRepositoryRxImpl implements DealersRepositoryRx {

    /**
     * This is the delegate that does all argument checks and maps HTTP errors. The Rx methods add
     * no checks of their own.
     */
    private final DealersRepository repo;

    public DealersRepositoryRxImpl(DealersRepository repo) {
        this.repo = repo;
    }

    private String requestCreateCall(CallCreateRequest request) throws RemotoApiException {
        return repo.createCall(request);
    }

    private void requestDeleteDealer(String dealerId) throws RemotoApiException {
        repo.deleteDealer(dealerId);
    }

    /**
     * The varargs array from getDealerRx is passed on as is, so a null array reaches getDealer as
     * null.
     */
    private DealerFull requestDealer(String dealerId, DealerFields[] fields)
        throws RemotoApiException {
        return repo.getDealer(dealerId, fields);
    }

    private List<DepartmentFull> requestDepartmentsFull(String dealerId)
        throws RemotoApiException {
        return repo.getDepartmentsFull(dealerId);
    }

    private List<Department> requestDepartments(String dealerId) throws RemotoApiException {
        return repo.getDepartments(dealerId);
    }

    private List<DealerService> requestDealerServices(String nationalSalesCompanyId)
        throws RemotoApiException {
        return repo.getDealerServices(nationalSalesCompanyId);
    }

    private List<SpecialDealFeedItem> requestSpecialDeals(String dealerId, Boolean includeFeatured)
        throws RemotoApiException {
        return repo.getSpecialDealsFeed(dealerId, includeFeatured);
    }

    private void requestUnlinkDealer(String dealerId) throws RemotoApiException {
        repo.unlinkDealer(dealerId);
    }

    private DealerSearchResponse requestSearchDealers(DealerSearchInfo searchInfo)
        throws RemotoApiException {
        return repo.searchDealers(searchInfo);
    }

    @Override
    public Single<List<DealerService>> getDealerServicesRx(String nationalSalesCompanyId) {
        // fromCallable signals a NullPointerException to the subscriber if the delegate returns
        // null.
        return Single
            .fromCallable(() -> requestDealerServices(nationalSalesCompanyId));
    }

    @Override
    public Completable deleteDealerRx(String dealerId) {
        // Completes once the delete returns without throwing, since there is no value to emit.
        return Completable.fromAction(() -> requestDeleteDealer(dealerId));
    }

    @Override
    public Single<List<SpecialDealFeedItem>> getSpecialDealsFeedRx(String dealerId,
                                                                  Boolean includeFeatured) {
        return Single.fromCallable(() -> requestSpecialDeals(dealerId, includeFeatured));
    }

    @Override
    public Single<List<DepartmentFull>> getDepartmentsFullRx(String dealerId) {
        return Single.fromCallable(() -> requestDepartmentsFull(dealerId));
    }

    @Override
    public Single<List<Department>> getDepartmentsRx(String dealerId) {
        return Single.fromCallable(() -> requestDepartments(dealerId));
    }

    @Override
    public Single<DealerSearchResponse> searchDealersRx(DealerSearchInfo searchInfo) {
        // A null searchInfo is passed into the deferred call. Any failure from the delegate's
        // checks arrives as onError at subscription.
        return Single.fromCallable(() -> requestSearchDealers(searchInfo));
    }

    @Override
    public Completable unlinkDealerRx(String dealerId) {
        return Completable
            .fromAction(() -> requestUnlinkDealer(dealerId));
    }

    @Override
    public Single<String> createCallRx(CallCreateRequest request) {
        // createCall reads request.getDealerId() first, so a null request fails as onError on
        // subscribe, not when this method is called.
        return Single.fromCallable(() -> requestCreateCall(request));
    }

    @Override
    public Single<DealerFull> getDealerRx(String dealerId, DealerFields... fields) {
        // The lambda captures the fields array by reference, so element changes made before
        // subscription are seen by the request.
        return Single.fromCallable(() -> requestDealer(dealerId, fields));
    }
}
