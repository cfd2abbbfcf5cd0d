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

import g.a.b;
import g.a.v;

import java.util.List;

import org.threeten.bp.d_2;

/**
 * Repository for maintenance, insurance, service, lifestyle, test drive, credit and auto part
 * requests. Each method only builds and returns a v or b; the server call itself is made by the
 * wrapped lambda in the implementation.
 */
public interface ServicesRepositoryRx {

   // Maintenance

   v<MaintenanceGrid> getMaintenanceGrid(String salesCompanyId, String vin);

   v<MaintenanceRequest> getMaintenanceRequest(String requestId);

   /**
    * Returns a plain String from create, while lifestyle returns a CreateRequestResponse. Callers
    * must not assume one result type across request kinds.
    */
   v<String> createMaintenanceRequest(MaintenanceCreateRequest maintenanceCreateRequest);

   b cancelMaintenanceRequest2(String requestId);

   // Insurance

   v<List<InsuranceType>> getInsuranceTypes(String salesCompanyId);

   v<InsuranceRequest> getInsuranceRequest(String requestId);

   v<String> createInsuranceRequest(InsuranceCreateRequest insuranceCreateRequest);

   b cancelInsuranceRequest2(String requestId);

   // Services

   v<ServiceRequestV1> getServiceRequest(String requestId);

   v<String> createServiceRequest(ServiceCreateRequestV1 serviceCreateRequest);

   b cancelServiceRequest2(String requestId);

   // Lifestyle

   v<LifestyleRequest> getLifestyleRequest(String requestId);

   /**
    * Only the lifestyle create returns a CreateRequestResponse object rather than a String.
    */
   v<CreateRequestResponse> createLifestyleRequest(LifestyleCreateRequest lifestyleCreateRequest);

   b cancelLifestyleRequest2(String requestId);

   // Test Drive

   v<TestDriveRequest> getTestDriveRequest(String requestId);

   v<String> createTestDriveRequest(TestDriveCreateRequest testDriveCreateRequest);

   b cancelTestDriveRequest(String requestId);

   // Credit

   v<CreditRequest> getCreditRequest(String requestId);

   v<String> createCreditRequest(CreditCreateRequest creditCreateRequest);

   b cancelCreditRequest(String requestId);

   // Auto Part

   v<AutoPartRequest> getAutoPartRequest(String requestId);

   v<String> createAutoPartRequest(AutoPartCreateRequest autoPartCreateRequest);

   b cancelAutoPartRequest2(String requestId);

   // Request

   v<List<RequestInfo>> getRequests();

   /**
    * Takes whole Request objects rather than ids, unlike the single-request cancel methods.
    */
   b deleteRequests(List<Request> request);

   v<List<RequestStatus>> getRequestStatuses(String salesCompanyId);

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
   v<List<TimeSlotsByDate>> getTimeSlots(String salesCompanyId,
                                         RequestType requestType,
                                         d_2 startDate,
                                         d_2 endDate,
                                         String serviceType);
}
