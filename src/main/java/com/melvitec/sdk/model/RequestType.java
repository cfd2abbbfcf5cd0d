/*
 * Kinds of request, read from the numeric codes 0 to 13.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum RequestType {
    /**
     * The constants are declared in code order, so here ordinal() equals the code: TEST_DRIVE has
     * ordinal 2 and code "2". A constant inserted out of place would end that match.
     */
    @SerializedName("0")
    SERVICE_MAINTENANCE,

    @SerializedName("1")
    SERVICE,

    @SerializedName("2")
    TEST_DRIVE,

    @SerializedName("3")
    FEEDBACK,

    @SerializedName("4")
    INSURANCE,

    @SerializedName("5")
    CREDIT,

    @SerializedName("6")
    CALL,

    @SerializedName("7")
    CALL_STOCK,

    @SerializedName("8")
    AUTO_PART,

    @SerializedName("9")
    LIFESTYLE,

    @SerializedName("10")
    CALL_ACCESSORY,

    @SerializedName("11")
    CONTACT_EMPLOYEE,

    @SerializedName("12")
    SALESMAN_RATING,

    @SerializedName("13")
    SERVICEMAN_RATING
}
