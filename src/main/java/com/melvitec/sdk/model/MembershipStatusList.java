/*
 * Gson response carrying subscription status records together with a separate list of vehicle id
 * strings. The two lists are independent, and nothing here ties an id in one list to an entry in
 * the other.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MembershipStatusList implements Serializable {


    @SerializedName("items")
    private List<MembershipStatus> items;
    @SerializedName("membershipEnabledVehicleIds")
    private List<String> membershipEnabledVehicleIds;

    public List<MembershipStatus> getItems() {
        return items;
    }

    /**
     * Returns the stored list, which is null when the property is absent from the JSON.
     */
    public List<String> getMembershipEnabledVehicleIds() {
        return membershipEnabledVehicleIds;
    }

    @Override
    public String toString() {
        return "MembershipStatusList {" + "items='" + getItems() + '\'' +
                ", membershipEnabledVehicleIds='" + getMembershipEnabledVehicleIds() + '\'' + "";
    }
}
