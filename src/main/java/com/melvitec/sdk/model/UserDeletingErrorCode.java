/*
 * Two user deletion error codes, NONE and INCORRECT_OPERATION_TICKET, each bound to its JSON
 * string.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum UserDeletingErrorCode {
    @SerializedName("None") NONE,
    @SerializedName("IncorrectOperationTicket") INCORRECT_OPERATION_TICKET
}
