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

import java.util.List;

/**
 * Gives access to dealers methods.
 */
public interface DealersRepository {
    /**
     * Get dealer services for a specified NSC.
     *
     * @param nationalSalesCompanyId NSC ID.
     * @return List of dealer services.
     */
    List<DealerService> getDealerServices(String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Delete dealer from user's favorite dealers.
     *
     * @param dealerId dealer ID.
     */
    void deleteDealer(String dealerId) throws RemotoApiException;

    /**
     * Get dealer special deals.
     *
     * @param dealerId        dealer ID.
     * @param includeFeatured flag to filter featured special deals.
     * @return List of special deals.
     */
    List<SpecialDealFeedItem> getSpecialDealsFeed(String dealerId, Boolean includeFeatured)
        throws RemotoApiException;

    /**
     * Get dealer departments with url's.
     *
     * @param dealerId dealer ID.
     * @return List of dealer departments.
     */
    List<DepartmentFull> getDepartmentsFull(String dealerId) throws RemotoApiException;

    /**
     * Get dealer departments.
     *
     * @param dealerId Dealer ID.
     * @return List of departments.
     */
    List<Department> getDepartments(String dealerId) throws RemotoApiException;

    /**
     * Search dealers according to search info.
     *
     * @param searchInfo Dealer search information.
     * @return Returns DealerSearchResponse model, which contains list of dealers and paging information.
     */
    DealerSearchResponse searchDealers(DealerSearchInfo searchInfo) throws RemotoApiException;

    /**
     * Add dealer to user's favorite dealers.
     *
     * @param dealerId Dealer ID.
     */
    void unlinkDealer(String dealerId) throws RemotoApiException;

    /**
     * Register call request.
     *
     * @param request Request object which contains all relevant request data
     * @return Call request ID.
     */
    String createCall(CallCreateRequest request) throws RemotoApiException;

    /**
     * Get dealer.
     *
     * @param dealerId dealer ID.
     * @param fields   list of fields to include in the response .
     * @return DealerFull object.
     */
    DealerFull getDealer(String dealerId, DealerFields... fields) throws RemotoApiException;
}
