package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.model.TokenData;

import g.a.b;
import g.a.c0.a;
import g.a.v;

import java.util.concurrent.Callable;

/**
 * Wraps each blocking AuthRepository call in a deferred Rx type, so no work runs until the
 * returned value is subscribed to, and it runs again on every subscription.
 */
public class AuthRepositoryRxImpl implements AuthRepositoryRx {

    final AuthRepository authRepository;

    public AuthRepositoryRxImpl(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    @Override
    public b clearTokens() {
        return b.w(new a() {
            @Override
            public void run() {
                authRepository.clearTokens();
            }
        });
    }

    @Override
    public v<TokenData> getTokens() {
        return v.v(new Callable<TokenData>() {
            @Override
            public TokenData call() {
                final TokenData tokenData = authRepository.getTokens();
                // A null cannot be emitted as a success value, so the missing-token case is turned
                // into a typed error that callers can match on.
                if (tokenData == null) {
                    throw new NoTokensException();
                }
                return tokenData;
            }
        });
    }

    @Override
    public b deleteUser(final String pinOperationTicket) {
        return b.w(new a() {
            @Override
            public void run() throws RemotoApiException {
                authRepository.deleteUser(pinOperationTicket);
            }
        });
    }

    @Override
    public b confirmPhoneChange(final String otpToken, final String otp) {
        return b.w(new a() {
            @Override
            public void run() {
                authRepository.confirmPhoneChange(otpToken, otp);
            }
        });
    }

    @Override
    public b setPin(final String phone, final String otpOperationTicket, final String pin, final String vin) {
        return b.w(new a() {
            @Override
            public void run() {
                authRepository.setPin(phone, otpOperationTicket, pin, vin);
            }
        });
    }

    @Override
    public v<OtpTokenResponse> createUser(final String phone, final String nationalSalesCompanyId) {
        return v.v(new Callable<OtpTokenResponse>() {
            @Override
            public OtpTokenResponse call() {
                return authRepository.createUser(phone, nationalSalesCompanyId);
            }
        });
    }

    @Override
    public v<OtpAuthResponseSuccess> authenticateWithOtp(final String phone, final String otpToken, final String otp, final String eulaId, final String privacyPolicyId) {
        return v.v(new Callable<OtpAuthResponseSuccess>() {
            @Override
            public OtpAuthResponseSuccess call() {
                return authRepository.authenticateWithOtp(phone, otpToken, otp, eulaId, privacyPolicyId);
            }
        });
    }

    @Override
    public v<PinAuthResponseSuccess> authenticateWithPin(final String phone, final String pin, final String sessionToken) {
        return v.v(new Callable<PinAuthResponseSuccess>() {
            @Override
            public PinAuthResponseSuccess call() {
                return authRepository.authenticateWithPin(phone, pin, sessionToken);
            }
        });
    }

    @Override
    public v<OtpTokenResponse> changePhone(final String newPhone) {
        return v.v(new Callable<OtpTokenResponse>() {
            @Override
            public OtpTokenResponse call() {
                return authRepository.changePhone(newPhone);
            }
        });
    }

    @Override
    public b updatePin(final String pinOperationTicket, final String newPin) {
        return b.w(new a() {
            @Override
            public void run() {
                authRepository.updatePin(pinOperationTicket, newPin);
            }
        });
    }
}
