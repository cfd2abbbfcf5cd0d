/*
 * Turns each call on the blocking ServicesRepository into a cold Single or Completable. Each
 * public method except getRequests captures its arguments in a lambda, and that lambda calls a
 * private helper that makes a single repository call. Because the work is deferred, it runs on the
 * subscribing thread unless subscribeOn moves it, and it runs again on each subscription, so a
 * resubscribe or retry repeats the call. A RemotoApiException thrown by the repository reaches the
 * subscriber through onError. The only state is the wrapped repository, which is assigned once and
 * then only read.
 */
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Adapts the blocking ServicesRepository to Single and Completable. Each public method passes a lambda to Single.fromCallable or
 * Completable.fromAction rather than calling the repository directly, so no network call happens while the Single or Completable is
 * being built. The private helpers exist so the lambdas can declare the checked
 * RemotoApiException.
 */
public class ServicesRepositoryRxImpl implements ServicesRepositoryRx {

   /**
    * The delegate for every call, with no null check here. A null repository only surfaces as a
    * NullPointerException when a lambda runs, except in getRequests, where it surfaces when the
    * Single is built.
    */
   private final ServicesRepository servicesRepository;

   /**
    * Only stores the blocking repository; building this object makes no repository call.
    */
   public ServicesRepositoryRxImpl(ServicesRepository servicesRepository) {
      this.servicesRepository = servicesRepository;
   }

   @Override
   public Single<MaintenanceGrid> getMaintenanceGrid(String salesCompanyId, String vin) {
      // fromCallable emits the helper's return value. If the repository returns null, RxJava
      // signals a NullPointerException through onError instead, and the same holds for every
      // Single in this class.
      return Single.fromCallable(() -> loadMaintenanceGrid(salesCompanyId, vin));
   }

   @Override
   public Single<MaintenanceRequest> getMaintenanceRequest(String requestId) {
      return Single.fromCallable(() -> loadMaintenanceRequest(requestId));
   }

   @Override
   public Single<String> createMaintenanceRequest(MaintenanceCreateRequest maintenanceCreateRequest) {
      // The create request is captured by reference and read only at subscribe time, so changes
      // made to it between this call and subscription are what the repository receives.
      return Single.fromCallable(() -> submitMaintenanceRequest(maintenanceCreateRequest));
   }

   @Override
   public Completable cancelMaintenanceRequest(String requestId) {
      // Completable.fromAction completes without a value once the helper returns, and a thrown
      // RemotoApiException becomes onError; each cancel method and deleteRequests behave this way.
      return Completable.fromAction(() -> doCancelMaintenanceRequest(requestId));
   }

   @Override
   public Single<List<InsuranceType>> getInsuranceTypes(String salesCompanyId) {
      return Single.fromCallable(() -> loadInsuranceTypes(salesCompanyId));
   }

   @Override
   public Single<InsuranceRequest> getInsuranceRequest(String requestId) {
      return Single.fromCallable(() -> loadInsuranceRequest(requestId));
   }

   @Override
   public Single<String> createInsuranceRequest(InsuranceCreateRequest insuranceCreateRequest) {
      return Single.fromCallable(() -> submitInsuranceRequest(insuranceCreateRequest));
   }

   @Override
   public Completable cancelInsuranceRequest(String requestId) {
      return Completable.fromAction(() -> doCancelInsuranceRequest(requestId));
   }

   @Override
   public Single<ServiceRequestV1> getServiceRequest(String requestId) {
      return Single.fromCallable(() -> loadServiceRequest(requestId));
   }

   @Override
   public Single<String> createServiceRequest(ServiceCreateRequestV1 serviceCreateRequest) {
      return Single.fromCallable(() -> submitServiceRequest(serviceCreateRequest));
   }

   @Override
   public Completable cancelServiceRequest(String requestId) {
      return Completable.fromAction(() -> doCancelServiceRequest(requestId));
   }

   @Override
   public Single<LifestyleRequest> getLifestyleRequest(String requestId) {
      return Single.fromCallable(() -> loadLifestyleRequest(requestId));
   }

   /**
    * Unlike the other create methods, which emit a String, this one emits the repository's
    * CreateRequestResponse unchanged.
    */
   @Override
   public Single<CreateRequestResponse> createLifestyleRequest(LifestyleCreateRequest lifestyleCreateRequest) {
      return Single.fromCallable(() -> submitLifestyleRequest(lifestyleCreateRequest));
   }

   @Override
   public Completable cancelLifestyleRequest(String requestId) {
      return Completable.fromAction(() -> doCancelLifestyleRequest(requestId));
   }

   @Override
   public Single<TestDriveRequest> getTestDriveRequest(String requestId) {
      return Single.fromCallable(() -> loadTestDriveRequest(requestId));
   }

   @Override
   public Single<String> createTestDriveRequest(TestDriveCreateRequest testDriveCreateRequest) {
      return Single.fromCallable(() -> submitTestDriveRequest(testDriveCreateRequest));
   }

   @Override
   public Completable cancelTestDriveRequest(String requestId) {
      return Completable.fromAction(() -> doCancelTestDriveRequest(requestId));
   }

   @Override
   public Single<CreditRequest> getCreditRequest(String requestId) {
      return Single.fromCallable(() -> loadCreditRequest(requestId));
   }

   @Override
   public Single<String> createCreditRequest(CreditCreateRequest creditCreateRequest) {
      return Single.fromCallable(() -> submitCreditRequest(creditCreateRequest));
   }

   @Override
   public Completable cancelCreditRequest(String requestId) {
      return Completable.fromAction(() -> doCancelCreditRequest(requestId));
   }

   @Override
   public Single<AutoPartRequest> getAutoPartRequest(String requestId) {
      return Single.fromCallable(() -> loadAutoPartRequest(requestId));
   }

   @Override
   public Single<String> createAutoPartRequest(AutoPartCreateRequest autoPartCreateRequest) {
      return Single.fromCallable(() -> submitAutoPartRequest(autoPartCreateRequest));
   }

   @Override
   public Completable cancelAutoPartRequest(String requestId) {
      return Completable.fromAction(() -> doCancelAutoPartRequest(requestId));
   }

   @Override
   public Single<List<RequestInfo>> getRequests() {
      // The bound method reference reads servicesRepository now, while the Single is built, but
      // listRequests itself still runs only on subscription. This is the one public method without
      // a private helper.
      return Single.fromCallable(servicesRepository::listRequests);
   }

   @Override
   public Completable deleteRequests(List<Request> requests) {
      // The list is passed through as given; neither an empty nor a null list is checked here
      // before it reaches eraseRequests.
      return Completable.fromAction(() -> doDeleteRequests(requests));
   }

   @Override
   public Single<List<RequestStatus>> getRequestStatuses(String salesCompanyId) {
      return Single.fromCallable(() -> loadRequestStatuses(salesCompanyId));
   }

   @Override
   public Single<List<TimeSlotsByDate>> getTimeSlots(String salesCompanyId, RequestType requestType, Instant startDate, Instant endDate, String serviceType) {
      // All five arguments, including both Instant bounds, pass through unchanged; nothing here
      // checks that startDate comes before endDate.
      return Single.fromCallable(() -> loadTimeSlots(salesCompanyId, requestType, startDate, endDate, serviceType));
   }

   /**
    * Each private helper below makes one forwarding call with the checked RemotoApiException in
    * its signature and adds no checks, caching or error mapping of its own.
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
      servicesRepository.reopenRequest(requestId);
   }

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
      servicesRepository.cancelRequest(requestId);
   }

   private ServiceRequestV1 loadServiceRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getServiceRequest(requestId);
   }

   private String submitServiceRequest(ServiceCreateRequestV1 serviceCreateRequest) throws RemotoApiException {
      return servicesRepository.createServiceRequest(serviceCreateRequest);
   }

   private void doCancelServiceRequest(String requestId) throws RemotoApiException {
      servicesRepository.completeRequest(requestId);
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
      servicesRepository.reactivateRequest(requestId);
   }

   private CreditRequest loadCreditRequest(String requestId) throws RemotoApiException {
      return servicesRepository.getCreditRequest(requestId);
   }

   private String submitCreditRequest(CreditCreateRequest creditCreateRequest) throws RemotoApiException {
      return servicesRepository.createCreditRequest(creditCreateRequest);
   }

   private void doCancelCreditRequest(String requestId) throws RemotoApiException {
      servicesRepository.cancelCreditRequest(requestId);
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
    * Hands the whole list to eraseRequests in a single call rather than one call per request.
    */
   private void doDeleteRequests(List<Request> requests) throws RemotoApiException {
      servicesRepository.eraseRequests(requests);
   }

   private List loadRequestStatuses(String salesCompanyId) throws RemotoApiException {
      return servicesRepository.listRequestStatuses(salesCompanyId);
   }

   /**
    * The argument order must match listTimeSlots exactly. Swapping the two String parameters or
    * the two Instant parameters in either signature would still compile and would silently change
    * the query.
    */
   private List loadTimeSlots(String salesCompanyId, RequestType requestType, Instant startDate, Instant endDate, String serviceType) throws RemotoApiException {
      return servicesRepository.listTimeSlots(salesCompanyId, requestType, startDate, endDate, serviceType);
   }
}
