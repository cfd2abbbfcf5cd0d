/*
 * Drives sign-in for a chosen sales company as RxJava Singles that each end in the next
 * ScreenStruct. A company is taken from the catalog or the user, its app info sets the session
 * timeout, the phone number receives an OTP, and the OTP response's actions choose PIN entry, VIN
 * entry, PIN creation or an error. PIN setup or entry then authenticates with the OTP session
 * token, saves user details and either asks for missing profile fields or logs the session into
 * the company. Mutable fields carry state between these steps and are written to and read from a
 * Bundle by saveState and restoreState; later steps dereference company, phone and
 * authByOtpResponse, so the steps must run in order.
 */
package com.ralvadex.dm.lib.features.auth.logic;

import android.os.Bundle;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinMode;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserActions;
import com.melvitec.sdk.model.UserTitle;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.AppStartTracker;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.ConsumableSubject;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.auth.cache.Clearable;
import com.ralvadex.dm.lib.salescompany.picker.CompanySelectionRepository;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.di.phone.PhoneAvailabilityApi;
import com.ralvadex.dm.lib.di.phone.PhoneCountryApi;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.profile.edit.UserUpdater;
import com.ralvadex.dm.lib.auth.vin.VinLookupService;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.NationalSalesCompanies;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

/**
 * Define the actions for user authentication.
 * <p>
 * There are three potential paths through authentication:
 * <ol>
 * <li><strong>New user</strong> - The user is not currently known and needs to claim a phone number by verifying it by
 * receiving a code.</li>
 * <li><strong>Returning user</strong> - The user is known.  A PIN is needed to continue.</li>
 * <li><strong>Reset PIN</strong> - The user indicated that their PIN identifying a previous session was lost or
 * forgotten.</li>
 * </ol>
 */
public class CompanyAuthFlow implements CompanySelectionRepository, PhoneAvailabilityApi, PhoneCountryApi, CountryService,
                                        ProfileApi, SettingsApi, UserUpdater, VinLookupService {

    /** Emits the companies selected by the user. */
    private final ConsumableSubject<NationalSalesCompany> companySubject = ConsumableSubject.create();

    private final Analytics analytics;
    /**
     * Cleared when PIN authentication fails.
     */
    private final Clearable clearable;
    private final UserSessionManager sessionManager;
    private final AuthRepositoryRx authRepository;
    private final CatalogRepository catalogRepository;
    private final AppPreferences2 sessionStore;
    private final UserRepositoryRx userRepository;
    /**
     * Reset at the end of sign-in when the OTP response requires SIM activation.
     */
    private final VehicleUpdateSource signOutHandler;
    private final AppConfig appConfig;

    private final ApplicationRepositoryRx applicationRepository;
    /**
     * Receives the company's session timeout, converted to milliseconds.
     */
    private final AppStartTracker sessionTimeout;
    private final DealersInteractor dealersInteractor;

    /**
     * Set by saveCompany or restoreState; the OTP, resend, reset and login steps read it without a
     * null check.
     */
    private NationalSalesCompany company;
    /**
     * Set by checkPhoneAvailability and reused for every later createUser, setPin and PIN login.
     */
    private String phone;
    /**
     * Token from the latest createUser response; each resend or reset replaces it, and
     * fetchCountryInfo sends it with the entered code.
     */
    private String otpToken;
    /**
     * Result of OTP authentication: its operation ticket feeds setPin, its session token feeds PIN
     * login and its actions drive handlePinMode and finishSignIn.
     */
    private OtpAuthResponseSuccess authByOtpResponse;
    /**
     * Null unless lookupVehicle or restoreState set it; passed as setPin's last argument.
     */
    private String vin;

    /** Whether the code was sent because we are resetting the PIN. */
    private boolean forgotPin;

    /**
     * Passed to the PIN-entry, company-picker, UID-login and phone-entry screens; changed only by
     * setCountryChange or restoreState.
     */
    private boolean isCountryChange;

    /**
     * Only stores the collaborators; no request starts until a flow method is called.
     */
    public CompanyAuthFlow(final Analytics analytics,
                           final Clearable clearable,
                           final UserSessionManager sessionManager,
                           final ApplicationRepositoryRx applicationRepository,
                           final AuthRepositoryRx authRepository,
                           final AppStartTracker sessionTimeout,
                           final CatalogRepository catalogRepository,
                           final DealersInteractor dealersInteractor,
                           final AppPreferences2 sessionStore,
                           final UserRepositoryRx userRepository,
                           final VehicleUpdateSource signOutHandler,
                           final AppConfig appConfig) {
        this.analytics = analytics;
        this.clearable = clearable;
        this.sessionManager = sessionManager;
        this.applicationRepository = applicationRepository;
        this.authRepository = authRepository;
        this.sessionTimeout = sessionTimeout;
        this.catalogRepository = catalogRepository;
        this.dealersInteractor = dealersInteractor;
        this.sessionStore = sessionStore;
        this.userRepository = userRepository;
        this.signOutHandler = signOutHandler;
        this.appConfig = appConfig;
    }

    /**
     * Restore the flow's state from a bundle.
     *
     * @param b The bundle storing the state.
     */
    public void restoreState(final Bundle b) {
        // Keys must match saveState; a missing boolean falls back to false and a missing string or
        // serializable to null.
        this.company = (NationalSalesCompany) b.getSerializable("company");
        this.phone = b.getString("phone");
        this.otpToken = b.getString("otpToken");
        this.authByOtpResponse = (OtpAuthResponseSuccess) b.getSerializable("authByOtpResponse");
        this.vin = b.getString("vin");
        this.forgotPin = b.getBoolean("forgotPin", false);
        this.isCountryChange = b.getBoolean("isCountryChange", false);
    }

    /**
     * Store the flow's state to a bundle.
     *
     * @param b The bundle into which the state should be stored.
     */
    public void saveState(final Bundle b) {
        // Writes the same seven keys restoreState reads.
        b.putSerializable("company", company);
        b.putString("phone", phone);
        b.putString("otpToken", otpToken);
        b.putSerializable("authByOtpResponse", authByOtpResponse);
        b.putString("vin", vin);
        b.putBoolean("forgotPin", forgotPin);
        b.putBoolean("isCountryChange", isCountryChange);
    }

    public void setCountryChange(final boolean isCountryChange) {
        this.isCountryChange = isCountryChange;
    }

    /**
     * The user provided a VIN.  Store it temporarily to determine what next to do.
     *
     * @param vin The string containing the VIN.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> lookupVehicle(final String vin) {
        // Only records the VIN for the later setPin call; the next screen is PIN creation whatever
        // the value.
        this.vin = vin;
        return io.reactivex.Single.just(ServiceLocator.auth.getPinCreateFlow(true));
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchSelectedCountry() {
        // Clears the stored tokens, switches the session to the current company, recomputes dealer
        // availability and then emits the flow-ending screen, each step starting after the
        // previous completes.
        return authRepository.clearTokens()
                             .andThen(sessionManager.switchCompany(company).ignoreElement())
                             .andThen(dealersInteractor.calculateAvailability())
                             .andThen(io.reactivex.Single.just(new ScreenStruct("TEMP STRING FOR TERMINATE AUTH FLOWS")));
    }

    /**
     * @return The companies as they are selected.
     */
    @Override
    public io.reactivex.Observable<NationalSalesCompany> companyStream() {
        return companySubject.observe();
    }

    /**
     * Set the user's PIN and then log in with it.
     *
     * @param pin The string containing their PIN.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchProfile(final String pin) {
        // Logged when the method is called, so the event is recorded even if setPin later fails.
        analytics.logEvent(StringRes.pinCreated);
        // fetchSettingsFor is invoked here, so its arguments, including the OTP response's session
        // token, are read now; it logs in with the same PIN after setPin completes.
        return authRepository.setPin(phone, authByOtpResponse.getOtpOperationTicket(), pin, vin)
                             .andThen(fetchSettingsFor(pin));
    }

    /** Request an OTP for resetting the PIN. */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettings() {
        // Requests a new OTP for the stored phone and company, keeps its token and sets forgotPin,
        // so handlePinMode later sends a SIGN_IN account to VIN entry instead of PIN entry.
        return authRepository.createUser(phone, company.getId())
                             .doOnSuccess(this::storeOtpToken)
                             .doOnSuccess(this::markForgotPin)
                             .flatMap(this::buildOtpRetry);
    }

    @Override
    public io.reactivex.Single<ScreenStruct> saveCompany(final NationalSalesCompany company, final boolean singleCompany) {
        // The company, the stored country id and the analytics event are set when the method is
        // called, before the returned Single is subscribed.
        this.company = company;
        sessionStore.setSelectedCountry(company.getId());
        analytics.logEventWithValue(StringRes.companySelected, company.getName());

        // The onboarding tour shows only when the config's feature carousel is enabled and has at
        // least one feature type.
        final boolean useUidLogin =
                AppConfigLookup.isFeatureCarouselEnabled(appConfig) && !AppConfigLookup.getFeatureTypes(appConfig).isEmpty();

        // The repository is cleared on subscription, then app info for the company is fetched, its
        // timeout applied and the next screen chosen from the carousel flag.
        return io.reactivex.Completable.fromAction(applicationRepository::clear)
                     .andThen(applicationRepository.getAppInfo(company.getId()))
                     .doOnSuccess(this::applySessionTimeout)
                     .flatMap(appInfo -> routeAfterCompany(useUidLogin, singleCompany, appInfo));
    }

    /** Send the phone information to the server. */
    @Override
    public io.reactivex.Single<ScreenStruct> checkPhoneAvailability(final String phone) {
        // Keeps the number, requests an OTP for it under the selected company, stores the token
        // and clears forgotPin so the normal sign-in route follows the OTP step.
        analytics.logEvent(StringRes.phoneEntered);
        this.phone = phone;
        return authRepository.createUser(phone, company.getId())
                             .doOnSuccess(this::setOtpTokenFromResponse)
                             .doOnSuccess(this::clearForgotPin)
                             .map(response -> ServiceLocator.auth.otpEntry(false, false, response.getRetryAvailableIn(), phone));
    }

    /**
     * Send the OTP code back to the server to finish the login process for the sales company.
     *
     * @param otp The string containing the OTP code.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchCountryInfo(final String otp) {
        analytics.logEvent(StringRes.otpEntered);
        // Send the token to the server, and process the return data.
        final String privacyId = company.getActualPrivacyPolicy() != null ? company.getActualPrivacyPolicy().getId() : null;
        // The EULA is dereferenced without a check, while a missing privacy policy is sent as
        // null; the response is stored before handlePinMode so the PIN steps can use its ticket,
        // token and actions.
        return authRepository.authenticateWithOtp(phone, otpToken, otp, company.getActualEula().getId(), privacyId)
                             .doOnSuccess(this::setAuthByOtpResponse)
                             .flatMap(this::handlePinMode);
    }

    @Override
    public io.reactivex.Single<ScreenStruct> updateUser(final String first,
                                          final String last,
                                          final String email,
                                          final ImageInfo image,
                                          final UserTitle title) {
        // Saves a copy of the fetched user with the new profile fields and the current company,
        // then logs the session into the company, recomputes dealer availability and ends the
        // flow.
        return userRepository.getUser(true)
                             .flatMap(user -> buildUpdatedUser(first, last, email, image, title, user))
                             .ignoreElement()
                             .andThen(sessionManager.login(company).ignoreElement())
                             .andThen(dealersInteractor.calculateAvailability())
                             .andThen(io.reactivex.Single.just(new ScreenStruct("TEMP STRING FOR TERMINATE AUTH FLOWS")));
    }

    /**
     * Sets the current company selection value.
     *
     * @param company The selected company.
     */
    @Override
    public void selectCompany(final NationalSalesCompany company) {
        // Only emits the choice to companyStream subscribers; it neither stores the company nor
        // calls saveCompany.
        companySubject.emit(company);
    }

    /** Request a new OTP and emit the time until another retry is available. */
    @Override
    public io.reactivex.Single<Integer> observeCountryCount() {
        // Resends through createUser with the stored phone and company; the new token replaces
        // otpToken, which fetchCountryInfo sends with the entered code, and the retry delay is
        // emitted.
        analytics.logEvent(StringRes.otpResent);
        return authRepository.createUser(phone, company.getId())
                             .doOnSuccess(this::updateOtpToken)
                             .map(OtpTokenResponse::getRetryAvailableIn);
    }

    /**
     * Log the user in with their PIN.
     *
     * @param pin Their current PIN.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettingsFor(final String pin) {
        // A failed PIN login clears clearable and the error propagates; on success availability is
        // recomputed, the user reloaded and saved to preferences, and finishSignIn picks the next
        // screen.
        return authRepository.authenticateWithPin(phone, pin, authByOtpResponse.getSessionToken())
                             .ignoreElement()
                             .doOnError(this::clearOnError)
                             .andThen(dealersInteractor.calculateAvailability())
                             .andThen(userRepository.getUser(true))
                             .doOnSuccess(this::saveUserDetails)
                             .flatMap(this::finishSignIn);
    }

    /**
     * Loads the company catalog and lets handleCompanyResponse either save a company or open the
     * picker.
     */
    public io.reactivex.Single<ScreenStruct> getCompanies() {
        return catalogRepository.getNationalSalesCompanies()
                          .flatMap(this::handleCompanyResponse);
    }

    private void setAuthByOtpResponse(final OtpAuthResponseSuccess authByOtpResponse) {
        this.authByOtpResponse = authByOtpResponse;
    }

    /**
     * For SIGN_IN, forgotPin leads to a VIN screen, the evinceVinEntry one when the server flag is
     * set, otherwise PIN entry; for SIGN_UP the evince flag is checked before haltRegistration, so
     * a response with both goes to VIN entry; any other mode fails.
     */
    private io.reactivex.SingleSource handlePinMode(final OtpAuthResponseSuccess success) {
        final UserActions actions = success.getActions();
        if (actions.getPinMode() == PinMode.SIGN_IN) {
            if (forgotPin) {
                if (success.getActions().getEvinceVIN()) {
                    return io.reactivex.Single.just(ServiceLocator.auth.evinceVinEntry(true));
                } else {
                    return io.reactivex.Single.just(ServiceLocator.auth.vinEntry(true));
                }
            } else {
                return io.reactivex.Single.just(ServiceLocator.auth.pinEntry(null, true, false, isCountryChange));
            }
        } else if (actions.getPinMode() == PinMode.SIGN_UP) {
            if (success.getActions().getEvinceVIN()) {
                return io.reactivex.Single.just(ServiceLocator.auth.evinceVinEntry(false));
            } else if (actions.getHaltRegistration()) {
                return io.reactivex.Single.error(new HaltRegistrationError());
            } else {
                return io.reactivex.Single.just(ServiceLocator.auth.getPinCreateFlow(true));
            }
        } else {
            return io.reactivex.Single.error(new Error("wrong pinmode "));
        }
    }

    private void setOtpTokenFromResponse(final OtpTokenResponse otpResponse) {
        this.otpToken = otpResponse.getOtpToken();
    }

    private void clearForgotPin(final OtpTokenResponse otpResponse) {
        this.forgotPin = false;
    }

    /**
     * Writes identity fields that OtpAuthFlow and PinResetFlow read from AppPreferences2 when
     * constructed.
     */
    private void saveUserDetails(final User user) {
        sessionStore.setUserId(user.getId());
        sessionStore.setLastFirstName(user.getName());
        sessionStore.setLastSecondName(user.getLastName());
        sessionStore.setPhoneNumber(user.getPhone());
    }

    /**
     * The role is not read; this only switches the chain from login's result to the current user.
     */
    private io.reactivex.SingleSource loadUser(final UserRole userRole) {
        return userRepository.getCurrentUser();
    }

    /**
     * If first name, surname or email must be set, profile entry is shown and login happens later
     * in updateUser; otherwise the session logs into the company, the user loads, availability is
     * recomputed and the flow ends.
     */
    private io.reactivex.SingleSource finishSignIn(final User user) {
        final UserActions actions = authByOtpResponse.getActions();
        sessionStore.setPhoneNumber(user.getPhone());

        // Runs before either route, including the profile-entry one.
        if (actions.getSimActivationRequired()) {
            signOutHandler.reset();
        }

        if (actions.getSetFirstName() || actions.getSetSurname() || actions.getSetEmail()) {
            return io.reactivex.Single.just(ServiceLocator.auth.profileEntry(user, actions.getSetEmail()));
        } else {
            return sessionManager.login(company)
                                 .flatMap(this::loadUser)
                                 .ignoreElement()
                                 .andThen(dealersInteractor.calculateAvailability())
                                 .andThen(io.reactivex.Single.just(new ScreenStruct("TEMP STRING FOR TERMINATE AUTH FLOWS")));
        }
    }

    private void clearOnError(final Throwable e) {
        clearable.clear();
    }

    /**
     * Edits a copy of the fetched user, attaching the selected company, and returns the
     * repository's update.
     */
    private io.reactivex.SingleSource buildUpdatedUser(final String first,
                                   final String last,
                                   final String email,
                                   final ImageInfo image,
                                   final UserTitle title,
                                   final User user) {
        final User updatedUser = user.copy();
        updatedUser.setName(first);
        updatedUser.setLastName(last);
        updatedUser.setEmail(email);
        updatedUser.setImage(image);
        updatedUser.setTitle(title);
        updatedUser.setNationalSalesCompany(company);
        return userRepository.updateUser(updatedUser);
    }

    private void storeOtpToken(final OtpTokenResponse otpResponse) {
        this.otpToken = otpResponse.getOtpToken();
    }

    private void markForgotPin(final OtpTokenResponse otpResponse) {
        this.forgotPin = true;
    }

    /**
     * Same OTP screen as checkPhoneAvailability except the first flag, which is true on the reset
     * path.
     */
    private io.reactivex.SingleSource buildOtpRetry(final OtpTokenResponse otpResponse) {
        return io.reactivex.Single.just(ServiceLocator.auth.otpEntry(true, false, otpResponse.getRetryAvailableIn(), phone));
    }

    /**
     * A preselected company is saved directly; otherwise two or more results open the picker and
     * one is saved. Example: a single result gives singleCompany true and saves item 0; three
     * results with no match open the picker.
     */
    private io.reactivex.SingleSource handleCompanyResponse(final NationalSalesCompanyResponse response) {
        final Optional<NationalSalesCompany> companyOptional = NationalSalesCompanies.findSelectedCompany(response);
        final boolean singleCompany = response.getResult().size() == 1;
        if (companyOptional.isPresent()) {
            return saveCompany(companyOptional.get(), singleCompany);

        } else {
            if (response.getResult().size() > 1) {
                return io.reactivex.Single.just(ServiceLocator.auth.companyPicker(isCountryChange));
            } else {
                return saveCompany(response.getResult().get(0), singleCompany);
            }
        }
    }

    private void updateOtpToken(final OtpTokenResponse otpResponse) {
        this.otpToken = otpResponse.getOtpToken();
    }

    /**
     * Converts seconds to milliseconds, so 300 becomes 300000; a null timeout leaves the previous
     * value.
     */
    private void applySessionTimeout(final AppInfo appInfo) {
        if (appInfo.getSessionTimeout() != null) {
            sessionTimeout.setTimeoutMillis(appInfo.getSessionTimeout().getSeconds() * 1000);
        }
    }

    /**
     * appInfo is not read; only the carousel flag computed in saveCompany decides.
     */
    private io.reactivex.SingleSource routeAfterCompany(final boolean useUidLogin,
                                    final boolean singleCompany,
                                    final AppInfo appInfo) {
        if (useUidLogin) {
            return io.reactivex.Single.just(ServiceLocator.auth.uidLogin(isCountryChange, singleCompany));
        } else {
            return io.reactivex.Single.just(ServiceLocator.auth.phoneEntry(isCountryChange));
        }
    }
}
