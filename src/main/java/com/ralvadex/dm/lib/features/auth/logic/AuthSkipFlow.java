/*
 * Runs the phone-number change path as RxJava Singles that each end in the next ScreenStruct.
 * Entering a number calls changePhone and keeps both the number and the returned OTP token. The
 * entered code is then confirmed against that token, the user is refreshed and the phone-changed
 * screen follows, while a resend repeats changePhone for the kept number. The two string fields
 * carry state between calls, so checkPhoneAvailability must succeed before confirmation or resend.
 */
package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.di.services.CountryService;
import com.ralvadex.dm.lib.di.phone.PhoneAvailabilityApi;
import com.ralvadex.dm.lib.di.phone.PhoneCountryApi;

import io.reactivex.schedulers.Schedulers;

/**
 * Drive the path the user takes while they are updating their phone number.
 */
public class AuthSkipFlow implements PhoneAvailabilityApi, CountryService, PhoneCountryApi {

    private final UserRepositoryRx userRepository;

    private final AuthRepositoryRx authRepository;
    /**
     * Holds the phone number from checkPhoneAvailability, not a token; resends target it and the
     * phone-changed screen receives it.
     */
    private String otpToken;
    /**
     * OTP token from the latest changePhone response, sent with the code to confirmPhoneChange;
     * null until a request succeeds.
     */
    private String authToken;

    public AuthSkipFlow(final AuthRepositoryRx authRepository, final UserRepositoryRx userRepository) {
        this.authRepository = authRepository;
        this.userRepository = userRepository;
    }

    /**
     * Emits the phone-change screen at once without any repository call.
     */
    public io.reactivex.Single<ScreenStruct> startAuthSkip() {
        return io.reactivex.Single.just(ServiceLocator.auth.phoneChange());
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchSelectedCountry() {
        // This flow has no country step, so subscribers receive an IllegalStateException whose
        // message includes this object's toString.
        return io.reactivex.Single.error(new IllegalStateException(this + " can not consumeAuthSkip"));
    }

    /**
     * Send the user a one-time-passcode (OTP).
     *
     * @param phone The phone number that will receive the one-time passcode.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> checkPhoneAvailability(final String phone) {
        // Set before the request, so the number is kept even if changePhone fails.
        this.otpToken = phone;
        return authRepository.changePhone(phone)
                             .doOnSuccess(this::updateAuthToken)
                             .flatMap(otpResponse -> io.reactivex.Single.just(ServiceLocator.auth.otpEntry(false, true,
                                                                           otpResponse.getRetryAvailableIn(), phone)));
    }

    /**
     * Confirm the phone change with the OTP the user entered, then reload the user.
     *
     * @param otp The string containing the OTP.
     */
    @Override
    public io.reactivex.Single<ScreenStruct> fetchCountryInfo(final String otp) {
        // Confirm, a getUser(true) refresh whose result is discarded, then the phone-changed
        // screen run in that order, and any failure stops the chain; the screen argument is
        // evaluated when this method is called.
        return authRepository.confirmPhoneChange(authToken, otp)
                             .andThen(userRepository.getUser(true)
                                              .ignoreElement())
                             .andThen(io.reactivex.Single.just(ServiceLocator.auth.phoneChanged(otpToken)))
                             .subscribeOn(Schedulers.io());
    }

    /** Send the user an updated OTP. */
    @Override
    public io.reactivex.Single<Integer> observeCountryCount() {
        // Replaces the OTP token so the next confirmation uses the newest one, and emits the
        // response's retry delay.
        return authRepository.changePhone(otpToken)
                             .doOnSuccess(this::storeAuthToken)
                             .map(OtpTokenResponse::getRetryAvailableIn);
    }

    private void storeAuthToken(final OtpTokenResponse otpResponse) {
        this.authToken = otpResponse.getOtpToken();
    }

    private void updateAuthToken(final OtpTokenResponse otpResponse) {
        this.authToken = otpResponse.getOtpToken();
    }
}
