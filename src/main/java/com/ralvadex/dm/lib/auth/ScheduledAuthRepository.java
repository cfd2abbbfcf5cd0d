package com.ralvadex.dm.lib.auth;

import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.auth.model.TokenData;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Wraps the SDK's auth repository so every call is subscribed on the given scheduler; the calls
 * themselves are passed through unchanged.
 */
public class ScheduledAuthRepository implements AuthRepositoryRx {

    private final AuthRepositoryRx repository;
    private final Scheduler scheduler;

    public ScheduledAuthRepository(AuthRepositoryRx repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Single<TokenData> getTokens() {
        return repository.getTokens().subscribeOn(scheduler);
    }

    @Override
    public Completable clearTokens() {
        return repository.clearTokens().subscribeOn(scheduler);
    }

    @Override
    public Completable deleteUser(String token) {
        return repository.deleteUser(token).subscribeOn(scheduler);
    }

    @Override
    public Completable confirmPhoneChange(String token, String oneTimePassword) {
        return repository.confirmPhoneChange(token, oneTimePassword).subscribeOn(scheduler);
    }

    @Override
    public Completable setPin(String phone, String token, String password, String sessionTicket) {
        return repository.setPin(phone, token, password, sessionTicket).subscribeOn(scheduler);
    }

    @Override
    public Single<OtpTokenResponse> createUser(String phone, String nationalSalesCompanyId) {
        return repository.createUser(phone, nationalSalesCompanyId).subscribeOn(scheduler);
    }

    @Override
    public Single<OtpAuthResponseSuccess> authenticateWithOtp(String phone, String token,
                                                              String oneTimePassword, String eulaId,
                                                              String privacyPolicyId) {
        return repository.authenticateWithOtp(phone, token, oneTimePassword, eulaId, privacyPolicyId)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<PinAuthResponseSuccess> authenticateWithPin(String phone, String password,
                                                              String sessionTicket) {
        return repository.authenticateWithPin(phone, password, sessionTicket).subscribeOn(scheduler);
    }

    @Override
    public Single<OtpTokenResponse> changePhone(String phone) {
        return repository.changePhone(phone).subscribeOn(scheduler);
    }

    @Override
    public Completable updatePin(String token, String password) {
        return repository.updatePin(token, password).subscribeOn(scheduler);
    }
}
