/*
 * Error codes for one-time-password sign-in, mapped from the backend's wire names such as
 * "OtpIncorrect"; NONE stands for the "None" value, and names not listed read as null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum OtpAuthErrorCode {

    @SerializedName("None")
    NONE,

    @SerializedName("NoUser")
    NO_USER,

    @SerializedName("OtpNoValue")
    OTP_NO_VALUE,

    @SerializedName("OtpObsolete")
    OTP_OBSOLETE,

    @SerializedName("OtpTooManyAttempt")
    OTP_TOO_MANY_ATTEMPT,

    @SerializedName("OtpIncorrect")
    OTP_INCORRECT,

    @SerializedName("OtpTokenIncorrect")
    OTP_TOKEN_INCORRECT

}
