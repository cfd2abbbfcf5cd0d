/*
 * Groups one RequestDictionaryItem per kind of request, each under its own JSON key such as
 * testDrive or callStock. The class declares no accessors, so its fields are reached only through
 * reflection, as Gson does when it reads or writes the object. Nothing here checks that the item
 * under a key carries the matching RequestType.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestSettings implements Serializable {
    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("serviceMaintenance")
    private RequestDictionaryItem serviceMaintenance;

    @SerializedName("service")
    private RequestDictionaryItem service;

    @SerializedName("testDrive")
    private RequestDictionaryItem testDrive;

    @SerializedName("feedback")
    private RequestDictionaryItem feedback;

    @SerializedName("insurance")
    private RequestDictionaryItem insurance;

    @SerializedName("credit")
    private RequestDictionaryItem credit;

    @SerializedName("call")
    private RequestDictionaryItem call;

    @SerializedName("callStock")
    private RequestDictionaryItem callStock;

    @SerializedName("autoPart")
    private RequestDictionaryItem autoPart;

    @SerializedName("accessory")
    private RequestDictionaryItem accessory;

    @SerializedName("callAccessory")
    private RequestDictionaryItem callAccessory;

    @SerializedName("contactEmployee")
    private RequestDictionaryItem contactEmployee;

    @SerializedName("salesmanRating")
    private RequestDictionaryItem salesmanRating;

    @SerializedName("servicemanRating")
    private RequestDictionaryItem servicemanRating;
}
