/*
 * PersonalDealCreateRecipientVehicles lists the vehicles a personal deal targets by device number,
 * held as strings under the deviceNumbers key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalDealCreateRecipientVehicles implements Serializable {
    @SerializedName("deviceNumbers")
    private List<String> deviceNumbers;

    /**
     * Vehicle device numbers
     **/
    public List<String> getDeviceNumbers() {
        // This is null when the key is absent. Device numbers stay Strings, so their exact text is
        // kept as received.
        return deviceNumbers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDealCreateRecipientVehicles {");

        sb.append("deviceNumbers='").append(getDeviceNumbers()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
