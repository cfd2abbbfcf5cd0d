/*
 * PersonalDealCreateRecipients groups the two ways of naming recipients: the users block, keyed by
 * phone, and the vehicles block, keyed by device number. It is nested inside PersonalDealCreate.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalDealCreateRecipients implements Serializable {
    @SerializedName("users")
    private PersonalDealCreateRecipientUsers users;
    @SerializedName("vehicles")
    private PersonalDealCreateRecipientVehicles vehicles;

    /**
     * Either getter may return null, independently of the other, when its key is missing from the
     * JSON.
     */
    public PersonalDealCreateRecipientUsers getUsers() {
        return users;
    }

    public PersonalDealCreateRecipientVehicles getVehicles() {
        return vehicles;
    }

    /**
     * Each part prints through its own toString, giving a nested form such as
     * users='PersonalDealCreateRecipientUsers {phones='[...]'}'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDealCreateRecipients {");

        sb.append("users='").append(getUsers()).append("', ");
        sb.append("vehicles='").append(getVehicles()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
