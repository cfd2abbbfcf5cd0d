/*
 * Error codes for a phone change confirmation, each bound to its JSON string; Gson reads an
 * unlisted string as null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserChangePhoneConfirmationErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("OtpIncorrect") OTP_INCORRECT,
    @SerializedName("PhoneExists") PHONE_EXISTS,
    @SerializedName("PhoneChangeNotRequested") PHONE_CHANGE_NOT_REQUESTED,
}
