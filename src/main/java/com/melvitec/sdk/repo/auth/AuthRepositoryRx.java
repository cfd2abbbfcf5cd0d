package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.model.TokenData;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Reactive counterpart of AuthRepository; errors arrive as stream error signals.
 */
public interface AuthRepositoryRx {
  
  /**
   * A missing token set is signalled as NoTokensException.
   */
  Single<TokenData> getTokens();

  Completable clearTokens();

  Completable deleteUser(String token);

  Completable confirmPhoneChange(String token, String oneTimePassword);

  Completable setPin(
      String phone,
      String token,
      String password,
      String sessionTicket
  );

  Single<OtpTokenResponse> createUser(String phone, String nationalSalesCompanyId);

  Single<OtpAuthResponseSuccess> authenticateWithOtp(
      String phone,
      String token,
      String oneTimePassword,
      String eulaId,
      String privacyPolicyId
  );

  Single<PinAuthResponseSuccess> authenticateWithPin(
      String phone,
      String password,
      String sessionTicket
  );

  /**
   * Request a change of the user's phone
   * @param phone String
   * @return {@link Single<OtpTokenResponse>}
   */
  Single<OtpTokenResponse> changePhone(String phone);

  /**
   * Updating user PIN
   * @param token PIN operation ticket
   * @param password New user PIN
   * @return {@link Completable}
   */
  Completable updatePin(String token, String password);
}
