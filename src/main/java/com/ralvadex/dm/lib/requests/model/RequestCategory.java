/*
 * Lists request categories. Under Gson, each constant's JSON form is the quoted number in its
 * annotation, from "0" to "11", and each constant also keeps that same number in a private field.
 */
package com.ralvadex.dm.lib.requests.model;

import com.google.gson.annotations.SerializedName;

public enum RequestCategory {

    @SerializedName("0")
    ServiceMaintenance(0),

    @SerializedName("1")
    Service(1),

    @SerializedName("2")
    TestDrive(2),

    @SerializedName("3")
    Feedback(3),

    @SerializedName("4")
    Insurance(4),

    @SerializedName("5")
    Credit(5),

    @SerializedName("6")
    Call(6),

    @SerializedName("7")
    CallStock(7),

    @SerializedName("8")
    SpareParts(8),

    @SerializedName("9")
    Lifestyle(9),

    @SerializedName("10")
    CallAccessory(10),

    @SerializedName("11")
    ContactEmployee(11);

    /**
     * Matches the annotation value for every constant; for example, Call holds 6 and is written as
     * "6".
     */
    private final int type;

    RequestCategory(int type) {
        this.type = type;
    }
}
