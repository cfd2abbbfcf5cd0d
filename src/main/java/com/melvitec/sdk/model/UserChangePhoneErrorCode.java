/*
 * Error codes for a phone change request, each tied to its JSON string; the matching response
 * error carries lockType and lockTime beside the code.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserChangePhoneErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("PhoneMustBeDifferent") PHONE_MUST_BE_DIFFERENT,
    @SerializedName("PhoneExists") PHONE_EXISTS,
    @SerializedName("Locked") LOCKED
}
