/*
 * PhoneNumberInfo wraps a single phone number string, read from the number key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneNumberInfo implements Serializable {
    @SerializedName("number")
    private String number;

    /** Phone number **/
    public String getNumber() {
        // The number is kept as text, exactly as received, so leading zeros or a plus sign are
        // preserved.
        return number;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhoneNumberInfo {");

        sb.append("number='").append(getNumber()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
