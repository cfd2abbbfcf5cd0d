/*
 * Contract for the authentication flow: user creation, OTP and PIN authentication, PIN setting and
 * update, phone change and confirmation, user deletion, and access to stored tokens, including
 * their refresh. Only deleteUser and refreshToken declare the checked RemotoApiException.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.repo.auth.model.TokenData;

public interface AuthRepository {
  
  void clearTokens();

  TokenData getTokens();

  void deleteUser(String pinOperationTicket) throws RemotoApiException;

  void confirmPhoneChange(String otpToken, String otp);

  void setPin(String phone, String token, String password, String sessionToken);

  OtpTokenResponse createUser(String phone, String nationalSalesCompanyId);

  OtpAuthResponseSuccess authenticateWithOtp(
      String phone,
      String otpOperationTicket,
      String otp,
      String eulaId,
      String privacyPolicyId
  );

  PinAuthResponseSuccess authenticateWithPin(
      String phone,
      String pin,
      String sessionTicket
  );

  OtpTokenResponse changePhone(String phone);

  void updatePin(String token, String password);

  TokenData refreshToken() throws RemotoApiException;
}
