package com.melvitec.sdk.repo.dealers;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.CallCreateRequest;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.Department;
import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Synchronous dealer operations. Each method checks its ids before any network call, then turns
 * RemotoHttpException into a RemotoApiException through ErrorHandler.
 */
public class DealersRepositoryImpl implements DealersRepository {

    private final RemotoApiSync remotoApi;
    private final Gson gson;

    public DealersRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.gson = gson;
    }

    /**
     * Gets the list of all existing country dealer services for a certain NationalSalesCompany.
     *
     * @param nationalSalesCompanyId NSC id.
     * @return Returns list of Dealer services.
     */
    @Override
    public List<DealerService> getDealerServices(String nationalSalesCompanyId)
        throws RemotoApiException {
        // Uses the "if present" check, unlike the strict checkValidId used for dealer ids in
        // deleteDealer.
        Utils.checkValidIdIfPresent(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId="
            + nationalSalesCompanyId);
        try {
            // Only the result payload is returned; the wrapper around it is discarded.
            return remotoApi.getDealerServices(nationalSalesCompanyId).getResult();
        } catch (RemotoHttpException e) {
            // No status mapping here, so a 404 is not mapped to NotFoundException as it is in the
            // dealer-id methods.
            throw new ErrorHandler(gson).toApiException(e);
        }
    }

    /**
     * Delete certain dealer from user's favorite dealers list.
     *
     * @param dealerId the dealer id which we want to remove
     */
    @Override
    public void deleteDealer(String dealerId) throws RemotoApiException {
        // The id is validated before the request, so a bad id fails locally without a network
        // call.
        Utils.checkValidId(dealerId, "dealerId is null or invalid,  dealerId=" + dealerId);
        try {
            remotoApi.deleteFavoriteDealer(dealerId);
        } catch (RemotoHttpException e) {
            // A fresh builder is made on every failure and 404 is mapped to NotFoundException, so
            // callers can tell an unknown dealer apart from other HTTP errors.
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Gets the list of the special deals of the certain dealer.
     *
     * @param dealerId        the dealer id.
     * @param includeFeatured flag to include\filter featured special deals.
     * @return Returns list of Special Deals Feed Items.
     */
    @Override
    public List<SpecialDealFeedItem> getSpecialDealsFeed(String dealerId, Boolean includeFeatured)
        throws RemotoApiException {
        Utils.checkValidId(dealerId, "dealerId is null or invalid,  dealerId=" + dealerId);
        try {
            return remotoApi.getDealerSpecials(dealerId, includeFeatured).getResult();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Gets the list of all existing country departments of the certain dealer
     * with deep departments.
     *
     * @param dealerId the dealer id which we want to get departments.
     * @return Returns list of Dealer Departments.
     */
    @Override
    public List<DepartmentFull> getDepartmentsFull(String dealerId) throws RemotoApiException {
        // Uses the "if present" check, unlike deleteDealer and getSpecialDealsFeed.
        Utils.checkValidIdIfPresent(dealerId, "dealerId is null or invalid,  dealerId=" + dealerId);
        try {
            return remotoApi.getDealerDepartments(dealerId).getResult();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Get dealer departments names for call request form.
     *
     * @param dealerId dealer ID.
     * @return List of departments.
     */
    @Override
    public List<Department> getDepartments(String dealerId) throws RemotoApiException {
        // Uses the "if present" check, like getDepartmentsFull.
        Utils.checkValidIdIfPresent(dealerId, "dealerId is invalid,  dealerId=" + dealerId);
        try {
            return remotoApi.getCallDepartments(dealerId).getResult();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Gets the list of Dealers which are matched by specified search criteria.
     *
     * @param searchInfo Dealer search information.
     * @return Dealers list which are matched by specified search criteria.
     */
    @Override
    public DealerSearchResponse searchDealers(DealerSearchInfo searchInfo)
        throws RemotoApiException {
        // This null check must run first, since every later check calls a getter on searchInfo.
        Utils.checkNotNull(searchInfo, "searchInfo is null");
        // Each optional filter id is checked on its own, so the first bad one decides which
        // message is thrown.
        Utils.checkValidIdIfPresent(searchInfo.getOfficeId(), "officeId is invalid, officeId="
            + searchInfo.getOfficeId());
        Utils.checkValidIdIfPresent(searchInfo.getDealerNetworkId(), "dealerNetworkId is invalid, dealerNetworkId="
            + searchInfo.getDealerNetworkId());
        Utils.checkValidIdIfPresent(searchInfo.getNationalSalesCompanyId(),
            "nationalSalesCompanyId is invalid, nationalSalesCompanyId="
                + searchInfo.getNationalSalesCompanyId());
        Utils.checkValidIdIfPresent(searchInfo.getDealerCarId(), "dealerCarId is invalid, dealerCarId="
            + searchInfo.getDealerCarId());
        try {
            // The whole response is returned, so paging information reaches the caller as well as
            // the dealer list.
            return remotoApi.searchDealers(searchInfo);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler(gson).toApiException(e);
        }
    }

    /**
     * Add certain dealer to user's favorite dealers list.
     *
     * @param dealerId the dealer id which we want to link.
     */
    @Override
    public void unlinkDealer(String dealerId) throws RemotoApiException {
        Utils.checkValidId(dealerId, "dealerId is null or invalid,  dealerId=" + dealerId);
        try {
            // The call made here is addFavoriteDealer.
            remotoApi.addDealerToFavorite(dealerId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Create call request.
     *
     * @param request Request object which contains all relevant request data
     * @return call id.
     */
    @Override
    public String createCall(CallCreateRequest request) throws RemotoApiException {
        // The dealer id uses the strict check; the other ids below use the "if present" check.
        Utils.checkValidId(request.getDealerId(), "dealerId is null or invalid,  dealerId="
            + request.getDealerId());
        Utils.checkValidIdIfPresent(request.getDepartmentId(), "departmentId is invalid, departmentId="
            + request.getDepartmentId());
        Utils.checkValidIdIfPresent(request.getCarId(), "carId is invalid, carId=" + request.getCarId());
        Utils.checkValidIdIfPresent(request.getUsedCarId(), "usedCarId is invalid, usedCarId="
            + request.getUsedCarId());
        Utils.checkValidIdIfPresent(request.getAccessoryId(), "accessoryId is invalid, accessoryId="
            + request.getAccessoryId());
        try {
            // Only the id of the created call request is returned to the caller.
            return remotoApi.createCallRequest(request).getId();
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Gets the dealer model.
     *
     * @param dealerId dealer id.
     * @param fields   list of fields to include in the response.
     * @return Returns dealer model.
     */
    @Override
    public DealerFull getDealer(String dealerId, DealerFields... fields) throws RemotoApiException {
        Utils.checkValidId(dealerId, "dealerId is null or invalid,  dealerId=" + dealerId);
        // A call with no field arguments gives an empty array, which becomes an empty list. Null
        // is passed on only when the caller passes an explicit null array.
        List<DealerFields> listFields = fields != null ? Arrays.asList(fields) : null;
        try {
            return remotoApi.getDealer(dealerId, listFields);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }
}
