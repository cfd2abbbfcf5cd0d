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

import g.a.b;
import g.a.v;

import java.util.List;

import org.threeten.bp.d_2;

/**
 * Adapts the blocking ServicesRepository to v and b. Each public method passes a lambda to v.v or
 * b.w rather than calling the repository directly, so no network call happens while the v or b is
 * being built. The private helpers exist so the lambdas can declare the checked
 * RemotoApiException.
 */
public class ServicesRepositoryRxImpl implements ServicesRepositoryRx {

   /**
    * Only collaborator. All validation and error mapping happen in ServicesRepository, not here.
    */
   private final ServicesRepository servicesRepository;

   public ServicesRepositoryRxImpl(ServicesRepository servicesRepository) {
      this.servicesRepository = servicesRepository;
   }

   @Override
   public v<MaintenanceGrid> getMaintenanceGrid(String salesCompanyId, String vin) {
      // Arguments are captured by the lambda, not copied. A mutable argument changed after this
      // call but before the call runs is seen in its changed state.
      return v.v(() -> loadMaintenanceGrid(salesCompanyId, vin));
   }

   @Override
   public v<MaintenanceRequest> getMaintenanceRequest(String requestId) {
      return v.v(() -> loadMaintenanceRequest(requestId));
   }

   @Override
   public v<String> createMaintenanceRequest(MaintenanceCreateRequest maintenanceCreateRequest) {
      return v.v(() -> submitMaintenanceRequest(maintenanceCreateRequest));
   }

   @Override
   public b cancelMaintenanceRequest2(String requestId) {
      return b.w(() -> doCancelMaintenanceRequest(requestId));
   }

   @Override
   public v<List<InsuranceType>> getInsuranceTypes(String salesCompanyId) {
      return v.v(() -> loadInsuranceTypes(salesCompanyId));
   }

   @Override
   public v<InsuranceRequest> getInsuranceRequest(String requestId) {
      return v.v(() -> loadInsuranceRequest(requestId));
   }

   @Override
   public v<String> createInsuranceRequest(InsuranceCreateRequest insuranceCreateRequest) {
      return v.v(() -> submitInsuranceRequest(insuranceCreateRequest));
   }

   @Override
   public b cancelInsuranceRequest2(String requestId) {
      return b.w(() -> doCancelInsuranceRequest(requestId));
   }

   @Override
   public v<ServiceRequestV1> getServiceRequest(String requestId) {
      return v.v(() -> loadServiceRequest(requestId));
   }

   @Override
   public v<String> createServiceRequest(ServiceCreateRequestV1 serviceCreateRequest) {
      return v.v(() -> submitServiceRequest(serviceCreateRequest));
   }

   @Override
   public b cancelServiceRequest2(String requestId) {
      return b.w(() -> doCancelServiceRequest(requestId));
   }

   @Override
   public v<LifestyleRequest> getLifestyleRequest(String requestId) {
      return v.v(() -> loadLifestyleRequest(requestId));
   }

   @Override
   public v<CreateRequestResponse> createLifestyleRequest(LifestyleCreateRequest lifestyleCreateRequest) {
      return v.v(() -> submitLifestyleRequest(lifestyleCreateRequest));
   }

   @Override
   public b cancelLifestyleRequest2(String requestId) {
      return b.w(() -> doCancelLifestyleRequest(requestId));
   }

   @Override
   public v<TestDriveRequest> getTestDriveRequest(String requestId) {
      return v.v(() -> loadTestDriveRequest(requestId));
   }

   @Override
   public v<String> createTestDriveRequest(TestDriveCreateRequest testDriveCreateRequest) {
      return v.v(() -> submitTestDriveRequest(testDriveCreateRequest));
   }

   @Override
   public b cancelTestDriveRequest(String requestId) {
      return b.w(() -> doCancelTestDriveRequest(requestId));
   }

   @Override
   public v<CreditRequest> getCreditRequest(String requestId) {
      return v.v(() -> loadCreditRequest(requestId));
   }

   @Override
   public v<String> createCreditRequest(CreditCreateRequest creditCreateRequest) {
      return v.v(() -> submitCreditRequest(creditCreateRequest));
   }

   @Override
   public b cancelCreditRequest(String requestId) {
      return b.w(() -> doCancelCreditRequest(requestId));
   }

   @Override
   public v<AutoPartRequest> getAutoPartRequest(String requestId) {
      return v.v(() -> loadAutoPartRequest(requestId));
   }

   @Override
   public v<String> createAutoPartRequest(AutoPartCreateRequest autoPartCreateRequest) {
      return v.v(() -> submitAutoPartRequest(autoPartCreateRequest));
   }

   @Override
   public b cancelAutoPartRequest2(String requestId) {
      return b.w(() -> doCancelAutoPartRequest(requestId));
   }

   @Override
   public v<List<RequestInfo>> getRequests() {
      // A method reference works here because listRequests takes no arguments and needs no helper.
      return v.v(servicesRepository::listRequests);
   }

   @Override
   public b deleteRequests(List<Request> requests) {
      return b.w(() -> doDeleteRequests(requests));
   }

   @Override
   public v<List<RequestStatus>> getRequestStatuses(String salesCompanyId) {
      return v.v(() -> loadRequestStatuses(salesCompanyId));
   }

   @Override
   public v<List<TimeSlotsByDate>> getTimeSlots(String salesCompanyId, RequestType requestType, d_2 startDate, d_2 endDate, String serviceType) {
      return v.v(() -> loadTimeSlots(salesCompanyId, requestType, startDate, endDate, serviceType));
   }

   /**
    * Any RemotoApiException thrown here leaves through the lambda rather than being caught in this
    * class.
    */
   private MaintenanceGrid loadMaintenanceGrid(String salesCompanyId, String vin) throws RemotoApiException {
      return servicesRepository.getMaintenanceGrid(salesCompanyId, vin);
   }

   private MaintenanceRequest loadMaintenanceRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getMaintenanceRequest(requestId);
   }

   private String submitMaintenanceRequest(MaintenanceCreateRequest maintenanceCreateRequest) throws RemotoApiException {
      return servicesRepository.createMaintenanceRequest(maintenanceCreateRequest);
   }

   private void doCancelMaintenanceRequest(String requestId) throws RemotoApiException {
      servicesRepository.reactivateRequest(requestId);
   }

   /**
    * The raw List is returned where the lambda's target type is List<InsuranceType>. Element types
    * are not checked here.
    */
   private List loadInsuranceTypes(String salesCompanyId) throws RemotoApiException {
      return servicesRepository.listInsuranceTypes(salesCompanyId);
   }

   private InsuranceRequest loadInsuranceRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getInsuranceRequest(requestId);
   }

   private String submitInsuranceRequest(InsuranceCreateRequest insuranceCreateRequest) throws RemotoApiException {
      return servicesRepository.createInsuranceRequest(insuranceCreateRequest);
   }

   private void doCancelInsuranceRequest(String requestId) throws RemotoApiException {
      servicesRepository.completeRequest(requestId);
   }

   private ServiceRequestV1 loadServiceRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getServiceRequest(requestId);
   }

   private String submitServiceRequest(ServiceCreateRequestV1 serviceCreateRequest) throws RemotoApiException {
      return servicesRepository.createServiceRequest(serviceCreateRequest);
   }

   private void doCancelServiceRequest(String requestId) throws RemotoApiException {
      servicesRepository.cancelCreditRequest(requestId);
   }

   private LifestyleRequest loadLifestyleRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getLifestyleRequest(requestId);
   }

   private CreateRequestResponse submitLifestyleRequest(LifestyleCreateRequest lifestyleCreateRequest) throws RemotoApiException {
      return servicesRepository.createLifestyleRequest(lifestyleCreateRequest);
   }

   private void doCancelLifestyleRequest(String requestId) throws RemotoApiException {
      servicesRepository.deleteRequest(requestId);
   }

   private TestDriveRequest loadTestDriveRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getTestDriveRequest(requestId);
   }

   private String submitTestDriveRequest(TestDriveCreateRequest testDriveCreateRequest) throws RemotoApiException {
      return servicesRepository.createTestDriveRequest(testDriveCreateRequest);
   }

   private void doCancelTestDriveRequest(String requestId) throws RemotoApiException {
      servicesRepository.reopenRequest(requestId);
   }

   private CreditRequest loadCreditRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getCreditRequest(requestId);
   }

   private String submitCreditRequest(CreditCreateRequest creditCreateRequest) throws RemotoApiException {
      return servicesRepository.createCreditRequest(creditCreateRequest);
   }

   private void doCancelCreditRequest(String requestId) throws RemotoApiException {
      servicesRepository.cancelRequest(requestId);
   }

   private AutoPartRequest loadAutoPartRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getAutoPartRequest(requestId);
   }

   private String submitAutoPartRequest(AutoPartCreateRequest autoPartCreateRequest) throws RemotoApiException {
      return servicesRepository.createAutoPartRequest(autoPartCreateRequest);
   }

   private void doCancelAutoPartRequest(String requestId) throws RemotoApiException {
      servicesRepository.archiveRequest(requestId);
   }

   /**
    * The list is passed through unchanged, so an empty or null list reaches eraseRequests as is.
    */
   private void doDeleteRequests(List<Request> requests) throws RemotoApiException {
      servicesRepository.eraseRequests(requests);
   }

   private List loadRequestStatuses(String salesCompanyId) throws RemotoApiException {
      return servicesRepository.listRequestStatuses(salesCompanyId);
   }

   /**
    * Both dates and serviceType are forwarded without any range or order check in this class.
    */
   private List loadTimeSlots(String salesCompanyId, RequestType requestType, d_2 startDate, d_2 endDate, String serviceType) throws RemotoApiException {
      return servicesRepository.listTimeSlots(salesCompanyId, requestType, startDate, endDate, serviceType);
   }
}
