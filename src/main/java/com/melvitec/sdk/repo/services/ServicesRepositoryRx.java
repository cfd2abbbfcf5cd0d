package com.melvitec.sdk.repo.services;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Repository for maintenance, insurance, service, lifestyle, test drive, credit and auto part
 * requests. Each method only builds and returns a Single or Completable; the server call itself is made by the
 * wrapped lambda in the implementation.
 */
public interface ServicesRepositoryRx {

   // Maintenance

   Single<MaintenanceGrid> getMaintenanceGrid(String salesCompanyId, String vin);

   Single<MaintenanceRequest> getMaintenanceRequest(String requestId);

   /**
    * Returns a plain String from create, while lifestyle returns a CreateRequestResponse. Callers
    * must not assume one result type across request kinds.
    */
   Single<String> createMaintenanceRequest(MaintenanceCreateRequest maintenanceCreateRequest);

   Completable cancelMaintenanceRequest(String requestId);

   // Insurance

   Single<List<InsuranceType>> getInsuranceTypes(String salesCompanyId);

   Single<InsuranceRequest> getInsuranceRequest(String requestId);

   Single<String> createInsuranceRequest(InsuranceCreateRequest insuranceCreateRequest);

   Completable cancelInsuranceRequest(String requestId);

   // Services

   Single<ServiceRequestV1> getServiceRequest(String requestId);

   Single<String> createServiceRequest(ServiceCreateRequestV1 serviceCreateRequest);

   Completable cancelServiceRequest(String requestId);

   // Lifestyle

   Single<LifestyleRequest> getLifestyleRequest(String requestId);

   /**
    * Only the lifestyle create returns a CreateRequestResponse object rather than a String.
    */
   Single<CreateRequestResponse> createLifestyleRequest(LifestyleCreateRequest lifestyleCreateRequest);

   Completable cancelLifestyleRequest(String requestId);

   // Test Drive

   Single<TestDriveRequest> getTestDriveRequest(String requestId);

   Single<String> createTestDriveRequest(TestDriveCreateRequest testDriveCreateRequest);

   Completable cancelTestDriveRequest(String requestId);

   // Credit

   Single<CreditRequest> getCreditRequest(String requestId);

   Single<String> createCreditRequest(CreditCreateRequest creditCreateRequest);

   Completable cancelCreditRequest(String requestId);

   // Auto Part

   Single<AutoPartRequest> getAutoPartRequest(String requestId);

   Single<String> createAutoPartRequest(AutoPartCreateRequest autoPartCreateRequest);

   Completable cancelAutoPartRequest(String requestId);

   // Request

   Single<List<RequestInfo>> getRequests();

   /**
    * Takes whole Request objects rather than ids, unlike the single-request cancel methods.
    */
   Completable deleteRequests(List<Request> request);

   Single<List<RequestStatus>> getRequestStatuses(String salesCompanyId);

   /**
    * Available time slots for requests
    *
    * @param salesCompanyId Sales company identifier
    * @param requestType    Request type, enum value
    * @param startDate      Earliest date for request
    * @param endDate        Latest date for request
    * @param serviceType    Time slot service type
    * @return Available time slots for requests
    */
   Single<List<TimeSlotsByDate>> getTimeSlots(String salesCompanyId,
                                         RequestType requestType,
                                         Instant startDate,
                                         Instant endDate,
                                         String serviceType);
}
