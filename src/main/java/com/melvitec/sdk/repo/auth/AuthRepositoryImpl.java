/*
 * Runs the authentication flow against the synchronous API client and keeps the resulting
 * TokenData in TokensStorage. Each call checks required arguments, normalizes phone numbers, and
 * converts a RemotoHttpException through an ErrorHandler that maps the 409 conflict body to a
 * call-specific type. Wrapper types are unwrapped to their inner error, and a LOCKED code becomes
 * UserLockedException. OTP authentication stores only a session token. PIN authentication stores
 * the full token set, which refreshToken then needs and replaces.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.OtpAuthResponseErrorWrapper;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.api.exception.UserChangePhoneConfirmationResponseErrorWrapper;
import com.melvitec.sdk.api.exception.UserChangePhoneResponseErrorWrapper;
import com.melvitec.sdk.api.exception.UserSetPinResponseErrorWrapper;
import com.melvitec.sdk.model.OtpAuthRequest;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.PinAuthErrorCode;
import com.melvitec.sdk.model.PinAuthRequest;
import com.melvitec.sdk.model.PinAuthResponseError;
import com.melvitec.sdk.model.PinAuthResponseErrorWrapper;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.model.RefreshTokenAuthRequest;
import com.melvitec.sdk.model.RefreshTokenAuthResponseError;
import com.melvitec.sdk.model.RefreshTokenAuthResponseSuccess;
import com.melvitec.sdk.model.UserChangePhoneConfirmationRequest;
import com.melvitec.sdk.model.UserChangePhoneErrorCode;
import com.melvitec.sdk.model.UserChangePhoneRequest;
import com.melvitec.sdk.model.UserChangePhoneResponseError;
import com.melvitec.sdk.model.UserCreationErrorCode;
import com.melvitec.sdk.model.UserCreationRequest;
import com.melvitec.sdk.model.UserCreationResponseError;
import com.melvitec.sdk.model.UserCreationResponseErrorWrapper;
import com.melvitec.sdk.model.UserDeletingResponseError;
import com.melvitec.sdk.model.UserSetPinErrorCode;
import com.melvitec.sdk.model.UserSetPinRequest;
import com.melvitec.sdk.model.UserSetPinResponseError;
import com.melvitec.sdk.model.UserUpdatePinRequest;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.repo.auth.model.TokenData;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import lombok.SneakyThrows;

public class AuthRepositoryImpl implements AuthRepository {

  private final RemotoApiSync remotoApiSync;
  /**
   * The single place tokens live. OTP and PIN authentication and refresh write it; clearTokens
   * empties it.
   */
  private final TokensStorage tokensStorage;
  private final Gson gson;

  public AuthRepositoryImpl(
      RemotoApiSync remotoApiSync,
      TokensStorage tokensStorage,
      Gson gson
  ) {
    this.remotoApiSync = remotoApiSync;
    this.tokensStorage = tokensStorage;
    this.gson = gson;
  }

  @Override
  public void clearTokens() {
    // Saving null empties storage, so getTokens afterwards throws NoTokensException whenever
    // storage yields null.
    tokensStorage.saveTokens(null);
  }

  @Override
  public TokenData getTokens() {
    // getTokens never returns null; empty storage surfaces as NoTokensException.
    TokenData tokenData = tokensStorage.loadTokens();
    if (tokenData == null) {
      throw new NoTokensException();
    }
    return tokenData;
  }

  @Override
  public void deleteUser(String token) throws RemotoApiException {
    try {
      Utils.requireNotNull(token, "pinOperationTicket is null");
      remotoApiSync.deleteUser(token);
    } catch (RemotoHttpException e) {
      // The 409 body is parsed into UserDeletingResponseError and thrown as is. Other statuses
      // follow the handler's 401 and generic rules.
      throw new ErrorHandler.Builder(gson)
          .mapStatus(409, UserDeletingResponseError.class)
          .build()
          .toApiException(e);
    }
  }

  /**
   * SneakyThrows lets these methods throw the checked RemotoApiException family even though the
   * interface declares no throws clause for them.
   */
  @SneakyThrows
  @Override
  public void confirmPhoneChange(String token, String oneTimePassword) {
    try {
      Utils.requireNotNull(token, "otpToken is null");
      Utils.requireNotNull(oneTimePassword, "otp is null");

      remotoApiSync.confirmPhoneChange(new UserChangePhoneConfirmationRequest(oneTimePassword, token));
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, UserChangePhoneConfirmationResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      // The parsed wrapper only carries the real error, so its inner error is thrown in place of
      // the wrapper. Any other result, such as UnauthorizedException or the generic exception, is
      // rethrown unchanged.
      if (remotoApiException instanceof UserChangePhoneConfirmationResponseErrorWrapper) {
        throw ((UserChangePhoneConfirmationResponseErrorWrapper) remotoApiException).getError();
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public void setPin(
      String phone,
      String token,
      String password,
      String sessionTicket
  ) {
    try {
      Utils.requireNotNull(phone, "phone is null");
      Utils.requireNotNull(token, "otpOperationTicket is null");
      Utils.requireNotNull(password, "pin is null");

      // sessionTicket is not checked and goes into the request as given.
      String cleanedPhone = Utils.normalizePhone(phone);

      remotoApiSync.postUserPin(new UserSetPinRequest(cleanedPhone, token, password, sessionTicket));
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, UserSetPinResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      // With a 409 coded LOCKED, the caller gets UserLockedException with the lock type and time.
      // Any other 409 code throws the inner error. A 404 gives the generic exception and a 401
      // gives UnauthorizedException.
      if (remotoApiException instanceof UserSetPinResponseErrorWrapper) {
        UserSetPinResponseError error = ((UserSetPinResponseErrorWrapper) remotoApiException).getError();
        if (error.getCode() == UserSetPinErrorCode.LOCKED) {
          throw new UserLockedException(
              remotoApiException,
              error.getLockType(),
              error.getLockTime()
          );
        } else {
          throw error;
        }
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public OtpTokenResponse createUser(String phone, String nationalSalesCompanyId) {
    try {
      Utils.requireNotNull(phone, "phone is null");
      // The company id goes through the id-specific check rather than the plain null check.
      Utils.requireNotNullId(nationalSalesCompanyId, "nationalSalesCompanyId is null");

      String cleanedPhone = Utils.normalizePhone(phone);

      return remotoApiSync.createUser(
          new UserCreationRequest(
              cleanedPhone,
              nationalSalesCompanyId
          )
      );
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, UserCreationResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      if (remotoApiException instanceof UserCreationResponseErrorWrapper) {
        UserCreationResponseError error = ((UserCreationResponseErrorWrapper) remotoApiException).getError();
        // Same lock handling as setPin: LOCKED becomes UserLockedException, and other codes throw
        // the inner error.
        if (error.getCode() == UserCreationErrorCode.LOCKED) {
          throw new UserLockedException(
              remotoApiException,
              error.getLockType(),
              error.getLockTime()
          );
        } else {
          throw error;
        }
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public OtpAuthResponseSuccess authenticateWithOtp(
      String phone,
      String token,
      String oneTimePassword,
      String eulaId,
      String privacyPolicyId
  ) {
    try {
      Utils.requireNotNull(phone, "phone is null");
      Utils.requireNotNull(token, "otpToken is null");
      Utils.requireNotNull(oneTimePassword, "otp is null");

      // eulaId and privacyPolicyId are not checked and are sent as given.
      String cleanedPhone = Utils.normalizePhone(phone);

      OtpAuthResponseSuccess responseSuccess = remotoApiSync.verifyOtp(
          new OtpAuthRequest(
              cleanedPhone,
              token,
              oneTimePassword,
              eulaId,
              privacyPolicyId
          )
      );
      // Only the session token is stored; refresh and access tokens are null and the expiry is 0.
      // Until PIN authentication succeeds, refreshToken therefore throws NoTokensException.
      tokensStorage.saveTokens(TokenData.create(
          responseSuccess.getSessionToken(),
          null,
          null,
          0
      ));
      return responseSuccess;
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, OtpAuthResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      if (remotoApiException instanceof OtpAuthResponseErrorWrapper) {
        throw ((OtpAuthResponseErrorWrapper) remotoApiException).getError();
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public PinAuthResponseSuccess authenticateWithPin(
      String phone,
      String password,
      String sessionTicket
  ) {
    try {
      Utils.requireNotNull(phone, "phone is null");
      Utils.requireNotNull(password, "pin is null");
      // Unlike setPin, this call requires the session ticket.
      Utils.requireNotNull(sessionTicket, "sessionToken is null");

      String cleanedPhone = Utils.normalizePhone(phone);

      PinAuthResponseSuccess responseSuccess = remotoApiSync.verifyPin(
          new PinAuthRequest(
              cleanedPhone,
              password,
              sessionTicket
          )
      );
      // Replaces the stored set with the caller's session ticket and the refresh token, access
      // token and expiry from the response.
      tokensStorage.saveTokens(TokenData.create(
          sessionTicket,
          responseSuccess.getRefreshToken(),
          responseSuccess.getAccessToken(),
          responseSuccess.getExpiresIn()
      ));

      return responseSuccess;
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, PinAuthResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      if (remotoApiException instanceof PinAuthResponseErrorWrapper) {
        PinAuthResponseError error = ((PinAuthResponseErrorWrapper) remotoApiException).getError();
        // A LOCKED code becomes UserLockedException; other codes throw the inner
        // PinAuthResponseError.
        if (error.getCode() == PinAuthErrorCode.LOCKED) {
          throw new UserLockedException(
              remotoApiException,
              error.getLockType(),
              error.getLockTime()
          );
        } else {
          throw error;
        }
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public OtpTokenResponse changePhone(String phone) {
    try {
      Utils.requireNotNull(phone, "newPhone is null");

      String cleanedPhone = Utils.normalizePhone(phone);

      return remotoApiSync.requestPhoneChange(new UserChangePhoneRequest(cleanedPhone));
    } catch (RemotoHttpException e) {
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, UserChangePhoneResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      if (remotoApiException instanceof UserChangePhoneResponseErrorWrapper) {
        UserChangePhoneResponseError error = ((UserChangePhoneResponseErrorWrapper) remotoApiException).getError();
        if (error.getCode() == UserChangePhoneErrorCode.LOCKED) {
          throw new UserLockedException(
              remotoApiException,
              error.getLockType(),
              error.getLockTime()
          );
        } else {
          throw error;
        }
      } else {
        throw remotoApiException;
      }
    }
  }

  @SneakyThrows
  @Override
  public void updatePin(String token, String password) {
    try {
      Utils.requireNotNull(token, "pinOperationTicket is null");
      Utils.requireNotNull(password, "newPin is null");

      remotoApiSync.updateUserPin(new UserUpdatePinRequest(token, password));
    } catch (RemotoHttpException e) {
      // A 409 body here is parsed into OtpAuthResponseErrorWrapper, and its inner error is thrown.
      RemotoApiException remotoApiException = new ErrorHandler.Builder(gson)
          .mapStatus(409, OtpAuthResponseErrorWrapper.class)
          .build()
          .toApiException(e);
      if (remotoApiException instanceof OtpAuthResponseErrorWrapper) {
        throw ((OtpAuthResponseErrorWrapper) remotoApiException).getError();
      } else {
        throw remotoApiException;
      }
    }
  }

  @Override
  public TokenData refreshToken() throws RemotoApiException {
    try {
      TokenData tokens = getTokens();
      // A stored set without a refresh token throws NoTokensException before any network call. For
      // example, after OTP-only authentication the refresh token is null.
      if (tokens == null || tokens.refreshToken == null) {
        throw new NoTokensException();
      }

      RefreshTokenAuthResponseSuccess responseSuccess = remotoApiSync.refreshToken(
          new RefreshTokenAuthRequest(tokens.refreshToken)
      );

      // Keeps the stored session token and replaces the refresh token, access token and expiry
      // with the new values.
      tokensStorage.saveTokens(TokenData.create(
          tokens.sessionToken,
          responseSuccess.getRefreshToken(),
          responseSuccess.getAccessToken(),
          responseSuccess.getExpiresIn()
      ));
    } catch (RemotoHttpException e) {
      // A 409 body is parsed into RefreshTokenAuthResponseError and thrown directly; stored tokens
      // stay as they were.
      throw new ErrorHandler.Builder(gson)
          .mapStatus(409, RefreshTokenAuthResponseError.class)
          .build()
          .toApiException(e);
    }
    // The result is read back from storage rather than returned from the object just built, so it
    // is whatever storage holds after the save.
    return getTokens();
  }
}
