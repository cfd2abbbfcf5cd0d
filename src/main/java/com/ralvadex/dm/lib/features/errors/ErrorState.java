/*
 * Immutable description of an error screen: kind, texts, support code and, for some flows, the car
 * id and EULA link. Static factories convert each SDK error-info type. They copy its title,
 * description and support code and choose an ErrorType from its code, so a caller maps SDK errors
 * through one place.
 */
package com.ralvadex.dm.lib.features.errors;

import com.melvitec.sdk.model.ConfigurationErrorInfoV2;
import com.melvitec.sdk.model.PreliminaryErrorInfoV1;
import com.melvitec.sdk.model.PreliminaryNotFoundErrorInfoV1;
import com.melvitec.sdk.model.ProofOfOwnershipPullErrorInfo;
import com.melvitec.sdk.model.ProofOfOwnershipReadinessErrorInfo;
import com.melvitec.sdk.model.ProofOfOwnershipStartErrorInfo;

public class ErrorState {

  public final ErrorType type;
  public final String title;
  public final String subtitle;
  public final String phoneNumber;
  /**
   * Filled from the SDK's support code in every factory.
   */
  public final int errorCode;
  public final String carId;
  public final String eulaLink;

  // fromErrorInfo marks states built from SDK error info; it is not stored
  public ErrorState(ErrorType type, String title, String subtitle, String phoneNumber, int errorCode, String carId, String eulaLink, boolean fromErrorInfo) {
    this.type = type;
    this.title = title;
    this.subtitle = subtitle;
    this.phoneNumber = phoneNumber;
    this.errorCode = errorCode;
    this.carId = carId;
    this.eulaLink = eulaLink;
  }

  /**
   * For states not built from SDK error info. It passes false, and the value is dropped either
   * way.
   */
  public ErrorState(ErrorType type, String title, String subtitle, String phoneNumber, int errorCode, String carId, String eulaLink) {
    this(type, title, subtitle, phoneNumber, errorCode, carId, eulaLink, false);
  }

  /**
   * Ownership-start errors are always REGULAR and carry no car id or EULA link.
   */
  public static ErrorState fromProofOfOwnershipStart(ProofOfOwnershipStartErrorInfo error, String phoneNumber) {
    return new ErrorState(ErrorType.REGULAR, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), null, null, true);
  }

  /**
   * Only PROVING_OWNERSHIP_TIMEOUT escalates to BLOCK. Every other code, including new ones, falls
   * to REGULAR.
   */
  public static ErrorState fromProofOfOwnershipPull(ProofOfOwnershipPullErrorInfo error, String phoneNumber) {
    ErrorType type;
    switch (error.getCode()) {
      case PROVING_OWNERSHIP_TIMEOUT:
        type = ErrorType.BLOCK;
        break;
      default:
        type = ErrorType.REGULAR;
    }
    return new ErrorState(type, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), null, null, true);
  }

  public static ErrorState fromProofOfOwnershipReadiness(ProofOfOwnershipReadinessErrorInfo error, String phoneNumber) {
    return new ErrorState(ErrorType.REGULAR, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), null, null, true);
  }

  /**
   * Keeps carId and eulaLink so a follow-up screen can still reach the car and its EULA.
   */
  public static ErrorState fromPreliminaryNotFound(PreliminaryNotFoundErrorInfoV1 error, String phoneNumber, String carId, String eulaLink) {
    return new ErrorState(ErrorType.REGULAR, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), carId, eulaLink, true);
  }

  /**
   * TOO_MANY_ATTEMPT gives BLOCK and anything else gives REGULAR. The car id and EULA link are
   * kept.
   */
  public static ErrorState fromPreliminaryError(PreliminaryErrorInfoV1 error, String phoneNumber, String carId, String eulaLink) {
    ErrorType type;
    switch (error.getCode()) {
      case TOO_MANY_ATTEMPT:
        type = ErrorType.BLOCK;
        break;
      default:
        type = ErrorType.REGULAR;
    }
    return new ErrorState(type, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), carId, eulaLink, true);
  }

  /**
   * Example: DEVICE_OFFLINE gives OFFLINE, TOO_MANY_ATTEMPT gives BLOCK, and other codes give
   * REGULAR. The car id is kept, but the EULA link is always null.
   */
  public static ErrorState fromConfigurationError(ConfigurationErrorInfoV2 error, String phoneNumber, String carId) {
    ErrorType type;
    switch (error.getCode()) {
      case TOO_MANY_ATTEMPT:
        type = ErrorType.BLOCK;
        break;
      case DEVICE_OFFLINE:
        type = ErrorType.OFFLINE;
        break;
      default:
        type = ErrorType.REGULAR;
    }
    return new ErrorState(type, error.getErrorTitle(), error.getErrorDescription(), phoneNumber, error.getSupportCode(), carId, null, true);
  }

  /**
   * REGULAR is the fallback kind. BLOCK and OFFLINE appear only for the codes listed in the
   * factories.
   */
  public enum ErrorType {
    REGULAR, BLOCK, OFFLINE;
  }
}
