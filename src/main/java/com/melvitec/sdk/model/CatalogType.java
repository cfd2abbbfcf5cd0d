/*
 * Maps the JSON strings TestDrive and Credit to two catalog constants.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public enum CatalogType {

    @SerializedName("TestDrive")
    TEST_DRIVE,
    @SerializedName("Credit")
    CREDIT

}
