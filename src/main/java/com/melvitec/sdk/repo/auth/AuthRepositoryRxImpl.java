/*
 * Adapts the blocking AuthRepository to RxJava by wrapping each call in a Completable or Single
 * that runs it only when subscribed. Nothing runs when a method is called, and each subscription
 * repeats the wrapped call on whatever scheduler the subscriber chooses. Any exception the
 * repository throws reaches the subscriber as an error signal. Arguments are captured as final
 * locals, so the values passed at call time are the ones used later.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.model.TokenData;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public class AuthRepositoryRxImpl implements AuthRepositoryRx {

    /**
     * Package-private so RefreshTokenCallable, in the same package, can reach the wrapped
     * repository through an instance of this class.
     */
    final AuthRepository authRepository;

    public AuthRepositoryRxImpl(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    @Override
    public Completable clearTokens() {
        // fromAction defers clearTokens until subscription and completes once it returns normally.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                authRepository.clearTokens();
            }
        });
    }

    @Override
    public Single<TokenData> getTokens() {
        // A Single cannot emit null in RxJava 2, so a missing token set is reported as
        // NoTokensException rather than a generic null error. That exception is unchecked, so call
        // needs no throws clause.
        return Single.fromCallable(new Callable<TokenData>() {
            @Override
            public TokenData call() {
                final TokenData tokenData = authRepository.getTokens();
                if (tokenData == null) {
                    throw new NoTokensException();
                }
                return tokenData;
            }
        });
    }

    @Override
    public Completable deleteUser(final String pinOperationTicket) {
        // run may throw RemotoApiException because the Rx Action declares throws Exception, and
        // the checked error becomes the Completable's onError.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws RemotoApiException {
                authRepository.deleteUser(pinOperationTicket);
            }
        });
    }

    @Override
    public Completable confirmPhoneChange(final String otpToken, final String otp) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                authRepository.confirmPhoneChange(otpToken, otp);
            }
        });
    }

    @Override
    public Completable setPin(final String phone, final String otpOperationTicket, final String pin, final String vin) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                authRepository.setPin(phone, otpOperationTicket, pin, vin);
            }
        });
    }

    @Override
    public Single<OtpTokenResponse> createUser(final String phone, final String nationalSalesCompanyId) {
        // The Single-returning methods share one shape: the repository result becomes the single
        // success value, and a null result fails the Single instead of being emitted.
        return Single.fromCallable(new Callable<OtpTokenResponse>() {
            @Override
            public OtpTokenResponse call() {
                return authRepository.createUser(phone, nationalSalesCompanyId);
            }
        });
    }

    @Override
    public Single<OtpAuthResponseSuccess> authenticateWithOtp(final String phone, final String otpToken, final String otp, final String eulaId, final String privacyPolicyId) {
        return Single.fromCallable(new Callable<OtpAuthResponseSuccess>() {
            @Override
            public OtpAuthResponseSuccess call() {
                return authRepository.authenticateWithOtp(phone, otpToken, otp, eulaId, privacyPolicyId);
            }
        });
    }

    @Override
    public Single<PinAuthResponseSuccess> authenticateWithPin(final String phone, final String pin, final String sessionToken) {
        return Single.fromCallable(new Callable<PinAuthResponseSuccess>() {
            @Override
            public PinAuthResponseSuccess call() {
                return authRepository.authenticateWithPin(phone, pin, sessionToken);
            }
        });
    }

    @Override
    public Single<OtpTokenResponse> changePhone(final String newPhone) {
        return Single.fromCallable(new Callable<OtpTokenResponse>() {
            @Override
            public OtpTokenResponse call() {
                return authRepository.changePhone(newPhone);
            }
        });
    }

    @Override
    public Completable updatePin(final String pinOperationTicket, final String newPin) {
        // Completes only after updatePin returns, with the ticket and new PIN passed through
        // unchanged.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                authRepository.updatePin(pinOperationTicket, newPin);
            }
        });
    }
}
