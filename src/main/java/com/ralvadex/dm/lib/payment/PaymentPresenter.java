/*
 * Runs a membership payment for one vehicle: it lists plans, starts a payment for the chosen plan,
 * polls that payment, and on success refreshes vehicles, membership status and device lock
 * capability. Call setPlanSelection before startPayment. observePaymentStatus needs the response
 * that startPayment or setPaymentStartResponse stores. State shared across calls is the current
 * vehicle, which refreshVehicles replaces with the object carrying the same id, plus the selected
 * plan, the start response and the paymentComplete flag. It also answers support questions:
 * whether support can be reached, and whether the current time falls within working hours.
 */
package com.ralvadex.dm.lib.payment;

import android.accounts.NetworkErrorException;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PlanSelection;
import com.melvitec.sdk.model.PlanSelectionList;
import com.melvitec.sdk.model.SupportSettings;
import com.melvitec.sdk.model.WorkingDay;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.data.exceptions.MembershipIllegalStateException;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.extensions.VehicleStateUtils;
import com.ralvadex.dm.lib.extensions.WorkingDays;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.OffsetTime;

public class PaymentPresenter {

  /**
   * Today's date is written here whenever a payment reports SUCCEEDED, both at start and while
   * polling.
   */
  private final MembershipDateStore paymentAnalytics;
  private final MembershipRepositoryRx membershipRepository;
  private final ApplicationRepositoryRx applicationRepository;
  private final ConsentsRepositoryRx consentsRepository;
  private final UserVehicleStore vehicleRepository;
  private final StringProvider resources;
  private final TokenProvider appInfoRepository;
  private final DateTextFormatter dateFormatter;
  private final Analytics paymentApi;
  private final VehicleInteractor deviceInfoRepository;

  /**
   * Not final, because updateVehicle swaps in the refreshed object that has the same id.
   */
  private UserVehicle vehicle;

  private final Boolean checkConsents;

  /**
   * False until a polled payment succeeds. After that it holds the device's lock capability.
   */
  private boolean paymentComplete = false;

  /**
   * observePaymentStatus reads its id from here. It is null until startPayment succeeds or
   * setPaymentStartResponse is called.
   */
  private PaymentStartResponse paymentResponse;

  private PlanSelection selectedPlan;

  public PaymentPresenter(MembershipDateStore paymentPreferences, MembershipRepositoryRx membershipRepository,
                          UserVehicle vehicle, ApplicationRepositoryRx applicationRepository,
                          Boolean checkConsents, ConsentsRepositoryRx consentsRepositoryRx,
                          UserVehicleStore vehicleRepository, VehicleInteractor deviceInfoRepository,
                          StringProvider resources, TokenProvider appInfoRepository,
                          DateTextFormatter dateFormatter,
                          Analytics paymentApi) {
    this.paymentAnalytics = paymentPreferences;
    this.membershipRepository = membershipRepository;
    this.vehicle = vehicle;
    this.applicationRepository = applicationRepository;
    this.consentsRepository = consentsRepositoryRx;
    this.vehicleRepository = vehicleRepository;
    this.deviceInfoRepository = deviceInfoRepository;
    this.checkConsents = checkConsents;
    this.resources = resources;
    this.appInfoRepository = appInfoRepository;
    this.dateFormatter = dateFormatter;
    this.paymentApi = paymentApi;
  }

  private void showMembershipStatus(MembershipStatusList statuses) {
    MembershipStatusMessenger.showMembershipStatus(paymentApi, statuses, dateFormatter);
  }

  /**
   * When membership is disabled, vehicles are still refreshed and any refresh error is dropped,
   * and the result then fails with MembershipIllegalStateException. Otherwise the plan list passes
   * through unchanged.
   */
  private SingleSource handlePlans(PlanSelectionList plans) {
    if (!plans.getIsMembershipEnabled()) {
      return refreshVehicles()
              .onErrorComplete()
              .andThen(Single.error(new MembershipIllegalStateException()));
    }
    return Single.just(plans);
  }

  private void setPaymentComplete(Boolean paymentComplete) {
    this.paymentComplete = paymentComplete;
  }

  /**
   * On SUCCEEDED the steps run in this order: record today, refresh vehicles, fetch membership
   * status, read device lock capability into paymentComplete, then emit the payment. Membership
   * status is retried 3 times, so up to 4 attempts, and falls back to an empty list, which shows
   * the inactive message. Device info falls back to an empty DeviceInfoV1. Because of these
   * fallbacks, failures in these calls still lead to the payment being emitted. Any other status
   * is emitted at once.
   */
  private ObservableSource handlePayment (Payment payment) {
    if (payment.getStatus() == PaymentStatus.SUCCEEDED) {
      paymentAnalytics.setDate(LocalDate.now());

      return refreshVehicles()
              .onErrorComplete()
              .andThen(membershipRepository.getMembershipStatus(vehicle.getId(), true)
                      .retry(3)
                      .onErrorReturnItem(new MembershipStatusList())
                      .doOnSuccess(this::showMembershipStatus)
                      .ignoreElement())
              .andThen(deviceInfoRepository.getDeviceInfo(null)
                      .onErrorReturnItem(new DeviceInfoV1())
                      .map(VehicleStateUtils::hasLockCapability)
                      .doOnSuccess(this::setPaymentComplete)
                      .ignoreElement())
              .andThen(io.reactivex.Observable.just(payment));
    }

    return io.reactivex.Observable.just(payment);
  }

  /**
   * A start that has already succeeded records today and refreshes vehicles, ignoring refresh
   * errors, before the response is emitted.
   */
  private SingleSource handleStartResponse(PaymentStartResponse paymentStartResponse) {
    if (paymentStartResponse.getStatus() == PaymentStatus.SUCCEEDED) {
      paymentAnalytics.setDate(LocalDate.now());

      return refreshVehicles()
              .onErrorComplete()
              .andThen(Single.just(paymentStartResponse));
    }

    return Single.just(paymentStartResponse);
  }

  /**
   * If no id matches, the old vehicle object stays. If several match, the last one wins.
   */
  private void updateVehicle(List<UserVehicle> vehicles) {
    for (UserVehicle userVehicle : vehicles) {
      if (userVehicle.getId().equals(vehicle.getId())) {
        this.vehicle = userVehicle;
      }
    }
  }

  /**
   * A null list, or one with more than seven entries, is returned as is. Otherwise a copy is
   * sorted by ISO day number, Monday 1 to Sunday 7, and then rotated.
   */
  public List<WorkingDay> sortWorkingDays(List<WorkingDay> workingDays) {
    if (workingDays == null || workingDays.size() > 7) {
      return workingDays;
    }

    List<WorkingDay> newList = new ArrayList<>(workingDays);
    Collections.sort(newList, (d1, d2) -> Integer.compare(d1.getDayOfWeek().getValue(), d2.getDayOfWeek().getValue()));

    int weekCounter = DisplayUtils2.getWeekDaysCount();

    // Moves the last day to the front once for each of the trailing weekdays present in the list
    while (weekCounter > 0) {
      int rotation = weekCounter;

      boolean found = false;
      for (WorkingDay day : newList) {
        // Rotation 2 looks for Saturday (6) and rotation 1 looks for Sunday (7). For example, with
        // a counter of 2 and Mon..Sun, Saturday triggers one rotation, giving Sun, Mon..Sat, and
        // Sunday triggers a second, giving Sat, Sun, Mon..Fri.
        if (day.getDayOfWeek().getValue() == 7 - rotation + 1) {
          found = true;
        }
      }

      if (found) {
        Collections.rotate(newList, 1);
      }

      weekCounter--;
    }

    return newList;
  }

  public void setPaymentStartResponse(PaymentStartResponse paymentStartResponse) {
    this.paymentResponse = paymentStartResponse;
  }

  public void setPlanSelection(PlanSelection planSelection) {
    this.selectedPlan = planSelection;
  }

  /**
   * If the vehicle or plan is missing, it fails with NetworkErrorException and sends no request.
   * The response is stored before handleStartResponse runs, so polling can use it.
   */
  public Single<PaymentStartResponse> startPayment() {
    if (vehicle == null || selectedPlan == null) {
      return Single.error(new NetworkErrorException());
    }

    PaymentStartRequest paymentStartRequest = new PaymentStartRequest();
    paymentStartRequest.setVehicleId(vehicle.getId());
    paymentStartRequest.setPlanId(selectedPlan.getId());
    paymentStartRequest.setLinkScheme(resources.getString(StringRes.linkScheme));

    return membershipRepository.startPayment(paymentStartRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess(this::setPaymentStartResponse)
            .flatMap(this::handleStartResponse);
  }

  /**
   * Forces a refresh (true). The returned list is passed to updateVehicle, and only completion or
   * error is passed on.
   */
  protected io.reactivex.Completable refreshVehicles() {
    return vehicleRepository.refreshVehicles(true)
            .doOnSuccess(this::updateVehicle)
            .ignoreElement();
  }

  /**
   * Repeats the fetch 7 seconds after each result. Polling stops at the first status other than
   * IN_PROCESS, and takeUntil emits that final payment as well. Every emitted payment goes through
   * handlePayment.
   */
  public io.reactivex.Observable<Payment> observePaymentStatus() {
    return membershipRepository.getPayment(paymentResponse.getId())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .repeatWhen(o -> o.delay(7, TimeUnit.SECONDS))
            .takeUntil(payment -> payment.getStatus() != PaymentStatus.IN_PROCESS)
            .toObservable()
            .flatMap(this::handlePayment);
  }

  public Single<List<Payment>> getPayments(PaymentStatus paymentStatus) {
    // Only one status is sent, wrapped in a single-element list, and the reply is unwrapped to its
    // item list.
    return membershipRepository.getPayments(vehicle.getId(), Arrays.asList(paymentStatus), null, null,
            null, null)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(PaymentList::getItems);
  }

  public Single<PlanSelectionList> getPlanSelections() {
    return membershipRepository.getPlanSelections(vehicle.getId())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap(this::handlePlans);
  }

  public Single<AppInfo> getAppInfo() {
    // Unlike the other repository calls here, there is no subscribeOn, so this runs on whatever
    // scheduler the caller subscribes with.
    return applicationRepository.getAppInfo(appInfoRepository.getToken());

  }

  public UserVehicle getVehicle() {
    return vehicle;
  }

  public Single<Boolean> fetchConsents() {
    return consentsRepository.hasUnconfirmedConsents(true);
  }

  /**
   * Returns false when no day has a start or end time, or when no entry matches today. Now is
   * taken at the found offset, so the weekday and time are those of that zone. For example, at
   * +03:00 and 07:30 UTC it is 10:30 locally, which falls within a 09:00 to 18:00 entry for
   * today's weekday.
   */
  public boolean isWithinWorkingHours(SupportSettings supportSettings) {
    // The zone is taken from the first working day that has a start or end time
    org.threeten.bp.ZoneOffset startTime = null;

    for (WorkingDay d : supportSettings.getWorkDays()) {
      if (d.getStartTime() != null) {
        startTime = d.getStartTime().getOffset();
        break;
      }

      if (d.getEndTime() != null) {
        startTime = d.getEndTime().getOffset();
        break;
      }
    }

    boolean isWithin = false;

    if (startTime != null) {
      OffsetDateTime now = Instant.now().atOffset(startTime);
      OffsetTime localTime = now.toOffsetTime();
      org.threeten.bp.DayOfWeek localDayOfWeek = now.getDayOfWeek();

      for (WorkingDay day : supportSettings.getWorkDays()) {
        if (day != null) {
          if (localDayOfWeek.equals(day.getDayOfWeek())) {
            // Within means not before the start and not after the end; a day missing either time
            // never counts. Only the first day matching today is checked.
            if (day.getStartTime() != null && day.getEndTime() != null
                    && !localTime.isBefore(day.getStartTime()) && !localTime.isAfter(day.getEndTime())) {
              isWithin = true;
            }

            break;
          }
        }
      }
    }

    return isWithin;
  }

  /**
   * True only when support info exists and has either a non-blank phone or at least one working
   * day after WorkingDays.toWorkDays converts them.
   */
  public boolean isSupportAvailable(AppInfo appInfo) {
    return appInfo != null && appInfo.getSupport() != null
            && (!DisplayUtils2.isBlank(appInfo.getSupport().getPhone())
            ||
            (WorkingDays.toWorkDays(appInfo.getSupport().getWorkDays()) != null &&
                    !WorkingDays.toWorkDays(appInfo.getSupport().getWorkDays()).isEmpty()));
  }

  public Boolean getCheckConsents() {
    return checkConsents;
  }

  public Boolean getPaymentComplete() {
    return paymentComplete;
  }
}
