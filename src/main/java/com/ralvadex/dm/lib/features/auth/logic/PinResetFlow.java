/*
 * Checks the user's current PIN and, on success, calls deleteUser with the PIN operation ticket
 * from the response, then emits a ScreenStruct built from an empty string. The phone number and
 * last first name are read from preferences once, at construction, and the start step opens PIN
 * entry showing that name with every flag false. Stored session tokens must exist, since the check
 * sends their session token.
 */
package com.ralvadex.dm.lib.features.auth.logic;

import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.pinentry.SettingsApi;

import io.reactivex.CompletableSource;

public class PinResetFlow implements SettingsApi {

    private final AuthRepositoryRx authRepository;

    private final String phoneNumber;
    private final String userToken;

    public PinResetFlow(final AuthRepositoryRx authRepository, final AppPreferences2 preferences) {
        this.authRepository = authRepository;
        // Read once, so later preference changes are not seen.
        this.phoneNumber = preferences.getPhoneNumber();
        this.userToken = preferences.getLastFirstName();
    }

    public io.reactivex.Single<ScreenStruct> startPinReset() {
        return io.reactivex.Single.just(ServiceLocator.auth.pinEntry(userToken, false, false, false));
    }

    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettingsFor(final String pin) {
        // Tokens, PIN authentication and deletion run in order; any failure emits that error and
        // skips the final screen.
        return authRepository.getTokens()
                             .flatMap(tokens -> requestPinReset(pin, tokens))
                             .flatMapCompletable(this::resetPin)
                             .andThen(io.reactivex.Single.just(new ScreenStruct("")));
    }

    private io.reactivex.SingleSource<PinAuthResponseSuccess> requestPinReset(final String pin, final TokenData tokens) {
        return authRepository.authenticateWithPin(phoneNumber, pin, tokens.sessionToken);
    }

    private CompletableSource resetPin(final PinAuthResponseSuccess success) {
        // The ticket from a successful PIN check authorizes the delete.
        return authRepository.deleteUser(success.getPinOperationTicket());
    }

    //
    //  The following methods do not apply
    //

    @Override
    public io.reactivex.Single<ScreenStruct> fetchSettings() {
        return null;
    }

}
