/*
 * Drives a profile screen: user identity, bonus-card data, country and vehicle status reach the
 * view through binding fields and hide()-wrapped subjects, and user actions are routed through
 * MainScreenPresenter or ActivityLauncher. The constructor starts four subscriptions at once: the
 * sales company's country name, whether several companies exist, whether a country change is
 * allowed, and the selected vehicle. loadUser fills the user fields through bindUser.
 * observeMembershipStatus and observeProofOfOwnershipRequired recompute flags each time the
 * vehicle selection emits. Logout and session clearing reset the session first and only then
 * restart the app or open the splash screen.
 */
package com.ralvadex.dm.lib.data.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.BonusCard;
import com.melvitec.sdk.model.Country;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.NationalSalesCompanyWithCountry;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.extensions.BonusCardLevels;
import com.ralvadex.dm.lib.extensions.LoyaltyPrograms;
import com.ralvadex.dm.lib.extensions.NationalSalesCompanies;
import com.ralvadex.dm.lib.extensions.UserTitles;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class VehicleProfileViewModel extends BaseSettingsPresenter {

  private final UserSessionManager session;
  private final CatalogRepository vehicleCache;
  private final MainScreenPresenter eventDispatcher;
  private final UserRepositoryRx userRepository;
  public ObservableBoolean loggedIn = new ObservableBoolean(false);
  public ObservableBoolean canManageVehicle = new ObservableBoolean(false);
  /**
   * These subjects have no default value, so subscribers receive nothing until the first emission.
   */
  private final BehaviorSubject<Boolean> changeCountrySubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> masterSubject = BehaviorSubject.create();
  private final BehaviorSubject<Double> bonusValueSubject = BehaviorSubject.create();
  private final BehaviorSubject<Optional<String>> bonusLabelSubject = BehaviorSubject.create();
  private final BehaviorSubject<String> bonusNumberSubject = BehaviorSubject.create();
  private final BehaviorSubject<Optional<String>> bonusCodeSubject = BehaviorSubject.create();
  private final UserVehicleStore vehicleRepository;
  public final ObservableField<String> countryName = new ObservableField<>();
  public final ObservableField<Drawable> profileImage = new ObservableField<>();
  public final ObservableField<String> companyName = new ObservableField<>();
  public final ObservableField<String> fullName = new ObservableField<>();
  public final ObservableField<String> email = new ObservableField<>();
  /**
   * Starts with the no-vehicle icon, so the view has an icon before bindVehicle runs.
   */
  private final BehaviorSubject<VehicleIcon> loadState = BehaviorSubject.createDefault(VehicleIcon.noVehicle());
  /**
   * A PublishSubject, so one-off commands are not replayed, and a view that subscribes after an
   * emission misses it.
   */
  private final PublishSubject<String> messageSubject = PublishSubject.create();
  /**
   * Fed only as a side effect of isMasterAndActive.
   */
  private final BehaviorSubject<Boolean> loadingSubject5 = BehaviorSubject.create();
  private final Analytics analytics;
  private final BehaviorSubject<Boolean> nationalSalesSubject = BehaviorSubject.create();

  public VehicleProfileViewModel(BaseActivity activity, UserSessionManager session,
                                 UserRepositoryRx userRepository,
                                 final UserVehicleStore vehicleRepository, final CatalogRepository vehicleCache,
                                 final MainScreenPresenter eventDispatcher, TokenProvider tokenProvider, ApplicationRepositoryRx appRepository, Analytics analytics) {
    super(activity, session);
    this.session = session;
    this.userRepository = userRepository;
    this.vehicleRepository = vehicleRepository;
    this.vehicleCache = vehicleCache;
    this.eventDispatcher = eventDispatcher;
    this.analytics = analytics;
    // All four subscriptions are registered together so they are tracked with the presenter.
    addDisposables(
      vehicleCache.getNationalSalesCompany(tokenProvider.getToken())
        .map(NationalSalesCompanyWithCountry::getCountry)
        .map(Country::getName)
        .subscribe(countryName::set, Timber::e)
      ,
      vehicleCache.getNationalSalesCompanies()
        .subscribe(response -> handleNationalSales(response), Timber::e),
      appRepository.getAppInfo(tokenProvider.getToken())
        .map(info -> LoyaltyPrograms.isLoyaltyProgramEnabled(info) && session.currentRole().isRegistered())
        .subscribe(changeCountrySubject::onNext, Timber::e),
      vehicleRepository.fetchSelection()
        .subscribe(this::bindVehicle, Timber::e));
  }

  private void startCountryChange(UserRole role) {
    // The catalog cache is cleared before the restart, and the restart carries the CHANGE_COUNTRY
    // flag.
    vehicleCache.clear();
    Bundle params = new Bundle();
    params.putBoolean("CHANGE_COUNTRY", true);
    DisplayUtils.restartApp(getContext(), params);
  }

  private void handleNationalSales(NationalSalesCompanyResponse response) {
    nationalSalesSubject.onNext(NationalSalesCompanies.hasMultipleCompanies(response));
  }

  private void clearSession(UserRole role) {
    AuthNavigator.startSplash(getActivity());
  }

  /**
   * Also emits master-and-not-DISABLED to loadingSubject5. Returns true for a master vehicle whose
   * state is ABSENT, PROLONGATION or EXPIRED. Example: a master vehicle with EXPIRED emits true
   * and returns true, while DISABLED emits false and returns false. The vehicle's membership must
   * be non-null.
   */
  private Boolean isMasterAndActive(UserVehicle v) {
    MembershipState state = v.getMembership().getState();
    VehicleAccessType accessType = v.getAccessType();
    boolean master = accessType == VehicleAccessType.MASTER;
    loadingSubject5.onNext(master && state != MembershipState.DISABLED);
    return (state == MembershipState.ABSENT ||
      state == MembershipState.PROLONGATION ||
      state == MembershipState.EXPIRED) && master;
  }


  public void logout() {
    // The restart is moved onto the main thread after the session reset finishes.
    addDisposable(session.reset()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::startCountryChange));

  }

  public void onChangeRequested() {
    // masterSubject holds whether the user has a bonus card, so it must have a value from bindUser
    // first; before that getValue() returns null and unboxing it throws. Without a card the user
    // goes to registration, with a tracked event; with a card the user goes to the card details.
    if (!masterSubject.getValue()) {
      analytics.trackEvent(StringRes.bonusCardRegisterEvent);
      eventDispatcher.navigateFromMainScreen(ServiceLocator.BonusCard.register());
    } else {
      eventDispatcher.navigateFromMainScreen(ServiceLocator.BonusCard.details());
    }
  }

  public void onPurchaseRequested() {
    eventDispatcher.navigateFromMainScreen(ServiceLocator.BonusCard.purchase());
  }

  public void openUnitDetails() {
    ActivityLauncher.startCarSettingsActivity(getContext());
  }

  public void onLogoutRequested() {
    // Registered users get a confirm-dialog command, and guests are logged out at once.
    if (session.currentRole().isRegistered()) {
      messageSubject.onNext("COMMAND_LOGOUT_DIALOG");
    } else {
      logout();
    }
  }


  public void openVehicleSettings() {
    ActivityLauncher.startDistanceSettingsActivity(getContext());
  }

  public void loadVehicle() {
    // Without a selected vehicle nothing happens. An ABSENT membership opens the vehicle details,
    // and any other state opens the membership screen.
    ErrorForwardingSingleObserver<Optional<UserVehicle>> observer = new ErrorForwardingSingleObserver<Optional<UserVehicle>>(getBaseActivity(), getErrorHandler()) {
      @Override
      public void onSuccess(Optional<UserVehicle> vehicleOptional) {
        super.onSuccess(vehicleOptional);
        if (vehicleOptional.isPresent()) {
          UserVehicle vehicle = vehicleOptional.get();
          if (vehicle.getMembership().getState() == MembershipState.ABSENT) {
            eventDispatcher.openVehicleDetails(vehicle);
          } else {
            eventDispatcher.navigateFromMainScreen(ServiceLocator.Vehicle.membership(vehicle));
          }
        }
      }
    };
    vehicleRepository.fetchSelection().subscribeWith(observer);
    addDisposable(observer);
  }

  public void openServiceBooking() {
    ActivityLauncher.startNotificationsSettingsActivity(getContext());
  }

  public void openSupport() {
    ActivityLauncher.startPrivacySecuritySettingsActivity(getContext());
  }

  public void openNotifications() {
    eventDispatcher.navigateFromMainScreen(ServiceLocator.Notifications.list());
  }

  public void onSessionCleared() {
    // Resets the session, then opens the splash screen with no country-change restart.
    addDisposable(session.reset().subscribe(this::clearSession));
  }

  public void openLicense() {
    eventDispatcher.navigateFromMainScreen(ServiceLocator.About.license());
  }

  @Override
  protected void bindUser(User user) {
    // The role is read again each time a user is bound.
    loggedIn.set(session.currentRole().isRegistered());
    profileImage.set(DisplayUtils.createAvatar(getContext(), user, ColorIds.profilePlaceholderBackground, ColorIds.profilePlaceholderForeground, DimenIds.textDisplaySubtitle2));
    // The full name is set only when both first and last names are non-empty, otherwise it is
    // blank.
    fullName.set(DisplayUtils2.isNotEmpty(user.getName()) && DisplayUtils2.isNotEmpty(user.getLastName()) ? String.format("%s %s", user.getName(), user.getLastName()) : "");
    email.set(user.getPhone());
    companyName.set(user.getNationalSalesCompany() != null ? user.getNationalSalesCompany().getName() : null);
    boolean hasBonusCard = UserTitles.hasBonusCard(user);
    masterSubject.onNext(hasBonusCard);
    // Only the first bonus card is shown. Without a card the four bonus subjects keep whatever
    // they last held.
    if (hasBonusCard) {
      Optional<BonusCard> bonusCard = UserTitles.getFirstBonusCard(user);
      bonusNumberSubject.onNext(bonusCard.get().getNumber());
      bonusValueSubject.onNext(bonusCard.get().getAmount().doubleValue());
      bonusLabelSubject.onNext(BonusCardLevels.getBonusCardLevelSubtitle(bonusCard.get()));
      bonusCodeSubject.onNext(BonusCardLevels.getBonusCardLevelImageUrl(bonusCard.get()));
    }
  }

  protected void bindVehicle(Optional<UserVehicle> vehicle) {
    loadState.onNext(VehicleIcon.fromVehicle(vehicle));
    if (vehicle.isPresent()) {
      UserVehicle veh = vehicle.get();
      // Managing a vehicle needs a connected vehicle with MASTER access; an empty selection clears
      // it.
      canManageVehicle.set(veh.isConnected() && veh.getAccessType() == VehicleAccessType.MASTER);
    } else {
      canManageVehicle.set(false);
    }
  }

  @Override
  public void loadUser() {
    addDisposable(userRepository.getCurrentUser()
      .subscribe(this::bindUser, Timber::e));
  }

  public Observable<Boolean> getMasterSubject() {
    return masterSubject.hide();
  }

  public Observable<Boolean> getNationalSalesSubject() {
    return nationalSalesSubject.hide();
  }

  public Observable<Boolean> getChangeCountrySubject() {
    return changeCountrySubject.hide();
  }

  public Observable<Optional<String>> getBonusCodeSubject() {
    return bonusCodeSubject.hide();
  }

  public Observable<Optional<String>> getBonusLabelSubject() {
    return bonusLabelSubject.hide();
  }

  public Observable<String> getBonusNumberSubject() {
    return bonusNumberSubject.hide();
  }

  public Observable<Double> getBonusValueSubject() {
    return bonusValueSubject.hide();
  }

  public Observable<String> getMessageSubject() {
    return messageSubject;
  }

  public Observable<Boolean> observeMembershipStatus() {
    // Empty selections are filtered out, so nothing is emitted while no vehicle is selected.
    return vehicleRepository.observeSelection()
      .filter(Optional::isPresent)
      .map(Optional::get)
      .map(this::isMasterAndActive);
  }

  public Observable<Boolean> observeProofOfOwnershipRequired() {
    return vehicleRepository.observeSelection()
      .filter(Optional::isPresent)
      .map(Optional::get)
      .map(v -> {
        MembershipState state = v.getMembership().getState();
        boolean master = v.getAccessType() == VehicleAccessType.MASTER;
        boolean inactive = state == MembershipState.ABSENT || state == MembershipState.EXPIRED;
        ProofOfOwnershipUserStatus ownershipStatus = v.getProofOfOwnershipUserStatus();
        // Example: a master vehicle with PROLONGATION membership and REQUESTED ownership status
        // gives true; the same vehicle with ABSENT or EXPIRED membership gives false whatever the
        // ownership status.
        return master &&
          !inactive &&
          (ownershipStatus == ProofOfOwnershipUserStatus.EXPIRED ||
            ownershipStatus == ProofOfOwnershipUserStatus.REQUESTED);
      });
  }

  public Observable<Boolean> getLoadingSubject() {
    return loadingSubject5.hide();
  }

  public Observable<VehicleIcon> getLoadState() {
    return loadState.hide();
  }

  public String getAppVersion() {
    try {
      PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
      // Formats as "Version", the version name, then the version code in parentheses. If the
      // package lookup fails, the error is logged and an empty string is returned.
      return "Version " + pInfo.versionName + " (" + pInfo.versionCode + ")";
    } catch (final PackageManager.NameNotFoundException e) {
      Timber.e(e);
    }
    return "";
  }

}
