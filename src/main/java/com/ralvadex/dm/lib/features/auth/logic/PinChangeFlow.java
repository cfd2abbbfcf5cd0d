package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.ralvadex.dm.lib.navigation.HomeScreens;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.pincreate.ProfileApi;
import com.ralvadex.dm.lib.pinentry.SettingsApi;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.ui.content.ContentSource;

import io.reactivex.Single;
import io.reactivex.SingleSource;

/**
 * Drives the PIN change: the current PIN is checked first, which gives a PIN operation ticket;
 * the new PIN is then set with that ticket, and a success screen ends the flow.
 */
public class PinChangeFlow implements SettingsApi, ProfileApi, ContentSource {

    private final AuthRepositoryRx authRepository;

    private final String phoneNumber;
    private final String firstName;
    private String pinOperationTicket;

    public PinChangeFlow(final AuthRepositoryRx authRepository, final AppPreferences2 preferences) {
        this.authRepository = authRepository;
        // The phone number and name are captured once at construction.
        this.phoneNumber = preferences.getPhoneNumber();
        this.firstName = preferences.getLastFirstName();
    }

    /** The first screen: the current PIN, without the forgot-PIN and fingerprint options. */
    public Single<ScreenStruct> startPinChange() {
        return Single.just(ServiceLocator.auth.pinEntry(firstName, false, false, false));
    }

    /**
     * Checks the current PIN; its ticket is kept for the new PIN, which the next screen asks for.
     */
    @Override
    public Single<ScreenStruct> fetchSettingsFor(final String pin) {
        return authRepository.getTokens()
                             .flatMap(tokens -> checkPin(pin, tokens))
                             .doOnSuccess(success -> pinOperationTicket = success.getPinOperationTicket())
                             .map(success -> ServiceLocator.auth.getPinCreateFlow(true));
    }

    private SingleSource<PinAuthResponseSuccess> checkPin(final String pin, final TokenData tokens) {
        return authRepository.authenticateWithPin(phoneNumber, pin, tokens.sessionToken);
    }

    /**
     * Sets the new PIN with the ticket of the checked one, then shows the success screen.
     */
    @Override
    public Single<ScreenStruct> fetchProfile(final String pinCode) {
        return authRepository.updatePin(pinOperationTicket, pinCode)
                             .andThen(Single.just(ServiceLocator.auth.getPinChangeSuccessFlow()));
    }

    /** The success screen ends the flow, and the activity closes with RESULT_OK. */
    @Override
    public Single<ScreenStruct> fetchItems() {
        return Single.just(new ScreenStruct(HomeScreens.KEY_TERMINATE_AUTH_FLOWS));
    }

    @Override
    public Single<ScreenStruct> fetchSettings() {
        // Changing the PIN always needs the current one.
        return Single.error(new IllegalStateException(this + " needs the current PIN"));
    }
}
