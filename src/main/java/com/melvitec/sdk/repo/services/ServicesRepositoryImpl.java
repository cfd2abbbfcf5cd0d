/*
 * Implements the request operations by checking arguments with Utils and then calling one matching
 * method on the synchronous API client, with no caching. Most create methods return only the new
 * item's id, list methods unwrap the response's result list, and get methods return the client's
 * model object as is. Each method catches retrofit's HttpException and rethrows it as
 * RemotoApiException through a new ErrorHandler. Most methods register 404 as NotFoundException,
 * but listRequests, listInsuranceTypes and eraseRequests do not.
 */
package com.melvitec.sdk.repo.services;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.AutoPartCreateRequest;
import com.melvitec.sdk.model.AutoPartRequest;
import com.melvitec.sdk.model.CreateRequestResponse;
import com.melvitec.sdk.model.CreditCreateRequest;
import com.melvitec.sdk.model.CreditRequest;
import com.melvitec.sdk.model.InsuranceCreateRequest;
import com.melvitec.sdk.model.InsuranceRequest;
import com.melvitec.sdk.model.InsuranceType;
import com.melvitec.sdk.model.LifestyleCreateRequest;
import com.melvitec.sdk.model.LifestyleRequest;
import com.melvitec.sdk.model.MaintenanceCreateRequest;
import com.melvitec.sdk.model.MaintenanceGrid;
import com.melvitec.sdk.model.MaintenanceRequest;
import com.melvitec.sdk.model.Request;
import com.melvitec.sdk.model.RequestErase;
import com.melvitec.sdk.model.RequestInfo;
import com.melvitec.sdk.model.RequestStatus;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.ServiceCreateRequestV1;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.melvitec.sdk.model.TestDriveCreateRequest;
import com.melvitec.sdk.model.TestDriveRequest;
import com.melvitec.sdk.model.TimeSlotsByDate;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.util.List;

import org.threeten.bp.Instant;

import retrofit2.HttpException;

/**
 * Specific implementation of the {@link ServicesRepository}
 * This implementation directly communicates with the API and does not handle any kind of caching
 * <p>
 */
public class ServicesRepositoryImpl implements ServicesRepository {

    /**
     * This is the only path to the server. Every method goes through it, and the class keeps no
     * other state between calls.
     */
    private final RemotoApiSync remotoApiSync;

    /**
     * Only handed to an ErrorHandler builder when a failure is converted; the success path never
     * touches it.
     */
    private final Gson gson;

    public ServicesRepositoryImpl(RemotoApiSync remotoApiSync, Gson gson) {
        this.remotoApiSync = remotoApiSync;
        this.gson = gson;
    }

    @Override
    public void cancelRequest(String requestId) throws RemotoApiException {
        try {
            // The check sits inside the try, before the client call, so only an HttpException from
            // either step is converted. Any other exception a check raises leaves the method as it
            // is.
            Utils.checkId(requestId, "Request ID is null or invalid");
            remotoApiSync.deleteInsuranceRequest(requestId);
        } catch (HttpException httpException) {
            // A new handler is built for each failure. It maps status 404 to NotFoundException and
            // leaves other statuses to the handler's general conversion.
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void deleteRequest(String requestId) throws RemotoApiException {
        try {
            Utils.checkId(requestId, "requestId is null or not valid");
            remotoApiSync.deleteLifestyleRequest(requestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createMaintenanceRequest(MaintenanceCreateRequest maintenanceRequest) throws RemotoApiException {
        try {
            // Only null is rejected here; the fields inside the request are not checked before
            // sending.
            Utils.checkNotNull(maintenanceRequest, "Maintenance Request is null");
            // The creation response is reduced to its id, so callers get only that string.
            return remotoApiSync.createMaintenanceRequest(maintenanceRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createInsuranceRequest(InsuranceCreateRequest createRequest) throws RemotoApiException {
        try {
            Utils.checkNotNull(createRequest, "Request is null");
            return remotoApiSync.createInsuranceRequest(createRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public InsuranceRequest getInsuranceRequest(String insuranceId) throws RemotoApiException {
        try {
            Utils.checkId(insuranceId, "Request ID is null or invalid");
            // Get-by-id methods return the client's object directly, with no wrapper to unwrap.
            return remotoApiSync.getInsuranceRequest(insuranceId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public MaintenanceGrid getMaintenanceGrid(String modelId, String nationalSalesCompanyId) throws RemotoApiException {
        try {
            // The model id goes through the generic checkId, while the company id uses the
            // dedicated company check that the road assistance lookup also uses.
            Utils.checkId(modelId, "Model ID is null or invalid");
            Utils.checkNationalSalesCompanyId(nationalSalesCompanyId, "National Sales Company Id id is invalid");
            return remotoApiSync.getMaintenanceGrid(modelId, nationalSalesCompanyId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public List<RequestInfo> listRequests() throws RemotoApiException {
        try {
            // There is no argument to check, so only the client call can fail. The result list is
            // taken out of the response wrapper.
            return remotoApiSync.getRequests().getResult();
        } catch (HttpException httpException) {
            // No 404 mapping is registered, so a not-found status gets the handler's general
            // conversion instead of NotFoundException.
            throw new ErrorHandler.Builder(gson).build().fromHttpException(httpException);
        }
    }

    @Override
    public MaintenanceRequest getMaintenanceRequest(String maintenanceRequestId) throws RemotoApiException {
        try {
            Utils.checkId(maintenanceRequestId, "Request ID is null or invalid");
            return remotoApiSync.getMaintenanceRequest(maintenanceRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public TestDriveRequest getTestDriveRequest(String testDriveRequestId) throws RemotoApiException {
        try {
            Utils.checkId(testDriveRequestId, "Request ID is null or invalid");
            return remotoApiSync.getTestDriveRequest(testDriveRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void completeRequest(String serviceRequestId) throws RemotoApiException {
        try {
            Utils.checkId(serviceRequestId, "Request ID is null or invalid");
            remotoApiSync.deleteServiceRequest(serviceRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createAutoPartRequest(AutoPartCreateRequest autoPartsRequest) throws RemotoApiException {
        try {
            Utils.checkNotNull(autoPartsRequest, "Request is null");
            // Like the maintenance create, this returns only the id of the created auto part
            // request.
            return remotoApiSync.createAutoPartRequest(autoPartsRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public CreditRequest getCreditRequest(String creditRequestId) throws RemotoApiException {
        try {
            Utils.checkId(creditRequestId, "Credit ID is null or invalid");
            return remotoApiSync.getCreditRequest(creditRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public ServiceRequestV1 getServiceRequest(String serviceRequestId) throws RemotoApiException {
        try {
            Utils.checkId(serviceRequestId, "Request ID is null or invalid");
            // The V1 client method is used, and its ServiceRequestV1 is returned unchanged.
            return remotoApiSync.getServiceRequestV1(serviceRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void cancelCreditRequest(String creditId) throws RemotoApiException {
        try {
            Utils.checkId(creditId, "Credit ID is null");
            remotoApiSync.deleteCreditRequest(creditId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public LifestyleRequest getLifestyleRequest(String lifestyleRequestId) throws RemotoApiException {
        try {
            Utils.checkId(lifestyleRequestId, "requestId is null or not valid");
            return remotoApiSync.getLifestyleRequest(lifestyleRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public List<InsuranceType> listInsuranceTypes(String nationalSalesCompanyId) throws RemotoApiException {
        try {
            Utils.checkNationalSalesCompanyId(nationalSalesCompanyId, "National Sales Company ID is invalid");
            // The result is unwrapped with getResult(). As in listRequests, no 404 mapping is
            // registered, so an unknown company does not surface as NotFoundException through this
            // handler.
            return remotoApiSync.getInsuranceTypes(nationalSalesCompanyId).getResult();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createTestDriveRequest(TestDriveCreateRequest createRequest) throws RemotoApiException {
        try {
            Utils.checkNotNull(createRequest, "Test drive request is null");
            // Only the id of the created test drive is returned.
            return remotoApiSync.createTestDriveRequest(createRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public CreateRequestResponse createLifestyleRequest(LifestyleCreateRequest createLifestyleRequestRequest) throws RemotoApiException {
        try {
            Utils.checkNotNull(createLifestyleRequestRequest, "Request is null");
            // Unlike the other create methods, this returns the whole CreateRequestResponse rather
            // than just its id.
            return remotoApiSync.createLifestyleRequest(createLifestyleRequestRequest);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void reopenRequest(String requestId) throws RemotoApiException {
        try {
            Utils.checkId(requestId, "Request ID is null or invalid");
            remotoApiSync.deleteMaintenanceRequest(requestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void archiveRequest(String requestId) throws RemotoApiException {
        try {
            Utils.checkId(requestId, "Request ID is null or invalid");
            remotoApiSync.deleteAutoPartRequest(requestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public AutoPartRequest getAutoPartRequest(String autoPartRequestId) throws RemotoApiException {
        try {
            Utils.checkId(autoPartRequestId, "Request ID is null or invalid");
            return remotoApiSync.getAutoPartRequest(autoPartRequestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createServiceRequest(ServiceCreateRequestV1 serviceRequest) throws RemotoApiException {
        try {
            Utils.checkNotNull(serviceRequest, "Request is null");
            // The V1 create call is used, and its response is cut down to the id.
            return remotoApiSync.createServiceRequestV1(serviceRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public List<TimeSlotsByDate> listTimeSlots(String dealerId, RequestType requestType, Instant initialDate, Instant expirationDate, String timeSlotId) throws RemotoApiException {
        try {
            // The dealer id uses checkId, but the time slot id further down uses checkObjectId, so
            // the two ids are checked by different rules. The request type and both dates are only
            // checked for null.
            Utils.checkId(dealerId, "Dealer ID is null or invalid");
            Utils.checkNotNull(requestType, "Request type is null");
            Utils.checkNotNull(initialDate, "Start date is null");
            // The order of the dates is not checked. An initialDate later than expirationDate is
            // passed on unchanged.
            Utils.checkNotNull(expirationDate, "End date is null");
            Utils.checkObjectId(timeSlotId, "Object id is invalid");
            // The five arguments are forwarded in the same order, and the per-date slot lists are
            // unwrapped with getResult().
            return remotoApiSync.getTimeSlots(dealerId, requestType, initialDate, expirationDate, timeSlotId).getResult();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void reactivateRequest(String requestId) throws RemotoApiException {
        try {
            Utils.checkId(requestId, "Request ID is null or invalid");
            remotoApiSync.deleteTestDrive(requestId);
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public List<RequestStatus> listRequestStatuses(String vehicleId) throws RemotoApiException {
        try {
            Utils.checkId(vehicleId, "Vehicle ID is null or invalid");
            // The statuses come from the client's request-history call for this vehicle and are
            // unwrapped with getResult().
            return remotoApiSync.getRequestHistories(vehicleId).getResult();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }

    @Override
    public void eraseRequests(List<Request> requestList) throws RemotoApiException {
        try {
            // The list is not checked for null or emptiness. It is wrapped in one RequestErase
            // body, so all requests go out in a single call rather than one call per item.
            remotoApiSync.putRequestErase(new RequestErase(requestList));
        } catch (HttpException httpException) {
            // No 404 mapping is registered, so a missing request in the batch gets the handler's
            // general conversion.
            throw new ErrorHandler.Builder(gson).build().fromHttpException(httpException);
        }
    }

    @Override
    public String createCreditRequest(CreditCreateRequest createCreditRequest) throws RemotoApiException {
        try {
            // This null check is the only validation. The fields inside the credit request are
            // sent as given.
            Utils.checkNotNull(createCreditRequest, "CreditCreateRequest is null");
            // As with the other create methods, only the new credit request's id is returned.
            return remotoApiSync.createCreditRequest(createCreditRequest).getId();
        } catch (HttpException httpException) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().fromHttpException(httpException);
        }
    }
}
