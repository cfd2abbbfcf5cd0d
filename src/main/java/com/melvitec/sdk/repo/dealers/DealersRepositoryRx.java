package com.melvitec.sdk.repo.dealers;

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

/**
 * RxJava2 api.
 */
public interface DealersRepositoryRx {
    /**
     * Get dealer services  for a specified NSC.
     *
     * @param nationalSalesCompanyId nsc id
     * @return List of dealer services.
     */
    Single<List<DealerService>> getDealerServicesRx(String nationalSalesCompanyId);

    /**
     * Deletes certain dealer from user's favorite dealers list.
     *
     * @param dealerId The dealer id which we want to remove.
     */
    Completable deleteDealerRx(String dealerId);

    /**
     * Gets the list of the special deals of the certain dealer.
     *
     * @param dealerId        the dealer id.
     * @param includeFeatured flag to include\filter featured special deals.
     * @return Returns list of Special Deals Feed Items.
     */
    Single<List<SpecialDealFeedItem>> getSpecialDealsFeedRx(String dealerId, Boolean includeFeatured);

    /**
     * Gets the list of all existing country departments of the certain dealer
     * with deep departments.
     *
     * @param dealerId the dealer id which we want to get departments.
     * @return Returns list of Dealer Departments.
     */
    Single<List<DepartmentFull>> getDepartmentsFullRx(String dealerId);

    /**
     * Get dealer departments names for call request form.
     *
     * @param dealerId dealer ID.
     * @return List of departments.
     */
    Single<List<Department>> getDepartmentsRx(String dealerId);

    /**
     * Gets the list of Dealers which are matched by specified search criteria.
     *
     * @param searchInfo Dealer search information.
     * @return Dealers list which are matched by specified search criteria.
     */
    Single<DealerSearchResponse> searchDealersRx(DealerSearchInfo searchInfo);

    /**
     * Adds certain dealer to user's favorite dealers list.
     *
     * @param dealerId the dealer id which we want to link.
     */
    Completable unlinkDealerRx(String dealerId);

    /**
     * Creates call request.
     *
     * @param request object with call data.
     * @return call id.
     */
    Single<String> createCallRx(CallCreateRequest request);

    /**
     * Gets the dealer model.
     *
     * @param dealerId dealer id.
     * @param fields   list of fields to include in the response .
     * @return Returns dealer model.
     */
    Single<DealerFull> getDealerRx(String dealerId, DealerFields... fields);
}
