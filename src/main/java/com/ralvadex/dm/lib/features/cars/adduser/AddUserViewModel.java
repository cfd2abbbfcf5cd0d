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
import com.ralvadex.dm.lib.core.analytics.Analytics;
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

import g.a.j0.b;
import g.a.o;
import g.a.v;
import g.a.z;

/**
 * Drives the add-user screen: reads intent extras, preloads the user's country, submits the phone
 * input and returns car_id.
 */
public class AddUserViewModel extends BaseViewModel {

  private final VehicleUsersRepositoryRx vehicleUsers;
  private final CountryRepository countryRepository;
  private final UserRepositoryRx userRepository;
  private final Navigator router;
  private final Analytics messageDisplay;

  /**
   * Empty-string defaults keep fields non-null when extras are absent.
   */
  private String carId = "";
  private String eulaLink = "";
  private String phoneNumber = "";
  private String phoneInput = "";
  private boolean fromPhonebook = false;
  private boolean fromDriveTogether = false;

  /**
   * Country picker requests are fire-once events, so they go on a non-replaying subject.
   */
  private final b<AddUserAction> countryActions = b.U0();

  /**
   * Replaying subjects let views subscribing after readArguments still get the last value.
   */
  private final g.a.j0.a<String> phoneNumberSubject = g.a.j0.a.U0();
  private final g.a.j0.a<Integer> flagResSubject = g.a.j0.a.U0();
  private final g.a.j0.a<String> dialCodeSubject = g.a.j0.a.U0();
  private final g.a.j0.a<String> eulaLinkSubject = g.a.j0.a.U0();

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
      Analytics messageDisplay) {
    super(baseActivity, userSessionManager);
    this.vehicleUsers = vehicleUsersRepositoryRx;
    this.userRepository = userRepositoryRx;
    this.countryRepository = countryRepository;
    this.router = router;
    this.messageDisplay = messageDisplay;
  }

  public void openCountries() {
    countryActions.e(AddUserAction.OPEN_COUNTRIES);
  }

  public o<AddUserAction> getCountryActionStream() {
    return countryActions.f0();
  }

  public o<Integer> getFlagStream() {
    return flagResSubject.f0();
  }

  public o<String> getDialCodeStream() {
    return dialCodeSubject.f0();
  }

  public o<String> getEulaLinkStream() {
    return eulaLinkSubject.f0();
  }

  public o<String> getPhoneNumberStream() {
    return phoneNumberSubject.f0();
  }

  public void onCountrySelected(AuthCountry authCountry) {
    // A phonebook number already has its country code, so only "+" is shown and the flag is left
    // unset.
    if (fromPhonebook) {
      dialCodeSubject.e("+");
    } else {
      flagResSubject.e(AuthCountryNames.getFlagResId(authCountry));
      dialCodeSubject.e(authCountry.dialCode);
    }
  }

  public void openEula() {
    router.navigateTo(ServiceLocator.screens.webScreen(eulaLink));
  }

  public void readArguments(Bundle bundle) {
    if (bundle != null) {

      if (bundle.containsKey("from_phonebook")) {
        fromPhonebook = bundle.getBoolean("from_phonebook");
      }

      // phone_number is ignored unless the extras mark it as coming from the phonebook.
      if (fromPhonebook && bundle.containsKey("phone_number")) {
        phoneNumber = bundle.getString("phone_number");
      }

      if (bundle.containsKey("car_id")) {
        carId = bundle.getString("car_id");
      }

      if (bundle.containsKey("eula_link")) {
        eulaLink = bundle.getString("eula_link");
      }

      // Missing key defaults to false, unlike other extras, which keep their field values.
      fromDriveTogether = bundle.getBoolean("from_drive_together", false);
    }

    if (fromPhonebook) {
      phoneNumberSubject.e(phoneNumber);
    }

    // Emitted even when empty, so the EULA view always gets a value.
    eulaLinkSubject.e(eulaLink);

    // loading country
    v<AuthCountry> countrySingle = userRepository.getCurrentUser()
        .y(User::getNationalSalesCompany)
        .s(this::loadCountryForCompany)
        .B(g.a.a0.c.a.a());

    ErrorForwardingSingleObserver<AuthCountry> countrySubscriber = new ErrorForwardingSingleObserver<AuthCountry>(getBaseActivity(), getUserSessionManager()) {
      @Override
      public void onSuccess(AuthCountry authCountry) {
        super.onSuccess(authCountry);
        onCountrySelected(authCountry);
      }
    };

    countrySingle.O(countrySubscriber);
    // Registered so the load is disposed with the view model.
    addDisposable((g.a.b0.c_2) countrySubscriber);
  }

  private z<AuthCountry> loadCountryForCompany(NationalSalesCompany company) {
    // Fails the chain if no country matches the company code; the error observer handles it.
    return countryRepository.findCountryByCode(company.getCountry().getCode());
  }

  public Boolean isFromPhonebook() {
    return fromPhonebook;
  }

  public void onPhoneNumberChanged(CharSequence text) {
    // Stores only changed text; this is the value submitted, not phoneNumber.
    if (!phoneInput.equals(text.toString())) {
      phoneInput = text.toString();
    }
  }

  public void submitAddUser() {
    // Event name differs by entry flow so drive-together adds are counted separately.
    if (fromDriveTogether) {
      messageDisplay.track(StringRes.add_user_from_drive_together);
    } else {
      messageDisplay.track(StringRes.add_user);
    }

    // Result is ignored; only completion matters and it is observed on the main thread.
    g.a.b addUserCompletable = vehicleUsers.addUserAsync(carId, phoneInput).w().z(g.a.a0.c.a.a());

    ProgressObserver addUserObserver = new ProgressObserver(getBaseActivity(), new ProfileUpdateHandler(getBaseActivity(), getUserSessionManager())) {
      @Override
      public void onComplete() {
        super.onComplete();
        // Runs only on success; errors go to ProfileUpdateHandler and the screen stays open.
        finishWithCarId();
      }
    };

    addUserCompletable.I(addUserObserver);
    addDisposable((g.a.b0.c_2) addUserObserver);
  }

  protected void finishWithCarId() {
    Intent data = new Intent();
    // car_id lets the caller that used request code 3 refresh that car.
    data.putExtra("car_id", carId);
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }
}
