/*
 * View model for the screen that adds a phone number as a user of a car. readArguments must run
 * first: it fills carId, the EULA link and the phonebook flags from the screen's bundle, then
 * loads the user's country and pushes values into the subjects. The view listens to those subjects
 * through the hidden getters. The view sends typed text to onPhoneNumberChanged, and submitAddUser
 * sends that text with carId to the vehicle-users repository. On success the activity finishes
 * with carId as its result.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;
import com.ralvadex.dm.lib.features.profile.ProfileUpdateHandler;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class AddUserViewModel extends BaseViewModel {

  private final VehicleUsersRepositoryRx vehicleUsers;
  private final CountryRepository countryRepository;
  private final UserRepositoryRx userRepository;
  private final Navigator router;
  private final Analytics analytics;

  /**
   * Starts as empty strings so that openEula and submitAddUser never see null when the bundle
   * lacks a key.
   */
  private String carId = "";
  private String eulaLink = "";
  private String phoneNumber = "";
  private String phoneInput = "";
  /**
   * Set from the "from_phonebook" extra. It decides whether the prefilled number is emitted and
   * whether a country selection sets the flag.
   */
  private boolean fromPhonebook = false;
  private boolean fromDriveTogether = false;

  /**
   * A PublishSubject, so an OPEN_COUNTRIES request sent before the view subscribes is lost.
   */
  private final PublishSubject<AddUserAction> countryActions = PublishSubject.create();

  /**
   * BehaviorSubjects replay their latest value, so a view that subscribes after readArguments
   * still gets the phone number, flag, dial code and EULA link.
   */
  private final io.reactivex.subjects.BehaviorSubject<String> phoneNumberSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<Integer> flagResSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<String> dialCodeSubject = io.reactivex.subjects.BehaviorSubject.create();
  private final io.reactivex.subjects.BehaviorSubject<String> eulaLinkSubject = io.reactivex.subjects.BehaviorSubject.create();

  public enum AddUserAction {
    OPEN_COUNTRIES;
  }

  AddUserViewModel(
      BaseActivity baseActivity,
      UserSessionManager userSessionManager,
      VehicleUsersRepositoryRx vehicleUsersRepositoryRx,
      CountryRepository countryRepository,
      UserRepositoryRx userRepositoryRx,
      Navigator router,
      Analytics analytics) {
    super(baseActivity, userSessionManager);
    this.vehicleUsers = vehicleUsersRepositoryRx;
    this.userRepository = userRepositoryRx;
    this.countryRepository = countryRepository;
    this.router = router;
    this.analytics = analytics;
  }

  public void openCountries() {
    countryActions.onNext(AddUserAction.OPEN_COUNTRIES);
  }

  public Observable<AddUserAction> getCountryActionStream() {
    return countryActions.hide();
  }

  public Observable<Integer> getFlagStream() {
    return flagResSubject.hide();
  }

  public Observable<String> getDialCodeStream() {
    return dialCodeSubject.hide();
  }

  public Observable<String> getEulaLinkStream() {
    return eulaLinkSubject.hide();
  }

  public Observable<String> getPhoneNumberStream() {
    return phoneNumberSubject.hide();
  }

  /**
   * Called with the loaded country and, going by its public signature, possibly by the view after
   * a manual pick. On the phonebook path no flag is emitted and the dial code is only "+".
   * Otherwise both the flag resource and the country's dial code are emitted.
   */
  public void onCountrySelected(AuthCountry authCountry) {
    if (fromPhonebook) {
      dialCodeSubject.onNext("+");
    } else {
      flagResSubject.onNext(AuthCountryNames.getFlagResId(authCountry));
      dialCodeSubject.onNext(authCountry.dialCode);
    }
  }

  /**
   * Uses whatever eulaLink holds at call time, which is "" if readArguments never saw "eula_link".
   */
  public void openEula() {
    router.navigateTo(ServiceLocator.screens.webScreen(eulaLink));
  }

  /**
   * A null bundle skips all reads, but the EULA link ("") is still emitted and the country is
   * still loaded.
   */
  public void readArguments(Bundle bundle) {
    if (bundle != null) {

      if (bundle.containsKey("from_phonebook")) {
        fromPhonebook = bundle.getBoolean("from_phonebook");
      }

      // Depends on from_phonebook being read first. The number is taken only on the phonebook
      // path, so a null "phone_number" from a non-phonebook launch is never stored.
      if (fromPhonebook && bundle.containsKey("phone_number")) {
        phoneNumber = bundle.getString("phone_number");
      }

      if (bundle.containsKey("car_id")) {
        carId = bundle.getString("car_id");
      }

      if (bundle.containsKey("eula_link")) {
        eulaLink = bundle.getString("eula_link");
      }

      // Defaults to false when the key is absent, unlike the other fields, which keep their
      // initial values.
      fromDriveTogether = bundle.getBoolean("from_drive_together", false);
    }

    if (fromPhonebook) {
      phoneNumberSubject.onNext(phoneNumber);
    }

    eulaLinkSubject.onNext(eulaLink);

    // loading country
    Single<AuthCountry> countrySingle = userRepository.getCurrentUser()
        .map(User::getNationalSalesCompany)
        .flatMap(this::loadCountryForCompany)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    // Calls super.onSuccess before applying the country, so the base observer's handling runs
    // first. Errors are left to the base class.
    ErrorForwardingSingleObserver<AuthCountry> countrySubscriber = new ErrorForwardingSingleObserver<AuthCountry>(getBaseActivity(), getUserSessionManager()) {
      @Override
      public void onSuccess(AuthCountry authCountry) {
        super.onSuccess(authCountry);
        onCountrySelected(authCountry);
      }
    };

    countrySingle.subscribeWith(countrySubscriber);
    // The cast assumes the observer class also implements Disposable. If it does not, this line
    // throws ClassCastException at runtime.
    addDisposable((io.reactivex.disposables.Disposable) countrySubscriber);
  }

  /**
   * Chain example: current user → national sales company → its country → country code →
   * findCountryByCode.
   */
  private SingleSource<AuthCountry> loadCountryForCompany(NationalSalesCompany company) {
    return countryRepository.findCountryByCode(company.getCountry().getCode());
  }

  public Boolean isFromPhonebook() {
    return fromPhonebook;
  }

  /**
   * Only phoneInput is sent on submit. The prefilled phoneNumber reaches the view through the
   * subject and comes back here as edited text.
   */
  public void onPhoneNumberChanged(CharSequence text) {
    if (!phoneInput.equals(text.toString())) {
      phoneInput = text.toString();
    }
  }

  /**
   * The analytics event is tracked before the request, so it is recorded whether or not adding the
   * user succeeds.
   */
  public void submitAddUser() {
    if (fromDriveTogether) {
      analytics.track(StringRes.add_user_from_drive_together);
    } else {
      analytics.track(StringRes.add_user);
    }

    // ignoreElement discards the repository's result value, so only completion or error matters.
    // Completion is delivered on the main thread because the activity is finished from there.
    io.reactivex.Completable addUserCompletable = vehicleUsers.addUserAsync(carId, phoneInput).ignoreElement().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    ProgressObserver addUserObserver = new ProgressObserver(getBaseActivity(), new ProfileUpdateHandler(getBaseActivity(), getUserSessionManager())) {
      @Override
      public void onComplete() {
        super.onComplete();
        finishWithCarId();
      }
    };

    addUserCompletable.subscribeWith(addUserObserver);
    addDisposable((io.reactivex.disposables.Disposable) addUserObserver);
  }

  /**
   * Returns carId under the same "car_id" key it was launched with, with RESULT_OK. It is
   * protected, so subclasses can change how the screen closes.
   */
  protected void finishWithCarId() {
    Intent data = new Intent();
    data.putExtra("car_id", carId);
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }
}
