/*
 * PersonalDealCreateRecipientUsers lists the users of a personal deal by phone number, held as
 * plain strings under the phones key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalDealCreateRecipientUsers implements Serializable {
    @SerializedName("phones")
    private List<String> phones;

    /**
     * Users phones
     **/
    public List<String> getPhones() {
        // The list is returned as held, so a missing key yields null. The strings are not checked
        // or reformatted.
        return phones;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDealCreateRecipientUsers {");

        sb.append("phones='").append(getPhones()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
