/*
 * Wraps another ServicesRepositoryRx and returns each of its Single and Completable results with
 * subscribeOn set to one injected Scheduler. Every method passes its arguments straight to the
 * delegate's method of the same name and adds nothing else. Results, errors and request ids
 * therefore come back unchanged; only the thread on which subscription, and thus the delegate's
 * deferred work, starts is moved.
 */
package com.ralvadex.dm.lib.storage.records;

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
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.Instant;

public class ScheduledServicesRepository implements ServicesRepositoryRx {
  /**
   * The delegate's method is invoked on the caller's thread when each wrapper is called; only what
   * the returned Single or Completable does on subscription moves to the scheduler.
   */
  private final ServicesRepositoryRx delegate;
  /**
   * Shared by every method. Emissions also arrive on this scheduler's thread unless a subscriber
   * adds observeOn.
   */
  private final Scheduler scheduler;

  /**
   * Both are held for the object's lifetime, and every method uses the same pair.
   */
  public ScheduledServicesRepository(ServicesRepositoryRx delegate, Scheduler scheduler) {
    this.delegate = delegate;
    this.scheduler = scheduler;
  }

  @Override public Completable cancelCreditRequest(String id) {
    // Nothing runs until the Completable is subscribed; the cancel then starts on the scheduler,
    // and completion or error is passed through.
    return delegate.cancelCreditRequest(id).subscribeOn(scheduler);
  }

  @Override public Completable cancelLifestyleRequest(String id) {
    return delegate.cancelLifestyleRequest(id).subscribeOn(scheduler);
  }

  /**
   * The id String produced by the delegate is passed through as it is.
   */
  @Override public Single<String> createMaintenanceRequest(MaintenanceCreateRequest request) {
    return delegate.createMaintenanceRequest(request).subscribeOn(scheduler);
  }

  @Override public Single<String> createInsuranceRequest(InsuranceCreateRequest request) {
    return delegate.createInsuranceRequest(request).subscribeOn(scheduler);
  }

  @Override public Single<InsuranceRequest> getInsuranceRequest(String id) {
    return delegate.getInsuranceRequest(id).subscribeOn(scheduler);
  }

  /**
   * Both ids are forwarded in the same order, vehicle first and then dealer.
   */
  @Override public Single<MaintenanceGrid> getMaintenanceGrid(String vehicleId, String dealerId) {
    return delegate.getMaintenanceGrid(vehicleId, dealerId).subscribeOn(scheduler);
  }

  /**
   * The list is forwarded as the delegate emits it, so an empty list stays empty.
   */
  @Override public Single<List<RequestInfo>> getRequests() {
    return delegate.getRequests().subscribeOn(scheduler);
  }

  @Override public Single<MaintenanceRequest> getMaintenanceRequest(String id) {
    return delegate.getMaintenanceRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<TestDriveRequest> getTestDriveRequest(String id) {
    return delegate.getTestDriveRequest(id).subscribeOn(scheduler);
  }

  /**
   * Cancels have the same shape as cancelCreditRequest: the delegate's Completable with only
   * subscribeOn added.
   */
  @Override public Completable cancelInsuranceRequest(String id) {
    return delegate.cancelInsuranceRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<String> createAutoPartRequest(AutoPartCreateRequest request) {
    return delegate.createAutoPartRequest(request).subscribeOn(scheduler);
  }

  @Override public Single<CreditRequest> getCreditRequest(String id) {
    return delegate.getCreditRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<ServiceRequestV1> getServiceRequest(String id) {
    return delegate.getServiceRequest(id).subscribeOn(scheduler);
  }

  @Override public Completable cancelServiceRequest(String id) {
    return delegate.cancelServiceRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<LifestyleRequest> getLifestyleRequest(String id) {
    return delegate.getLifestyleRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<List<InsuranceType>> getInsuranceTypes(String id) {
    return delegate.getInsuranceTypes(id).subscribeOn(scheduler);
  }

  @Override public Single<String> createTestDriveRequest(TestDriveCreateRequest request) {
    return delegate.createTestDriveRequest(request).subscribeOn(scheduler);
  }

  /**
   * Unlike the other create methods, this one yields a CreateRequestResponse rather than a String.
   */
  @Override public Single<CreateRequestResponse> createLifestyleRequest(LifestyleCreateRequest request) {
    return delegate.createLifestyleRequest(request).subscribeOn(scheduler);
  }

  @Override public Completable cancelTestDriveRequest(String id) {
    return delegate.cancelTestDriveRequest(id).subscribeOn(scheduler);
  }

  @Override public Completable cancelAutoPartRequest(String id) {
    return delegate.cancelAutoPartRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<AutoPartRequest> getAutoPartRequest(String id) {
    return delegate.getAutoPartRequest(id).subscribeOn(scheduler);
  }

  @Override public Single<String> createServiceRequest(ServiceCreateRequestV1 request) {
    return delegate.createServiceRequest(request).subscribeOn(scheduler);
  }

  /**
   * All five arguments go to the delegate in the same order; the date bounds are not checked or
   * adjusted here.
   */
  @Override public Single<List<TimeSlotsByDate>> getTimeSlots(String dealerId, RequestType type, Instant startDate,
      Instant endDate, String vehicleId) {
    return delegate.getTimeSlots(dealerId, type, startDate, endDate, vehicleId).subscribeOn(scheduler);
  }

  @Override public Completable cancelMaintenanceRequest(String id) {
    return delegate.cancelMaintenanceRequest(id).subscribeOn(scheduler);
  }

  /**
   * The id is passed as given, and the statuses list is forwarded as emitted.
   */
  @Override public Single<List<RequestStatus>> getRequestStatuses(String id) {
    return delegate.getRequestStatuses(id).subscribeOn(scheduler);
  }

  /**
   * The list is handed to the delegate unchanged.
   */
  @Override public Completable deleteRequests(List<Request> requests) {
    return delegate.deleteRequests(requests).subscribeOn(scheduler);
  }

  /**
   * Same pattern as the other create calls: the delegate's Single, subscribed on the scheduler.
   */
  @Override public Single<String> createCreditRequest(CreditCreateRequest request) {
    return delegate.createCreditRequest(request).subscribeOn(scheduler);
  }
}
