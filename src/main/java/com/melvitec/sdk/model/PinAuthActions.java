package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * PinAuthActions holds three flags, one each for setting the first name, the surname and the
 * email, which Gson reads from the annotated keys.
 */
public class PinAuthActions implements Serializable {
    /**
     * Each flag is a boxed Boolean, so a missing key yields null rather than false. Testing it
     * directly in an if statement unboxes it, and a null value then throws NullPointerException.
     */
    @SerializedName("setFirstName")
    private Boolean setFirstName;
    @SerializedName("setSurname")
    private Boolean setSurname;
    @SerializedName("setEmail")
    private Boolean setEmail;

    /** Switch to set email **/
    public Boolean getSetEmail() {
        return setEmail;
    }

    /** Switch to set first name **/
    public Boolean getSetFirstName() {
        return setFirstName;
    }

    /** Switch to set last name **/
    public Boolean getSetSurname() {
        return setSurname;
    }

    /**
     * A flag that is absent prints as 'null', which keeps it distinct from 'false' in the output.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PinAuthActions {");

        sb.append("setFirstName='").append(getSetFirstName()).append("', ");
        sb.append("setSurname='").append(getSetSurname()).append("', ");
        sb.append("setEmail='").append(getSetEmail()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
