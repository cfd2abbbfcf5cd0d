/*
 * Implements the blocking employee repository by checking ids and required arguments and then
 * calling the matching RemotoApiSync endpoint. Any RemotoHttpException is turned into a
 * RemotoApiException by an ErrorHandler built from the shared Gson. Every method except
 * searchEmployees registers status 404 as NotFoundException before building the handler. Both
 * fields are final and no other state exists, so calls are independent and can run in any order.
 */
package com.melvitec.sdk.repo.employees;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.ContactEmployeeCreateRequest;
import com.melvitec.sdk.model.ContactEmployeeRequest;
import com.melvitec.sdk.model.ContactEmployeeResponse;
import com.melvitec.sdk.model.CreateRequestResponse;
import com.melvitec.sdk.model.EmployeeRating;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

public class EmployeesRepositoryImpl implements EmployeesRepository {
    /**
     * Blocking API client; each method here calls exactly one of its endpoints per invocation.
     */
    private final RemotoApiSync remotoApiSync;
    /**
     * Used only on failure paths, to construct the ErrorHandler builders.
     */
    private final Gson gson;

    public EmployeesRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    @Override
    public ContactEmployeeRequest getContactRequest(String requestId) throws RemotoApiException {
        try {
            // The id check sits inside the try, but the catch takes only RemotoHttpException, so a
            // failed check leaves the method unchanged, just as it does where the check comes
            // before the try.
            Utils.checkValidId(requestId, "requestId  " + requestId + " is not valid");
            return remotoApiSync.getEmployeeRequest(requestId);
        } catch (RemotoHttpException httpException) {
            // A fresh builder is made for each failure. Status 404 becomes NotFoundException, and
            // any other status gets the builder's default conversion. toApiException returns the
            // exception, which the next lines throw.
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public void rateEmployee(String employeeId, Integer rating, String comment) throws RemotoApiException {
        try {
            Utils.checkValidId(employeeId, "employeeId  " + employeeId + " is not valid");
            // Only rating must be non-null; comment goes into EmployeeRating as given, even when
            // null.
            Utils.checkNotNull(rating, "rating is null");
            remotoApiSync.postEmployeeRating(employeeId, new EmployeeRating(comment, rating));
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public EmployeeResponse getEmployeeByType(String dealerId, EmployeeType employeeType) throws RemotoApiException {
        // Both arguments are checked before the request, so nothing is sent when either check
        // fails.
        Utils.checkValidId(dealerId, "dealerId  " + dealerId + " is not valid");
        Utils.checkNotNull(employeeType, "employeeType is null");
        try {
            return remotoApiSync.getDealerEmployees(dealerId, employeeType);
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public EmployeeResponse searchEmployees(String text, String nationalSalesCompanyId,
                                            Integer take, Integer skip) throws RemotoApiException {
        // Only the company id is validated, and with the company-id rule rather than the one used
        // for other ids; text, take and skip reach the API as given, nulls included.
        Utils.checkValidCompanyId(nationalSalesCompanyId, "nationalSalesCompanyId  " + nationalSalesCompanyId + " is not valid");
        try {
            return remotoApiSync.searchEmployees(text, nationalSalesCompanyId, take, skip);
        } catch (RemotoHttpException e) {
            // No status is mapped here, so a 404 from search gets the default conversion instead
            // of becoming NotFoundException.
            throw new ErrorHandler.Builder(gson).build().toApiException(e);
        }
    }

    @Override
    public void deleteContactRequest(String requestId) throws RemotoApiException {
        try {
            Utils.checkValidId(requestId, "requestId  " + requestId + " is not valid");
            remotoApiSync.deleteEmployeeRequest(requestId);
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public ContactEmployeeResponse getContactResponse(String employeeId) throws RemotoApiException {
        try {
            Utils.checkValidId(employeeId, "employeeId  " + employeeId + " is not valid");
            // The employee id goes to getEmployeeRequests, so the lookup is keyed by employee, not
            // by a request id as in getContactRequest.
            return remotoApiSync.getEmployeeRequests(employeeId);
        } catch (RemotoHttpException e) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public CreateRequestResponse createContactRequest(String employeeId, String message) throws RemotoApiException {
        try {
            Utils.checkValidId(employeeId, "employeeId  " + employeeId + " is not valid");
            // A null message is rejected before any request body is built.
            Utils.checkNotNull(message, "message for employee is null");

            // The id and message are bundled into a single request body object.
            return remotoApiSync.createEmployeeRequest(new ContactEmployeeCreateRequest(employeeId, message));
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public EmployeeRatingResponse getEmployeeRating(String employeeId) throws RemotoApiException {
        Utils.checkValidId(employeeId, "employeeId  " + employeeId + " is not valid");
        try {
            return remotoApiSync.getEmployeeRatings(employeeId);
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }

    @Override
    public EmployeeSearchItem getEmployeeSearchItem(String employeeId) throws RemotoApiException {
        Utils.checkValidId(employeeId, "employeeId  " + employeeId + " is not valid");
        try {
            return remotoApiSync.getEmployeeSearchItem(employeeId);
        } catch (RemotoHttpException httpException) {
            ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(404, NotFoundException.class);
            throw builder.build().toApiException(httpException);
        }
    }
}
