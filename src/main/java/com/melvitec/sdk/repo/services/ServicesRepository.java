package com.melvitec.sdk.repo.services;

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
import com.melvitec.sdk.model.RequestInfo;
import com.melvitec.sdk.model.RequestStatus;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.ServiceCreateRequestV1;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.melvitec.sdk.model.TestDriveCreateRequest;
import com.melvitec.sdk.model.TestDriveRequest;
import com.melvitec.sdk.model.TimeSlotsByDate;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * This interface defines all operations that can be made with
 * Services API
 * <p>
 */
public interface ServicesRepository {

    /**
     * Cancels a request based on it's ID
     *
     * @param requestId - the id of the request to cancel
     * @throws RemotoApiException if there is an error cancelling the request
     */
    void cancelRequest(String requestId) throws RemotoApiException;

    /**
     * Deletes a specific Request based on it's ID
     *
     * @param requestId is the id of thr request we want to delete
     * @throws RemotoApiException is there is an error deleting
     */
    void deleteRequest(String requestId) throws RemotoApiException;

    /**
     * Creates a Maintenance Request
     *
     * @param maintenanceRequest - the maintenance request we want to create
     * @return - the id of the created request
     * @throws RemotoApiException if there is an error creating
     */
    String createMaintenanceRequest(MaintenanceCreateRequest maintenanceRequest) throws RemotoApiException;

    /**
     * Creates an insurance Request
     *
     * @param createRequest - the insurance request we want to create
     * @return - the id of the created request
     * @throws RemotoApiException if there is an error creating the request
     */
    String createInsuranceRequest(InsuranceCreateRequest createRequest) throws RemotoApiException;

    /**
     * Gets Insurance by id
     *
     * @param insuranceId - the id of the request that we want to get
     * @return - an object of Insurance Request with it's information
     * @throws RemotoApiException if there's an error while getting the request
     */
    InsuranceRequest getInsuranceRequest(String insuranceId) throws RemotoApiException;

    /**
     * Gets a Maintenance Grid by model id and national sales company id
     *
     * @param modelId                  - the model id of which we want to fetch the grid
     * @param nationalSalesCompanyId - the national sales company id
     * @return - an object that represents the Grid
     * @throws RemotoApiException if there is an error reading the Maintenance Grid
     */
    MaintenanceGrid getMaintenanceGrid(String modelId, String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Lists all requests of an user
     *
     * @return a list of requests from an user
     * @throws RemotoApiException if there is an error reading the requests
     */
    List<RequestInfo> listRequests() throws RemotoApiException;

    /**
     * Gets Maintenance Request information
     *
     * @param maintenanceRequestId - the id of the maintenance that we want to get
     * @return - an object with the information of the request
     * @throws RemotoApiException if there is an error reading the request
     */
    MaintenanceRequest getMaintenanceRequest(String maintenanceRequestId) throws RemotoApiException;

    /**
     * Gets a test drive request by id
     *
     * @param testDriveRequestId - the id of the test drive we want to get
     * @return - an object with the information of the Test drive request
     * @throws RemotoApiException if there is an error when reading the Test drive request
     */
    TestDriveRequest getTestDriveRequest(String testDriveRequestId) throws RemotoApiException;

    /**
     * Completes a Service request
     *
     * @param serviceRequestId - the id of the service request that we want to complete
     * @throws RemotoApiException if there is an error while completing the request
     */
    void completeRequest(String serviceRequestId) throws RemotoApiException;

    /**
     * Creates an Auto Part Request
     *
     * @param autoPartsRequest - the Auto part request we want to create
     * @return - the id of the created Auto Part request
     * @throws RemotoApiException
     */
    String createAutoPartRequest(AutoPartCreateRequest autoPartsRequest) throws RemotoApiException;

    /**
     * Gets a Credit Request according to the Credit id specified
     *
     * @param creditRequestId - the id of the Credit request we want to fetch
     * @return - the CreditRequest object representing the Credit request
     * @throws RemotoApiException is there is an error while reading the request
     */
    CreditRequest getCreditRequest(String creditRequestId) throws RemotoApiException;

    /**
     * Gets information about a service request by it's id
     *
     * @param serviceRequestId - the id of the request we want to get
     * @return - an object with the request information
     * @throws RemotoApiException if there is an error while getting this request
     */
    ServiceRequestV1 getServiceRequest(String serviceRequestId) throws RemotoApiException;

    /**
     * Cancels a Credit request based on it's ID
     *
     * @param creditId - the id of the Credit request to cancel
     * @throws RemotoApiException if there is an error completing the Credit request cancellation
     */
    void cancelCreditRequest(String creditId) throws RemotoApiException;

    /**
     * Retrieves the specific Lifestyle request,
     * based on it's id
     *
     * @param lifestyleRequestId is the id of the request we want to get
     * @return the object which contains all lifestyle request information
     * @throws RemotoApiException if there is an error while getting the Lifestyle Request
     */
    LifestyleRequest getLifestyleRequest(String lifestyleRequestId) throws RemotoApiException;

    /**
     * Lists all the insurance types
     *
     * @param nationalSalesCompanyId - the national sales company id
     * @return - a list with all the Insurance types
     * @throws RemotoApiException if there is an error reading all insurance types
     */
    List<InsuranceType> listInsuranceTypes(String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Creates a Test drive request
     *
     * @param createRequest - creation request needed to make
     * @return - the id of the Test drive created
     * @throws RemotoApiException if there is an error while creating the Test drive request
     */
    String createTestDriveRequest(TestDriveCreateRequest createRequest) throws RemotoApiException;

    /**
     * Creates a Lifestyle Request
     *
     * @param createLifestyleRequestRequest to be made
     * @return - the response describing the created request
     * @throws RemotoApiException if there is an error while creating the Lifestyle request
     */
    CreateRequestResponse createLifestyleRequest(LifestyleCreateRequest createLifestyleRequestRequest) throws RemotoApiException;

    /**
     * Reopens a Request
     *
     * @param requestId - Request id to be reopened
     * @throws RemotoApiException is there is an error while reopening the request
     */
    void reopenRequest(String requestId) throws RemotoApiException;

    /**
     * Archives a Request by id
     *
     * @param requestId is the id of the request we want to archive
     * @throws RemotoApiException if there is an error while archiving the request
     */
    void archiveRequest(String requestId) throws RemotoApiException;

    /**
     * Gets Auto Part Request information
     *
     * @param autoPartRequestId - Auto Part request id that we want to get
     * @return - the object that represents the Auto Part Request
     * @throws RemotoApiException if there is an error while trying to get the Auto Part Request
     */
    AutoPartRequest getAutoPartRequest(String autoPartRequestId) throws RemotoApiException;

    /**
     * Creates a Service Request
     *
     * @param serviceRequest - Service request we want to create
     * @return- The id of created request
     * @throws RemotoApiException is there is an error while creating the Service request
     */
    String createServiceRequest(ServiceCreateRequestV1 serviceRequest) throws RemotoApiException;

    /**
     * Gets the list of Time slots available on a specific date range
     *
     * @param dealerId      - the dealer id
     * @param requestType   - type of request
     * @param initialDate   - start date of the range
     * @param expirationDate - end date of the range
     * @param timeSlotId    - the object id
     * @return - a list containing all the time slots available on each date
     * @throws RemotoApiException if there is an error reading the time slots
     */
    List<TimeSlotsByDate> listTimeSlots(String dealerId, RequestType requestType, Instant initialDate, Instant expirationDate, String timeSlotId) throws RemotoApiException;

    /**
     * Reactivates a request
     *
     * @param requestId Request id that we want to reactivate
     * @throws RemotoApiException if there is an error while reactivating the request
     */
    void reactivateRequest(String requestId) throws RemotoApiException;

    /**
     * List all request status based on a the specific Vehicle id
     *
     * @param vehicleId - the vehicle id which we need get statues
     * @return - all the request statuses found
     * @throws RemotoApiException is there is an error while fetching the request
     */
    List<RequestStatus> listRequestStatuses(String vehicleId) throws RemotoApiException;

    /**
     * Deletes all the Requests that are on the list
     *
     * @param requestList with all the requests to delete
     * @throws RemotoApiException is there is an error while deleting
     */
    void eraseRequests(List<Request> requestList) throws RemotoApiException;

    /**
     * Creates a Credit Request. The argument must not be null; a null is rejected before any call
     * to the API. Returns only the id of the created Credit request, taken from the API response,
     * not the full response. Throws RemotoApiException if the API answers with an HTTP error; a
     * 404 is reported as NotFoundException.
     */
    String createCreditRequest(CreditCreateRequest createCreditRequest) throws RemotoApiException;

}
