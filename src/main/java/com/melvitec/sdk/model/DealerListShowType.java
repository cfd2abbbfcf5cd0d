/*
 * Maps the JSON strings "None", "Subscription" and "NationalSalesCompany" to constants by exact
 * match.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Перечисление типов автодилера для отображения
 */
public enum DealerListShowType {

    @SerializedName("None")
    NONE,

    @SerializedName("Subscription")
    SUBSCRIPTION,

    @SerializedName("NationalSalesCompany")
    NATIONAL_SALES_COMPANY
}
