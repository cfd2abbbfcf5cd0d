/*
 * Runs sign-in for the phone number stored in preferences, using TokenProvider's token both to
 * request OTPs and to look up the company. An OTP is requested and checked against that company,
 * the OTP operation ticket and the code from lookupVehicle then go to setPin, and PIN login finds
 * the selected company, logs the session in, recomputes dealer availability and picks a screen
 * from the user and the PIN response. Fields carry tokens and responses between calls, so the OTP,
 * vehicle and PIN steps must run in that order. As a SettingsCallback, onChanged resets the
 * session and clears cached data.
 */
package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthActions;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserTitle;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.pinentry.SettingsCallback;
import com.ralvadex.dm.lib.profile.edit.UserUpdater;
import com.ralvadex.dm.lib.auth.vin.VinLookupService;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.NationalSalesCompanies;
import com.ralvadex.dm.lib.extensions.UserTitles;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import io.reactivex.CompletableSource;

import timber.log.Timber;

public class OtpAuthFlow implements SettingsApi, CountryService, ProfileApi, UserUpdater, VinLookupService, SettingsCallback {

    private final AuthRepositoryRx authRepository;
    private final UserSessionManager sessionRepository;
    private final UserRepositoryRx userRepository;
    private final CatalogRepository catalogRepository;
    private final AppPreferences2 preferences;

    /**
     * Read once in the constructor, so a number saved later is not seen by this instance.
     */
    private final String phoneNumber;
    private final DealersInteractor navigator;
    private final TokenProvider tokenSource;
    /**
     * From the latest createUser response; registerCompany sends it with the entered code.
     */
    private String otpToken;
    /**
     * Holds the OTP response's operation ticket, which setPin takes.
     */
    private String authToken;
    /**
     * Holds the code given to lookupVehicle, not the user's PIN; fetchProfile sends it as setPin's
     * last argument.
     */
    private String pin;
    /**
     * Set during PIN login; resolveAuthActions reads its actions without a null check.
     */
    private PinAuthResponseSuccess pinAuthResponse;

    public OtpAuthFlow(final AuthRepositoryRx authRepository,
                       final UserSessionManager sessionRepository,
                       final UserRepositoryRx userRepository,
                       final CatalogRepository catalogRepository,
                       final AppPreferences2 preferences,
                       final TokenProvider tokenSource,
                       final DealersInteractor navigator) {
        this.authRepository = authRepository;
        this.sessionRepository = sessionRepository;
        this.userRepository = userRepository;
        this.catalogRepository = catalogRepository;
        this.preferences = preferences;
        this.phoneNumber = preferences.getPhoneNumber();
        this.tokenSource = tokenSource;
        this.navigator = navigator;

        // Debug log of the injected repository.
        Timber.d("authRepositoryRx %s", authRepository);
    }

    private void setPinAuthResponse(final PinAuthResponseSuccess pinAuthResponse) {
        this.pinAuthResponse = pinAuthResponse;
    }

    @SuppressWarnings("ConstantConditions")
    private io.reactivex.SingleSource<UserRole> selectCompany(final Optional<NationalSalesCompany> companyOptional) {
        // An empty Optional logs in with null, which the suppressed inspection would flag.
        return sessionRepository.login(companyOptional.orElse(null));
    }

    /**
     * The role is not read; only dealer availability is recomputed.
     */
    private CompletableSource getSession(final UserRole dueMechanic) {
        return navigator.calculateAvailability();
    }

    private io.reactivex.SingleSource<ScreenStruct> handleUser(final User user) {
        // A user that UserTitles reports as incomplete goes straight to the home screen; otherwise
        // the PIN response's actions decide.
        if (UserTitles.isProfileIncomplete(user)) {
            return io.reactivex.Single.just(ServiceLocator.home.open());
        } else {
            return resolveAuthActions(user);
        }
    }

    private void setOtpToken(OtpTokenResponse otpResponse) {
        this.otpToken = otpResponse.getOtpToken();
    }

    private io.reactivex.SingleSource loginWithOtp(OtpTokenResponse otpResponse) {
        // Builds the OTP screen with its first flag true, as CompanyAuthFlow does on its reset
        // path.
        return io.reactivex.Single.just(ServiceLocator.auth.otpEntry(true, false, otpResponse.getRetryAvailableIn(), phoneNumber));
    }

    /**
     * Runs after the session reset emits, clearing catalog data and resetting display state with
     * the app instance.
     */
    private void clearSession(UserRole mechanic) {
        catalogRepository.clear();
        DisplayUtils.reset(App.getApp(), null);
    }

    private void updateOtpToken(OtpTokenResponse otpResponse) {
        this.otpToken = otpResponse.getOtpToken();
    }

    private io.reactivex.SingleSource<OtpAuthResponseSuccess> registerCompany(final String otp, final NationalSalesCompany company) {
        // Send the token to the server, and process the return data.
        final String privacyId = company.getActualPrivacyPolicy() != null ? company.getActualPrivacyPolicy().getId() : null;
        // Uses the stored otpToken, so an OTP request must have succeeded first; a missing privacy
        // policy is sent as null.
        return authRepository.authenticateWithOtp(phoneNumber, otpToken, otp, company.getActualEula().getId(), privacyId);
    }

    private void setAuthToken(final OtpAuthResponseSuccess authByOtpResponse) {
        this.authToken = authByOtpResponse.getOtpOperationTicket();
    }

    @Override
    public io.reactivex.Single<ScreenStruct> lookupVehicle(final String code) {
        this.pin = code;
        return io.reactivex.Single.just(ServiceLocator.auth.getPinCreateFlow(true));
    }

    @Override
    public void onChanged() {
        // Subscribes at once and keeps no Disposable; catalog and display are cleared only after
        // reset emits a role.
        sessionRepository.reset().subscribe(this::clearSession);
    }

    /**
     * Same routing as the end of PIN login but without the profile-completeness check; needs
     * pinAuthResponse set.
     */
    public io.reactivex.Single<ScreenStruct> loadUser() {
        return userRepository.getCurrentUser()
                             .flatMap(this::resolveAuthActions);
    }

    private io.reactivex.SingleSource<PinAuthResponseSuccess> requestSession(final String pin, final TokenData tokens) {
        return authRepository.authenticateWithPin(phoneNumber, pin, tokens.sessionToken);
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchProfile(final String pin) {
        // authToken comes from fetchCountryInfo and this.pin from lookupVehicle; after setPin
        // completes, fetchSettingsFor logs in with the new PIN.
        return authRepository.setPin(phoneNumber, authToken, pin, this.pin)
                             .andThen(fetchSettingsFor(pin));
    }

    /**
     * Stores the new OTP token before showing OTP entry, so the entered code can be checked
     * against it.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettings() {
        // Request an OTP from the server.
        return authRepository.createUser(phoneNumber, tokenSource.getToken())
                             .doOnSuccess(this::setOtpToken)
                             .flatMap(this::loginWithOtp);
    }

    /**
     * If first name, surname or email must be set, profile entry opens with the email flag;
     * otherwise the flow ends.
     */
    public io.reactivex.Single<ScreenStruct> resolveAuthActions(final User user) {
        final PinAuthActions pinActions = pinAuthResponse.getActions();
        if (pinActions.getSetFirstName() || pinActions.getSetSurname() || pinActions.getSetEmail()) {
            return io.reactivex.Single.just(ServiceLocator.auth.profileEntry(user, pinActions.getSetEmail()));
        } else {
            return io.reactivex.Single.just(new ScreenStruct("TEMP STRING FOR TERMINATE AUTH FLOWS"));
        }
    }

    public io.reactivex.Single<ScreenStruct> startSkipFlow() {
        // The last first name from preferences is passed as the PIN screen's first argument.
        final String userToken = preferences.getLastFirstName();
        return io.reactivex.Single.just(ServiceLocator.auth.pinEntry(userToken, true, true, false));
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchCountryInfo(final String otp) {
        // Looks up the company for the provider token, authenticates the code against it and
        // stores the operation ticket; the server's evince flag then picks evinceVinEntry over
        // vinEntry, both with false.
        return catalogRepository.getNationalSalesCompany(tokenSource.getToken())
                           .flatMap(company -> registerCompany(otp, company))
                           .doOnSuccess(this::setAuthToken)
                           .map(response -> {
                               if (response.getActions().getEvinceVIN()) {
                                   return ServiceLocator.auth.evinceVinEntry(false);
                               } else {
                                   return ServiceLocator.auth.vinEntry(false);
                               }
                           });
    }

    @Override
    public io.reactivex.Single<ScreenStruct> updateUser(final String first,
                                          final String last,
                                          final String email,
                                          final ImageInfo image,
                                          final UserTitle title) {
        // Sets name, surname, email and title on a copy of the current user, saves it, discards
        // the result and ends the flow.
        return userRepository.getCurrentUser()
                             .map(user -> {
                                 final User updatedUser = user.copy();
                                 updatedUser.setName(first);
                                 updatedUser.setLastName(last);
                                 updatedUser.setEmail(email);
                                 updatedUser.setTitle(title);
                                 return updatedUser;
                             })
                             .flatMap(userRepository::updateUser)
                             .flatMap(u -> io.reactivex.Single.just(new ScreenStruct("TEMP STRING FOR TERMINATE AUTH FLOWS")));
    }

    @Override
    public io.reactivex.Single<Integer> observeCountryCount() {
        // Resends for the same number and token, replaces otpToken and emits the retry delay.
        return authRepository.createUser(phoneNumber, tokenSource.getToken())
                             .doOnSuccess(this::updateOtpToken)
                             .map(OtpTokenResponse::getRetryAvailableIn);
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettingsFor(final String pin) {
        // The PIN response is stored before the company lookup because handleUser needs it; the
        // paged list is searched for the selected company, the session logs into it, availability
        // is recomputed and the current user picks the screen, with any failure ending the chain.
        return authRepository.getTokens()
                             .flatMap(tokens -> requestSession(pin, tokens))
                             .doOnSuccess(this::setPinAuthResponse)
                             .ignoreElement()
                             .andThen(catalogRepository.getNationalSalesCompaniesPaged(true))
                             .map(NationalSalesCompanies::findSelectedCompany)
                             .flatMap(this::selectCompany)
                             .flatMapCompletable(this::getSession)
                             .andThen(userRepository.getCurrentUser())
                             .flatMap(this::handleUser);
    }

}
